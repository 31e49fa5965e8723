/*
 * Same grid as MyGV3, but its constructors replace the MyGV3ScrollListener set by the parent with
 * a MyGVScrollListener, since a view keeps only one scroll listener.
 */
package com.torsabex.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同 MyGV3，滚动停下的状态记在 MyGVScrollListener 对应的标志里。
 */
public class MyGV extends MyGV3 {

    public MyGV(Context context) {
        super(context);
        setOnScrollListener(new MyGVScrollListener(this));
    }

    public MyGV(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new MyGVScrollListener(this));
    }
}
