/*
 * Header version of the tab-2 switch. It selects the expired tab only if expiredProducts has at
 * least one entry whose status is not -1, and otherwise shakes headerTabExpired.
 */
package com.torsabex.ui.consultation;

import android.view.View;

import com.torsabex.model.Product;

class TabTwoClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    TabTwoClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        boolean canSwitch = false;
        // The click is ignored during the first load or when tab 2 is already current. A null
        // expiredProducts list also returns with no shake.
        if (!this.fragment.firstLoad && this.fragment.currentTab != 2) {
            if (this.fragment.expiredProducts == null) {
                return;
            }
            // The loop stops at the first status other than -1. For [-1, 3, -1] it stops at the
            // second item.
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
                this.fragment.shakeView(this.fragment.headerTabExpired);
                return;
            } else {
                return;
            }
        }
    }
}
