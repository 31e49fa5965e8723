/*
 * Grows the owner's contentView while an animator runs. On each update, the animator's integer
 * value becomes a fraction, which sets the layout height between startHeight and the owner's
 * expandedHeight. The listener then requests a new layout.
 */
package com.torsabex.widgets;

import com.nineoldandroids.animation.IntEvaluator;
import com.nineoldandroids.animation.ValueAnimator;

class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final int startHeight;
    private IntEvaluator evaluator;
    final MyView owner;

    ExpandUpdateListener(MyView owner, int startHeight) {
        this.owner = owner;
        this.startHeight = startHeight;
        this.evaluator = new IntEvaluator();
    }

    public void onAnimationUpdate(ValueAnimator animator) {
        float fraction = (Integer) animator.getAnimatedValue() / 50.0F;
        // With startHeight 0, expandedHeight 200 and an animated value of 10, the fraction is 0.2
        // and the height becomes 40.
        this.owner.contentView.getLayoutParams().height = this.evaluator.evaluate(fraction, this.startHeight, this.owner.expandedHeight);
        this.owner.contentView.requestLayout();
    }
}
