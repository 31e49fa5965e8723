/*
 * Lets vertical drags resize the first child before the last child scrolls. onLayout records the
 * first child's laid-out height once. onInterceptTouchEvent then claims a drag that pushes up
 * while that child still has height, or pulls down while the last child can't scroll further up.
 * onTouchEvent turns each move into a new layout height, and release snaps it when the finger
 * lifts or the gesture is cancelled. Until that first height is known, or with fewer than two
 * children, touches pass through unchanged.
 */
package com.torsabex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 竖直排列的头部 + 内容：上推时头部先收起，收起后内容再滚动；内容到顶后下拉，头部展开，
 * 展开到原高度后再往下拉会拉长头部，超过 60dp 松手就通知 PullRefreshListener 刷新，头部回到原高度。
 * 头部是第一个子 View，内容是最后一个子 View。
 */
public class StickyLayout2 extends LinearLayout {

    /** 头部展开到原高度后，手指移动距离换算成拉长距离的比例 */
    static final float RESISTANCE = 0.5f;

    private PullRefreshListener onRefreshListener;
    private final int touchSlop;
    /**
     * Stays -1 until a layout gives the first child a non-zero height; later layouts never change
     * it, so it is the height every snap returns to.
     */
    private int originalHeight = -1;
    private float downX;
    private float downY;
    /**
     * Y of the previous handled move, so onTouchEvent applies movement in increments rather than
     * from the down point.
     */
    private float lastY;
    private boolean dragging;

    public StickyLayout2(Context context) {
        this(context, null);
    }

    public StickyLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(PullRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    private View header() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private View content() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    private int headerHeight() {
        // Prefers the height last written to the layout params, which is current even before the
        // next layout pass. MATCH_PARENT and WRAP_CONTENT are negative, so they fall back to the
        // laid-out height.
        return header().getLayoutParams().height >= 0 ? header().getLayoutParams().height : header().getHeight();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = header().getLayoutParams();
        params.height = height;
        header().setLayoutParams(params);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (originalHeight < 0 && header() != null && header().getHeight() > 0) {
            originalHeight = header().getHeight();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (header() == null || originalHeight < 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float dx = ev.getX() - downX;
                // Claims only past the touch slop and only when the move, measured from the down
                // point, is more vertical than horizontal; sideways drags stay with the children.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    boolean contentAtTop = !content().canScrollVertically(-1);
                    // 下拉：内容已到顶；上推：头部还没收起
                    if ((dy > 0 && contentAtTop) || (dy < 0 && headerHeight() > 0)) {
                        dragging = true;
                        // Restarting from here keeps the header from jumping by the slop distance
                        // on the first handled move.
                        lastY = ev.getY();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Once true, it stays true for the rest of the gesture, so the remaining events come to
        // onTouchEvent instead of the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (header() == null || originalHeight < 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float delta = ev.getY() - lastY;
                lastY = ev.getY();
                int height = headerHeight();
                // Pulling beyond the original height is damped: a 40px finger move grows a header
                // that is 200px at rest by 20px. Pushing up is never damped.
                if (delta > 0 && height >= originalHeight) {
                    delta *= RESISTANCE;
                }
                // Clamped at 0, so a push can never give the header a negative height; the cast
                // truncates fractions from the damping.
                setHeaderHeight(Math.max(0, (int) (height + delta)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                release();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 松手：拉长超过 60dp 时刷新；拉长的部分收回；收起一半以上的收到底，否则展开。
     */
    private void release() {
        int height = headerHeight();
        // 60dp in pixels, for example 120 at density 2.
        int refreshDistance = (int) (60 * getResources().getDisplayMetrics().density);
        if (height >= originalHeight) {
            if (height - originalHeight >= refreshDistance && onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
            setHeaderHeight(originalHeight);
        } else {
            // Halfway rule with an original height of 200: a height of 99 collapses to 0, while a
            // height of 100 reopens to 200.
            setHeaderHeight(height < originalHeight / 2 ? 0 : originalHeight);
        }
    }
}
