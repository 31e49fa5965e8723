/*
 * Header version of the tab-1 switch. It selects the soon tab only if soonProducts has at least
 * one entry whose status is not -1, and otherwise shakes headerTabSoon.
 */
package com.torsabex.ui.consultation;

import android.view.View;

import com.torsabex.model.Product;

class TabOneClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    TabOneClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        boolean canSwitch = false;
        // The click is ignored during the first load or when tab 1 is already current. A null
        // soonProducts list returns quietly without any shake.
        if (!this.fragment.firstLoad && this.fragment.currentTab != 1) {
            if (this.fragment.soonProducts == null) {
                return;
            }
            // The loop stops at the first status other than -1. For [-1, -1, 2] it stops at the
            // third item.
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
                this.fragment.shakeView(this.fragment.headerTabSoon);
                return;
            } else {
                return;
            }
        }
    }
}
