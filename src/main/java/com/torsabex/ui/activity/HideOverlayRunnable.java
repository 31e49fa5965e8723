/*
 * Hides the activity's overlay view when run. ProductLoadCallback posts it 100 ms after a
 * successful load, and it reaches the activity through that callback's field.
 */
package com.torsabex.ui.activity;

import android.view.View;

import com.cvgbsgu.dfghud.R;

class HideOverlayRunnable implements Runnable {

    final ProductLoadCallback callback;

    HideOverlayRunnable(final ProductLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.findViewById(R.id.overlay).setVisibility(View.GONE);
    }
}
