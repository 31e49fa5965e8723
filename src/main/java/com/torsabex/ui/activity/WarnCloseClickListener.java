/*
 * Closes the ProductWarn activity by calling finish when the view this listener is attached to is
 * clicked.
 */
package com.torsabex.ui.activity;

import android.view.View;

class WarnCloseClickListener implements View.OnClickListener {

    final ProductWarn activity;

    WarnCloseClickListener(final ProductWarn activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
