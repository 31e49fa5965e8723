/*
 * Click listener that closes the given CaptureActivity by calling finish, with no other work on
 * click.
 */
package com.torsabex.ui.activity;

import android.view.View;

class CaptureCloseListener implements View.OnClickListener {

    final CaptureActivity activity;

    CaptureCloseListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
