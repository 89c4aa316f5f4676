/*
 * Same shape as ActionCallback: one no-argument perform() with no result.
 */
package carbon.telsafen.widget;

public interface ClickCallback {
    void perform();
}
