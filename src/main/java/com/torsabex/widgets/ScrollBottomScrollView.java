/*
 * Extends ScrollView so that each scroll change bringing the bottom of the visible area to or
 * below the bottom of the first child, padding included, calls the listener's onLoadMore. Without
 * a listener or a child, scrolling behaves as in ScrollView.
 */
package com.torsabex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 滚动到底部时通知 OnLoadMoreListener 的 ScrollView。
 */
public class ScrollBottomScrollView extends ScrollView {

    private OnLoadMoreListener scrollBottomListener;

    public ScrollBottomScrollView(Context context) {
        super(context);
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollBottomListener(OnLoadMoreListener scrollBottomListener) {
        this.scrollBottomListener = scrollBottomListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollBottomListener != null && getChildCount() > 0) {
            View child = getChildAt(0);
            // 可见区的底边到了内容的底边
            if (t + getHeight() >= child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom()) {
                // Fires on every qualifying scroll change, not once per arrival. With height 800,
                // a 2000px child and no padding, each t from 1200 up fires it.
                scrollBottomListener.onLoadMore();
            }
        }
    }
}
