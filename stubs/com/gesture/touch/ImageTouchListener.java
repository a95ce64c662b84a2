/*
 * Stand-in for an outside gesture library, which is not served under this name. It drags the
 * touched view: from DOWN, each MOVE shifts the view by the finger's movement.
 */
package com.gesture.touch;

import android.view.MotionEvent;
import android.view.View;

public class ImageTouchListener implements View.OnTouchListener {
    private float downX, downY, startX, startY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = view.getTranslationX();
                startY = view.getTranslationY();
                break;
            case MotionEvent.ACTION_MOVE:
                view.setTranslationX(startX + event.getRawX() - downX);
                view.setTranslationY(startY + event.getRawY() - downY);
                break;
        }
        return true;
    }
}
