/*
 * A ListView whose constructors each attach a MyListViwScrollListener bound to this view, and
 * whose edge check is the shared static MyGV3.isAtEdge; stoppedInside starts false and is
 * package-visible.
 */
package com.torsabex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 记录列表滚动停下时是否停在中间（不在顶部也不在底部），见 MyListViwScrollListener。
 */
public class MyListViw extends ListView {

    /** 滚动停下时不在顶部也不在底部 */
    boolean stoppedInside;

    public MyListViw(Context context) {
        super(context);
        setOnScrollListener(new MyListViwScrollListener(this));
    }

    public MyListViw(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new MyListViwScrollListener(this));
    }

    /** 判断规则同 MyGV3 */
    boolean isAtEdge(AbsListView view) {
        return MyGV3.isAtEdge(view);
    }
}
