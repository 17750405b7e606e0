/*
 * Intercepts every touch so its children never receive one, then moves itself by translation as
 * the finger moves. A gesture becomes a drag once the horizontal plus vertical travel exceeds the
 * system touch slop, and after that every move applies.
 */
package com.midezo.deviceinfo.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A window the finger can drag around; a tap without a drag goes to the screen (its context) when
 * that screen is an OnSigleClick.
 */
public class MyDragFrameLayout extends FrameLayout {
    private float downX;
    private float downY;
    private boolean dragged;

    public MyDragFrameLayout(Context context) {
        super(context);
    }

    public MyDragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always true, so child views never see touches and every gesture reaches onTouchEvent
        // below.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves, and view-local
                // coordinates would shift under the finger.
                downX = event.getRawX();
                downY = event.getRawY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Example: with a touch slop of 16 px, a move of 10 right and 7 down (sum 17)
                // starts the drag. Once dragging, even a 1 px move applies.
                if (dragged || Math.abs(dx) + Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragged = true;
                    setTranslationX(getTranslationX() + dx);
                    setTranslationY(getTranslationY() + dy);
                    // The anchor is reset after each step, so the next move adds only its own
                    // delta.
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A drag never counts as a tap, and a tap is passed on only when the hosting
                // context implements OnSigleClick.
                if (!dragged && getContext() instanceof OnSigleClick) {
                    ((OnSigleClick) getContext()).onSigleClick();
                }
                break;
        }
        // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this view.
        return true;
    }

    public interface OnSigleClick {
        void onSigleClick();
    }
}
