/*
 * Adds nothing to MyGridView except its two constructors, so it behaves exactly like its parent.
 */
package com.torsabex.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同 MyGridView：按全部内容的高度测量，自己不滚动（意见反馈的图片格）。
 */
public class GridView2 extends MyGridView {

    public GridView2(Context context) {
        super(context);
    }

    public GridView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
