/*
 * Caches a result row's title TextView so that a recycled row skips the view lookup.
 */
package com.torsabex.ui.activity;

import android.widget.TextView;

class SearchResultHolder {
    TextView title;
    final SearchResultAdapter adapter;

    SearchResultHolder(SearchResultAdapter adapter){
       this.adapter = adapter;
    }
}
