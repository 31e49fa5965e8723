/*
 * Caches the child views of one comment row, so CommentListAdapter can rebind a recycled row
 * without new lookups; it is stored as the row view's tag.
 */
package com.torsabex.ui.adapter;

import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsabex.widgets.MyGridView;

class CommentViewHolder {
    final BaseAdapter adapter;
    CheckBox hotCheck;
    MyGridView picGrid;
    ImageView avatar;
    TextView name;
    TextView time;
    TextView content;
    LinearLayout replyLayout;
    TextView replyText;

    CommentViewHolder(BaseAdapter adapter) {
    	this.adapter = adapter;
    }
}
