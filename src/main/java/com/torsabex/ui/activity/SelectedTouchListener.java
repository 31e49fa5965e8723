package com.torsabex.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the floating layout and records whether the gesture travelled far enough to stop it
 * counting as a click.
 */
class SelectedTouchListener implements View.OnTouchListener {

    final SelectedActivity activity;

    SelectedTouchListener(SelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // The down position is in raw screen coordinates and is used only for the 20px
            // threshold.
            case MotionEvent.ACTION_DOWN:
                activity.touchX = event.getRawX();
                activity.touchY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates position the layout and measure the drag distance; local
                // ones stay put while the layout follows the finger.
                activity.moveView(activity.floatLayout, event.getRawX(), event.getRawY());
                // a drag of more than 20px counts as a move, not a click
                if (Math.abs(event.getRawX() - activity.touchX) > 20 ||
                        Math.abs(event.getRawY() - activity.touchY) > 20)
                    activity.dragged = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Up, cancel and outside all snap the layout, so an interrupted drag does not
                // leave it halfway.
                activity.snapView(v, event.getRawX());
                break;
        }
        // Returning false leaves the event unconsumed, so the view's click listener still fires.
        return false;
    }
}
