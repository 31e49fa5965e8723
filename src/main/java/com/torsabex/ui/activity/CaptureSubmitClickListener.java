/*
 * When the capture screen's title is not empty by StringUtils.isEmpty, this opens
 * NewProductActivity in create mode with the title and category list as extras.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.view.View;

import com.torsabex.util.StringUtils;

import java.io.Serializable;

class CaptureSubmitClickListener implements View.OnClickListener {

    final CaptureActivity activity;

    CaptureSubmitClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!StringUtils.isEmpty(activity.title)) {
            Intent submit = new Intent(activity, NewProductActivity.class);
            submit.putExtra("title", activity.title);
            // The cast lets putExtra store the list as a Serializable extra under the key spelled
            // categorys.
            submit.putExtra("categorys", (Serializable) activity.categories);
            submit.putExtra("modify", false);
            activity.startActivity(submit);
        }
        // This runs even when the title is empty, so every click closes the capture screen.
        activity.finish();
    }
}
