/*
 * Keeps a result row's name, title and line views, so SearchResultAdapter2 finds them only when it
 * inflates the row.
 */
package com.torsabex.ui.activity;

import android.view.View;
import android.widget.TextView;

class SearchResultViewHolder {

    TextView nameView;
    TextView titleView;
    View lineView;

    final SearchResultAdapter2 adapter;

    SearchResultViewHolder(SearchResultAdapter2 adapter) {
        this.adapter = adapter;
    }
}
