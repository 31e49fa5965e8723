package com.torsabex.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsabex.widgets.MyGridView;

/**
 * Simple ViewHolder class to improve the performance of the listview items
 */
class GridItemHolder {
    /**
     * Fixed at construction, so the holder stays tied to this one CommentAdapter for its whole
     * life.
     */
    final CommentAdapter adapter;
    ImageView icon;
    TextView nameView;
    LinearLayout container;
    MyGridView gridView;
    TextView labelView;
    TextView dateView;
    TextView countView;

    GridItemHolder(CommentAdapter adapter) {
        this.adapter = adapter;
    }
}
