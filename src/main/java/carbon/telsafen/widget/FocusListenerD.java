package carbon.telsafen.widget;

import android.view.View;

public final class FocusListenerD implements View.OnFocusChangeListener {
    // The callback is kept and handed on when focus changes.
    private final ClickCallback callback;

    public FocusListenerD(ClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        EditText.handleClickFocusChange(callback, view, hasFocus);
    }
}
