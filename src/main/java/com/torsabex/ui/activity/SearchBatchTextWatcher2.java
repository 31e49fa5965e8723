/*
 * Reruns the search after every text change. It clears loadingMore so the reply replaces the list,
 * then sends the full text as a new first-page request: search with an empty category in mode 0,
 * query otherwise.
 */
package com.torsabex.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SearchBatchTextWatcher2 implements TextWatcher {

    final SearchBatchActivity2 activity;

    SearchBatchTextWatcher2(SearchBatchActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.activity.loadingMore = false;
        if (this.activity.searchMode == 0) {
            this.activity.search(s.toString(), "", true);
        } else {
            this.activity.query(s.toString(), true);
        }
    }
}
