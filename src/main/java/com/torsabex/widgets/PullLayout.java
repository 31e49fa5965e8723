/*
 * Base for pull-down gestures: a downward drag past the touch slop becomes a pull when canPull
 * holds and scrollTarget cannot scroll further up. onInterceptTouchEvent takes the gesture from
 * the children at that point; onTouchEvent then feeds onPull with half the finger travel and ends
 * the pull with one onRelease on up or cancel. Subclasses supply the target, the permission and
 * the visual effect.
 */
package com.torsabex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 下拉手势的公共部分：内容已到顶部时向下拖，拖动距离（手指移动的一半）交给 onPull，
 * 松手时交给 onRelease。PullView 和 PullBreathingView 用它。
 */
abstract class PullLayout extends FrameLayout {

    /** 手指移动距离换算成下拉距离的比例 */
    static final float RESISTANCE = 0.5f;

    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Shared by both touch paths; set when a pull begins and cleared on up or cancel, so onRelease
     * fires once per pull.
     */
    private boolean dragging;

    PullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** 用来判断是否已到顶部的可滚动内容 */
    abstract View scrollTarget();

    /** 是否接受新的下拉 */
    abstract boolean canPull();

    /** 下拉中，distance 为当前下拉距离（像素，不小于 0） */
    abstract void onPull(int distance);

    /** 松手，distance 为松手时的下拉距离 */
    abstract void onRelease(int distance);

    /** 下拉超过这个距离松手才刷新，60dp */
    int refreshDistance() {
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    private boolean targetAtTop() {
        View target = scrollTarget();
        // A null target counts as being at the top; canScrollVertically(-1) is false when there is
        // no content above.
        return target == null || !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float dx = ev.getX() - downX;
                // Also needs the move to be mostly downward; returning true from here sends the
                // rest of the gesture to onTouchEvent.
                if (!dragging && dy > touchSlop && dy > Math.abs(dx) && canPull() && targetAtTop()) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Reached when no child took the down; returning true keeps the gesture coming
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Here only the downward distance is checked against the slop; downY is whichever
                // of the two methods recorded the down.
                if (!dragging && ev.getY() - downY > touchSlop && canPull() && targetAtTop()) {
                    dragging = true;
                }
                if (dragging) {
                    onPull(pullDistance(ev));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease(pullDistance(ev));
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private int pullDistance(MotionEvent ev) {
        // Upward movement clamps to 0; for example a 200 px downward drag gives 100.
        return (int) (Math.max(0, ev.getY() - downY) * RESISTANCE);
    }
}
