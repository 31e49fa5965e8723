/*
 * PullLayout subclass that, during a pull, moves the list down by the pull distance and enlarges
 * the header view; on release both snap back, and a pull of at least refreshDistance calls
 * onLoadMore on the ScrollLoadListener.
 */
package com.torsabex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

/**
 * 列表到顶后向下拉：列表跟着下移，头像（setIc_header）随下拉距离放大；
 * 超过 60dp 松手时通知 ScrollLoadListener，然后列表和头像复原。
 */
public class PullBreathingView extends PullLayout {

    /** 每下拉 1 像素头像放大的比例 */
    static final float SCALE_PER_PIXEL = 0.002f;

    private View ic_header;
    private AbsListView listView;
    private ScrollLoadListener onRefreshListener;

    public PullBreathingView(Context context) {
        this(context, null);
    }

    public PullBreathingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIc_header(View ic_header) {
        this.ic_header = ic_header;
    }

    public void setListView(AbsListView listView) {
        this.listView = listView;
    }

    public void setOnRefreshListener(ScrollLoadListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    private void applyPull(int distance) {
        if (listView != null) {
            listView.setTranslationY(distance);
        }
        if (ic_header != null) {
            // Example: a 100 px pull gives scale 1 + 100 * 0.002 = 1.2, that is 20% larger;
            // distance 0 restores 1.
            float scale = 1f + distance * SCALE_PER_PIXEL;
            ic_header.setScaleX(scale);
            ic_header.setScaleY(scale);
        }
    }

    @Override
    View scrollTarget() {
        return listView;
    }

    @Override
    boolean canPull() {
        // Pulls are refused until setListView has been called.
        return listView != null;
    }

    @Override
    void onPull(int distance) {
        applyPull(distance);
    }

    @Override
    void onRelease(int distance) {
        // Resets before notifying, so the list and header are back in place whatever the listener
        // does; the reset is immediate, not animated.
        applyPull(0);
        // distance is half the finger travel, so reaching 60dp takes a 120dp drag.
        if (distance >= refreshDistance() && onRefreshListener != null) {
            onRefreshListener.onLoadMore();
        }
    }
}
