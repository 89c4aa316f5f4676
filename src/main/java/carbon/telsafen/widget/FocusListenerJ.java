package carbon.telsafen.widget;

import android.view.View;

public final class FocusListenerJ implements View.OnFocusChangeListener {
    // The callback is not kept; null is handed on instead.
    public FocusListenerJ(ActionCallback callback) {
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        EditText.handleActionFocusChange(null, view, hasFocus);
    }
}
