/*
 * A footer click loads the next page of replies unless the footer progress bar is visible, which
 * stops a second load from starting during one.
 */
package com.torsabex.ui.activity;

import android.view.View;

class SelectedBottomBarClickListener implements View.OnClickListener {

    final SelectedActivity activity;

    SelectedBottomBarClickListener(SelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.footerProgressBar.getVisibility() != View.VISIBLE) {
            activity.loadReplies();
        }
    }
}
