package carbon.telsafen.widget;

import android.view.View;

/** The edit text's focus handlers that its focus listeners (ClickFocusListener, ActionFocusListener) forward to. */
public abstract class EditText {
    /** Gaining focus counts as a click: runs the callback, if there is one. */
    static void handleClickFocusChange(ClickCallback callback, View view, boolean hasFocus) {
        if (hasFocus && callback != null) {
            callback.perform();
        }
    }

    /** Gaining focus runs the field's action, if there is one. */
    static void handleActionFocusChange(ActionCallback callback, View view, boolean hasFocus) {
        if (hasFocus && callback != null) {
            callback.perform();
        }
    }
}
