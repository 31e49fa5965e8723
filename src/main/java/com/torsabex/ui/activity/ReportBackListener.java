/*
 * Closes the report screen by finishing the activity it was built with on click.
 */
package com.torsabex.ui.activity;

import android.view.View;

class ReportBackListener implements View.OnClickListener {
    final ReportActivity activity;

    ReportBackListener(ReportActivity activity){
       this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
