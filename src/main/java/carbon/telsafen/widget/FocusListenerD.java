package carbon.telsafen.widget;

import android.view.View;

public final class FocusListenerD implements View.OnFocusChangeListener {
    // The callback is not kept; null is handed on instead.
    public FocusListenerD(ClickCallback callback) {
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        EditText.handleClickFocusChange(null, view, hasFocus);
    }
}
