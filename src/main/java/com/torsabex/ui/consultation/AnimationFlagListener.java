/*
 * Keeps HomeFragment.alertShown true from the moment an animation starts until it ends or is
 * cancelled, so the tab click listeners can tell that an animation is still running and skip
 * starting another shake.
 */
package com.torsabex.ui.consultation;

import com.nineoldandroids.animation.Animator;

class AnimationFlagListener implements Animator.AnimatorListener {
    final HomeFragment fragment;

    AnimationFlagListener(HomeFragment f) {
        this.fragment = f;
    }

    /**
     * Cancel clears the flag as well as end, so an interrupted animation cannot leave alertShown
     * stuck at true and block every later shake.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        this.fragment.alertShown = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.fragment.alertShown = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.fragment.alertShown = true;
    }
}
