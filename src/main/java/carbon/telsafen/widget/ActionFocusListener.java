package carbon.telsafen.widget;

import android.view.View;

public final class ActionFocusListener implements View.OnFocusChangeListener {
    // The callback is kept and handed on with each focus change.
    private final ActionCallback callback;

    public ActionFocusListener(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        EditText.handleActionFocusChange(callback, view, hasFocus);
    }
}
