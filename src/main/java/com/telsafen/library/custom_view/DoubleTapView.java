/*
 * A ConstraintLayout that copies every touch event to an optional target view and hands it to an
 * optional GestureDetector in place of the normal handling. setTouchHandlers installs both. Until
 * then both are null, and touches flow as in a plain ConstraintLayout. dispatchTouchEvent and
 * onTouchEvent follow the same pattern, and each also logs down, up and move actions.
 */
package com.telsafen.library.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class DoubleTapView extends ConstraintLayout {

    private GestureDetector gestureDetector;
    private View targetView;

    public DoubleTapView(Context context) {
        super(context);
    }

    public DoubleTapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DoubleTapView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }


    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Log.d("", "CustomFrameLayout : dispatchTouchEvent");
        View view = this.targetView;
        if (view != null) {
            // The target's result is ignored. The target sees each event before the detector or
            // the children do.
            view.dispatchTouchEvent(motionEvent);
        }
        boolean handled;
        GestureDetector detector = this.gestureDetector;
        if (detector != null) {
            // With a detector set, super.dispatchTouchEvent is skipped, so this layout's own
            // children get no events through it. The detector's result becomes the return value.
            handled = detector.onTouchEvent(motionEvent);
        } else {
            handled = super.dispatchTouchEvent(motionEvent);
        }
        // 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE. Pointer actions, whose values
        // carry index bits, are not logged.
        int action = motionEvent.getAction();
        if (action == 0) {
            Log.d("dispatchTouchEvent", "dispatchTouchEvent: ACTION_DOWN");
        } else if (action == 1) {
            Log.d("dispatchTouchEvent", "dispatchTouchEvent: ACTION_UP");
        } else if (action == 2) {
            Log.d("dispatchTouchEvent", "dispatchTouchEvent: ACTION_MOVE");
        }
        return handled;
    }

    /**
     * Either argument may be null. A null detector restores the default handling, and a null view
     * stops the copying.
     */
    public void setTouchHandlers(GestureDetector gestureDetector, View view) {
        this.gestureDetector = gestureDetector;
        this.targetView = view;
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        View view = this.targetView;
        if (view != null) {
            // Calls the target's onTouchEvent directly, so the target's own dispatch and touch
            // listeners are bypassed.
            view.onTouchEvent(motionEvent);
        }
        boolean handled;
        GestureDetector detector = this.gestureDetector;
        if (detector != null) {
            handled = detector.onTouchEvent(motionEvent);
        } else {
            handled = super.onTouchEvent(motionEvent);
        }
        int action = motionEvent.getAction();
        if (action == 0) {
            Log.d("onTouchEvent", "onTouchEvent: ACTION_DOWN");
            // Returning true on down claims the gesture, so the later move and up events reach
            // this view even when the detector returned false.
            return true;
        } else if (action == 1) {
            Log.d("onTouchEvent", "onTouchEvent: ACTION_UP");
            return handled;
        } else if (action != 2) {
            return handled;
        } else {
            Log.d("onTouchEvent", "onTouchEvent: ACTION_MOVE");
            return handled;
        }
    }
}
