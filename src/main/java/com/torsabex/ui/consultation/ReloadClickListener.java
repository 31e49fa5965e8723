/*
 * Starts HomeFragment's generateBill on click, except while the first load is still in progress.
 */
package com.torsabex.ui.consultation;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    ReloadClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // While firstLoad is true, clicks do nothing, because no data has arrived yet.
        if (!this.fragment.firstLoad) {
            this.fragment.generateBill();
        }
    }
}
