/*
 * Caps the ListView's measured height. When a positive maximum is set, onMeasure replaces the
 * parent's height spec with an upper bound whenever that spec is unbounded or larger than the
 * maximum, and then lets ListView measure as usual.
 */
package com.torsabex.widgets.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可限制最大高度的 ListView：内容超过最大高度时在最大高度内滚动。
 */
public class MyListView extends ListView {

    /** 最大高度，像素；0 表示不限制 */
    private int listViewMaxHeight;

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListViewMaxHeight(int listViewMaxHeight) {
        this.listViewMaxHeight = listViewMaxHeight;
        // Asks for a new layout at once, so a new cap applies without waiting for another layout
        // request.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (listViewMaxHeight > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            // With a maximum of 600, UNSPECIFIED or any spec of size 900 becomes at most 600,
            // while exactly 400 or at most 400 is left as given.
            if (mode == MeasureSpec.UNSPECIFIED || size > listViewMaxHeight) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(listViewMaxHeight, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
