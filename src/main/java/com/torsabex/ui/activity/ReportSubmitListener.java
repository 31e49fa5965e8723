/*
 * Starts a report submission on click only when validateInput passes. It shows the progress dialog
 * first so that ReportSubmitHandler can dismiss it when the request ends.
 */
package com.torsabex.ui.activity;

import android.view.View;

class ReportSubmitListener implements View.OnClickListener {
    final ReportActivity activity;

    ReportSubmitListener(ReportActivity activity){
       this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        if(this.activity.validateInput()){
            this.activity.progressDialog.show();
            this.activity.submitReport();
        }
    }
}
