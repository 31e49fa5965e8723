/*
 * Closes the reply screen by finishing the activity it was built with whenever the clicked view
 * fires.
 */
package com.torsabex.ui.activity;

import android.view.View;

class ReplyBackListener implements View.OnClickListener {
    final ReplyActivity activity;

    ReplyBackListener(ReplyActivity activity){
       this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
