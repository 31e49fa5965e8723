/*
 * Same grid as MyGV3, but its constructors replace the MyGV3ScrollListener set by the parent with
 * a MyGV2ScrollListener, since a view keeps only one scroll listener.
 */
package com.torsabex.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同 MyGV3，滚动停下的状态记在 MyGV2ScrollListener 对应的标志里。
 */
public class MyGV2 extends MyGV3 {

    public MyGV2(Context context) {
        super(context);
        setOnScrollListener(new MyGV2ScrollListener(this));
    }

    public MyGV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new MyGV2ScrollListener(this));
    }
}
