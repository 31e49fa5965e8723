/*
 * GridView that installs a MyGV3ScrollListener and holds the stoppedInside flag. isAtEdge is a
 * static check of whether any AbsListView is scrolled to its top or bottom.
 */
package com.torsabex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

/**
 * 记录网格滚动停下时是否停在中间（不在顶部也不在底部），见 MyGV3ScrollListener。
 */
public class MyGV3 extends GridView {

    /** 滚动停下时不在顶部也不在底部 */
    boolean stoppedInside;

    public MyGV3(Context context) {
        super(context);
        setOnScrollListener(new MyGV3ScrollListener(this));
    }

    public MyGV3(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new MyGV3ScrollListener(this));
    }

    /**
     * 第一项顶边贴着顶部，或最后一项底边在可见区内时，算在边上。
     */
    static boolean isAtEdge(AbsListView view) {
        int count = view.getCount();
        if (count == 0 || view.getChildCount() == 0) {
            // A list that is empty, or has no laid-out children yet, counts as being at an edge.
            return true;
        }
        View first = view.getChildAt(0);
        // Top edge: position 0 is visible and its top is not above the top padding.
        if (view.getFirstVisiblePosition() == 0 && first.getTop() >= view.getPaddingTop()) {
            return true;
        }
        View last = view.getChildAt(view.getChildCount() - 1);
        // Bottom edge: the last item is visible and its bottom lies within the bottom padding. A
        // list shorter than the view is therefore at both edges.
        return view.getLastVisiblePosition() == count - 1
                && last.getBottom() <= view.getHeight() - view.getPaddingBottom();
    }
}
