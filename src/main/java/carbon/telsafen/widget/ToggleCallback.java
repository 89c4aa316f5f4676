/*
 * Callback receiving the new on/off state as a boolean through onToggle.
 */
package carbon.telsafen.widget;

public interface ToggleCallback {
    void onToggle(boolean on);
}
