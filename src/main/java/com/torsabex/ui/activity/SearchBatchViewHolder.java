/*
 * Keeps a recycled row's title view so SearchBatchAdapter avoids findViewById.
 */
package com.torsabex.ui.activity;

import android.widget.TextView;

class SearchBatchViewHolder {

    TextView titleView;

    final SearchBatchAdapter adapter;

    SearchBatchViewHolder(SearchBatchAdapter adapter) {
        this.adapter = adapter;
    }
}
