/*
 * Expandable layout whose last child is the animated content. expand and collapse each start a new
 * 0-to-50 ValueAnimator and leave the height changes to ExpandUpdateListener or
 * CollapseUpdateListener, which receive this layout and the content's height at the moment the
 * animation starts.
 */
package com.torsabex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * 可展开/收起的内容区：contentView 的高度在 0 和 expandedHeight 之间做动画，
 * 见 ExpandUpdateListener / CollapseUpdateListener。
 */
public class MyView extends LinearLayout {

    View contentView;
    int expandedHeight;

    public MyView(Context context) {
        super(context);
    }

    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // contentView stays null when the layout inflates with no children, so expand and
            // collapse need at least one child.
            contentView = getChildAt(getChildCount() - 1);
        }
    }

    /** 展开到 expandedHeight */
    void expand() {
        ValueAnimator animator = ValueAnimator.ofInt(0, 50);
        animator.addUpdateListener(new ExpandUpdateListener(this, contentView.getHeight()));
        animator.start();
    }

    /** 收起到 0 */
    void collapse() {
        ValueAnimator animator = ValueAnimator.ofInt(0, 50);
        animator.addUpdateListener(new CollapseUpdateListener(this, contentView.getHeight()));
        animator.start();
    }
}
