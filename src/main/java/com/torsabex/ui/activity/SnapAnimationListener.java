/*
 * Animator listener for the snap-to-edge move of SelectedActivity's floating layout; it only
 * touches the activity's dragged flag.
 */
package com.torsabex.ui.activity;

import com.nineoldandroids.animation.Animator;

/**
 * Clears the drag flag once the floating layout has snapped to an edge, so the next tap counts as
 * a click again.
 */
class SnapAnimationListener implements Animator.AnimatorListener {

    final SelectedActivity activity;

    SnapAnimationListener(SelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.activity.dragged = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cleared on cancel too, otherwise an interrupted snap would leave dragged true and later
        // taps would not count as clicks.
        this.activity.dragged = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
