package com.telsafen.library.shapeofview.shapes;

import android.content.Context;
import android.util.AttributeSet;

/** florent37's RoundRectView under the name the app's layouts and code use. */
public class RoundRectView extends io.github.florent37.shapeofview.shapes.RoundRectView {
    public RoundRectView(Context context) {
        super(context);
    }

    public RoundRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
