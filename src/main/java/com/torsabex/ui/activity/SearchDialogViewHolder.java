/*
 * Keeps the five child views of one activity row. They are found once when SearchDialogAdapter
 * inflates the row, then reused from the view's tag.
 */
package com.torsabex.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class SearchDialogViewHolder {

    ImageView iconView;
    TextView nameView;
    TextView timeView;
    Button actionButton;
    View bottomLine;

    final SearchDialogAdapter adapter;

    SearchDialogViewHolder(SearchDialogAdapter adapter) {
        this.adapter = adapter;
    }
}
