/*
 * Switches HomeFragment to tab 1, using the soon product list, when that list has at least one
 * product whose status is not -1. Otherwise it shakes listTabSoon.
 */
package com.torsabex.ui.consultation;

import android.view.View;

import com.torsabex.model.Product;

class TabOneAltClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    TabOneAltClickListener(HomeFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        boolean canSwitch = false;
        // Nothing happens during the first load or when tab 1 is already selected. A null list
        // also ends the click with no feedback.
        if (!this.fragment.firstLoad && this.fragment.currentTab != 1) {
            if (this.fragment.soonProducts == null) {
                return;
            }
            // Statuses [-1, 0] allow the switch because of the second item. An empty list or one
            // where every status is -1 does not.
            for (Product e : this.fragment.soonProducts) {
                if (e.getStatus() != -1) {
                    canSwitch = true;
                    break;
                }
            }
            if (canSwitch) {
                this.fragment.currentTab = 1;
                this.fragment.selectTab(this.fragment.currentTab);
                return;
            } else if (!this.fragment.alertShown) {
                this.fragment.shakeView(this.fragment.listTabSoon);
                return;
            } else {
                return;
            }
        }
    }
}
