/*
 * Pages through a ViewPager automatically using a main-thread Handler. Every state change
 * (interval, touch, refresh, attach) goes through scheduleNext, which cancels any pending task and
 * posts a new one only when auto-paging is allowed, so at most one task is ever queued. Each run
 * advances one page and reschedules itself. The loop stops as soon as a condition fails and starts
 * again on the next state change.
 */
package com.torsabex.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 自动轮播的 ViewPager：每隔 interval 毫秒翻到下一页。手指按住时、下拉刷新进行中时不翻页。
 * 放在下拉刷新布局里时，左右滑动不会被当成下拉。
 */
public class AutoScrollViewPager extends ViewPager {

    /** 翻页间隔，毫秒；0 表示不自动翻页 */
    private long interval;
    private boolean touching;
    private boolean refreshing;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new AutoScrollRunnable(this);

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
        scheduleNext();
    }

    public void setPtrFrameLayout(PtrFrameLayout ptrFrameLayout) {
        // Only tells the refresh layout to ignore horizontal drags; nothing is stored here.
        // Pausing during a refresh still depends on calls to setIsRefreshing.
        ptrFrameLayout.disableWhenHorizontalMove(true);
    }

    /**
     * 刷新开始时传 true 暂停轮播，刷新结束后传 false 继续
     */
    public void setIsRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        scheduleNext();
    }

    /**
     * 取消已安排的翻页；能轮播时重新安排一次
     */
    void scheduleNext() {
        handler.removeCallbacks(scrollTask);
        // Requires more than one page. An interval of 0 or less, a press in progress, a refresh or
        // a missing adapter each leave nothing queued.
        if (interval > 0 && !touching && !refreshing && getAdapter() != null && getAdapter().getCount() > 1) {
            handler.postDelayed(scrollTask, interval);
        }
    }

    /** 翻到下一页，最后一页之后回到第一页 */
    void scrollOnce() {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        if (count > 1) {
            int next = getCurrentItem() + 1;
            // Wraps around: with 4 pages, index 3 gives next = 4, which is out of range, so the
            // pager goes to 0.
            setCurrentItem(next >= count ? 0 : next, true);
        }
        scheduleNext();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Pausing while pressed keeps a page change from fighting the user's drag.
                // Releasing restarts the full interval.
                touching = true;
                scheduleNext();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                scheduleNext();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping the task on detach stops the handler from holding this view and paging it while
        // it is off screen. onAttachedToWindow reschedules it.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleNext();
    }
}
