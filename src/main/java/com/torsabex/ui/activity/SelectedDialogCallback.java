/*
 * Share-type picker callback that hands the selected share type straight to
 * SelectedActivity.shareTo.
 */
package com.torsabex.ui.activity;

import com.torsabex.widgets.dialog.OnShareTypeListener;

class SelectedDialogCallback implements OnShareTypeListener {

    final SelectedActivity activity;

    SelectedDialogCallback(SelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareTypeSelected(int shareType) {
        activity.shareTo(shareType);
    }
}
