/*
 * Click listener that closes SearchBatchActivity2 by calling finish, doing nothing else on click.
 */
package com.torsabex.ui.activity;

import android.view.View;

class SearchBatchCloseListener implements View.OnClickListener {

    final SearchBatchActivity2 activity;

    SearchBatchCloseListener(SearchBatchActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
