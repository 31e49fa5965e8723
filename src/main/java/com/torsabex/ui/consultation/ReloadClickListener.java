package com.torsabex.ui.consultation;

import android.view.View;

/**
 * Clicks during first load are ignored; after that, each click calls generateBill.
 */
class ReloadClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    ReloadClickListener(HomeFragment context) {
        this.fragment = context;
    }

    @Override
    public void onClick(View view) {
        if (!this.fragment.firstLoad) {
            this.fragment.generateBill();
        }
    }
}
