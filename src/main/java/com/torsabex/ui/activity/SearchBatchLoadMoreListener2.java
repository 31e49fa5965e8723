/*
 * Footer click that asks for the next page of the current keyword. It sets loadingMore first so
 * the response handler appends rather than replaces, sends search with the category in mode 0 or
 * query otherwise, and then shows the loading state.
 */
package com.torsabex.ui.activity;

import android.view.View;

class SearchBatchLoadMoreListener2 implements View.OnClickListener {

    final SearchBatchActivity2 activity;

    SearchBatchLoadMoreListener2(SearchBatchActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.loadingMore = true;
        if (this.activity.searchMode == 0) {
            this.activity.search(this.activity.currentKeyword, this.activity.category, false);
        } else {
            this.activity.query(this.activity.currentKeyword, false);
        }
        this.activity.loading(true, false);
    }
}
