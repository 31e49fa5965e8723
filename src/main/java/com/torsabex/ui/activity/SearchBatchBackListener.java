/*
 * Closes the batch search screen by finishing the activity it was built with on click.
 */
package com.torsabex.ui.activity;

import android.view.View;

class SearchBatchBackListener implements View.OnClickListener {
    final SearchBatchActivity activity;

    SearchBatchBackListener(SearchBatchActivity activity){
       this.activity = activity;
    }

   
    @Override
    public void onClick(View v) { this.activity.finish();

    }
}
