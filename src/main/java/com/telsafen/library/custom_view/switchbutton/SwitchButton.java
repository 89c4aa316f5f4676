package com.telsafen.library.custom_view.switchbutton;

import android.content.Context;
import android.util.AttributeSet;

/** kyleduo's SwitchButton under the name the app's layouts and bindings use. */
public class SwitchButton extends com.kyleduo.switchbutton.SwitchButton {
    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
