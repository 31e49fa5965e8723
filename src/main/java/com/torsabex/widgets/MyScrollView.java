/*
 * Forwards every scroll change of this ScrollView to one OnScrollYChangedListener, passing only
 * the new vertical offset.
 */
package com.torsabex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动时把当前的 scrollY 报给 OnScrollYChangedListener 的 ScrollView。
 */
public class MyScrollView extends ScrollView {

    /**
     * Single listener slot: a later set replaces the old one, and null turns reporting off.
     */
    private OnScrollYChangedListener onScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollYChangedListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Calls super first, then reports t alone; the horizontal and old offsets are dropped.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollYChanged(t);
        }
    }
}
