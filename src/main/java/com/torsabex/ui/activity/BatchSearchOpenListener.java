/*
 * On click, starts SearchBatchActivity with extra "p" set to 1 and request code 1513, so its reply
 * comes back to the owning SearchPatch under that code.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.view.View;

class BatchSearchOpenListener implements View.OnClickListener {

    final SearchPatch patch;

    BatchSearchOpenListener(SearchPatch patch) {
        this.patch = patch;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.patch.context, SearchBatchActivity.class);
        intent.putExtra("p", 1);
        this.patch.startActivityForResult(intent, 1513);
    }
}
