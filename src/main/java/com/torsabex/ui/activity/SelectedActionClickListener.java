/*
 * Click handler that only asks SelectedActivity to show its share dialog.
 */
package com.torsabex.ui.activity;

import android.view.View;

class SelectedActionClickListener implements View.OnClickListener {

    final SelectedActivity activity;

    SelectedActionClickListener(SelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showShareDialog();
    }
}
