/*
 * Caches the child views of one comment row, so CommentAdapter looks them up once at inflation and
 * reuses them on later binds. The adapter fills the fields directly, and they stay null until it
 * does.
 */
package com.torsabex.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsabex.widgets.MyGridView;

class CommentViewHolder {

    final CommentAdapter adapter;

    ImageView header;
    TextView comment;
    TextView nameText;
    TextView timeText;
    MyGridView picGrid;
    LinearLayout replyLayout;
    TextView replyText;
    View divider;

    CommentViewHolder(final CommentAdapter adapter) {
        this.adapter = adapter;
    }

}
