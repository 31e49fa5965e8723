/*
 * Switches HomeFragment to tab 2, backed by expiredProducts, when any product in it has a status
 * other than -1. Otherwise it shakes listTabExpired.
 */
package com.torsabex.ui.consultation;

import android.view.View;

import com.torsabex.model.Product;

class TabTwoAltClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    TabTwoAltClickListener(HomeFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        boolean canSwitch = false;
        // Clicks are ignored during the first load or when tab 2 is already selected. A null list
        // returns with no feedback.
        if (!this.fragment.firstLoad && this.fragment.currentTab != 2) {
            if (this.fragment.expiredProducts == null) {
                return;
            }
            // For statuses [0] the switch happens. For an empty list or all -1, canSwitch stays
            // false and the tab shakes.
            for (Product e : this.fragment.expiredProducts) {
                if (e.getStatus() != -1) {
                    canSwitch = true;
                    break;
                }
            }
            if (canSwitch) {
                this.fragment.currentTab = 2;
                this.fragment.selectTab(this.fragment.currentTab);
                return;
            } else if (!this.fragment.alertShown) {
                this.fragment.shakeView(this.fragment.listTabExpired);
                return;
            } else {
                return;
            }
        }
    }
}
