/*
 * Click listener that closes the AboutPatchActivity it was built with, calling finish on that
 * activity for any click.
 */
package com.torsabex.ui.activity;

import android.view.View;

class AboutPatchBackListener implements View.OnClickListener {

    final AboutPatchActivity activity;

    AboutPatchBackListener(AboutPatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
