package carbon.telsafen.widget;

import android.view.View;

public final class ClickFocusListener implements View.OnFocusChangeListener {
    // The callback is kept and handed on when focus changes.
    private final ClickCallback callback;

    public ClickFocusListener(ClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        EditText.handleClickFocusChange(callback, view, hasFocus);
    }
}
