/*
 * Click listener that hides the soft keyboard through SearchDialogActivity's context, then
 * finishes the activity.
 */
package com.torsabex.ui.activity;

import android.view.View;

import com.torsabex.util.DensityUtils;

class SearchDialogCloseListener implements View.OnClickListener {

    final SearchDialogActivity activity;

    SearchDialogCloseListener(SearchDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DensityUtils.hideKeyboard(this.activity.context);
        this.activity.finish();
    }
}
