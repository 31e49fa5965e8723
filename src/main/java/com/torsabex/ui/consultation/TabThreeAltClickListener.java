/*
 * Switches HomeFragment to tab 3, backed by usedProducts, when any product in it has a status
 * other than -1. Otherwise it shakes listTabUsed to show there is nothing to display.
 */
package com.torsabex.ui.consultation;

import android.view.View;

import com.torsabex.model.Product;

class TabThreeAltClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    TabThreeAltClickListener(HomeFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        boolean canSwitch = false;
        // Clicks are ignored during the first load or when tab 3 is already selected. A null list
        // returns with no shake.
        if (!this.fragment.firstLoad && this.fragment.currentTab != 3) {
            if (this.fragment.usedProducts == null) {
                return;
            }
            // Statuses [-1, 1] allow the switch. An empty list leaves canSwitch false, so the tab
            // shakes instead.
            for (Product e : this.fragment.usedProducts) {
                if (e.getStatus() != -1) {
                    canSwitch = true;
                    break;
                }
            }
            if (canSwitch) {
                this.fragment.currentTab = 3;
                this.fragment.selectTab(this.fragment.currentTab);
                return;
            } else if (!this.fragment.alertShown) {
                this.fragment.shakeView(this.fragment.listTabUsed);
                return;
            } else {
                return;
            }
        }
    }
}
