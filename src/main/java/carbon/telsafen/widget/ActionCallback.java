/*
 * Argument-free callback whose perform() runs an action and returns nothing.
 */
package carbon.telsafen.widget;

public interface ActionCallback {
    void perform();
}
