/*
 * Click handler for the "all" tab in the grouped-list header. It switches to tab 0, or shakes the
 * tab when no product in the "all" list has a status other than -1.
 */
package com.torsabex.ui.consultation;

import android.view.View;

import com.torsabex.model.Product;

class HomeTabClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeTabClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored before the first update, when already on tab 0, or before any
        // partition has run.
        if (this.fragment.firstLoad
                || this.fragment.currentTab == 0
                || this.fragment.allProducts == null) {
            return;
        }

        boolean flag = false;
        for (int i = 0; i < this.fragment.allProducts.size(); i++) {
            Product product = this.fragment.allProducts.get(i);
            if (product.getStatus() == -1) {
                continue;
            } else {
                flag = true;
                break;
            }
        }
        // An empty list also leaves flag false, so the tab shakes rather than switching.
        if (!flag) {
            if (!this.fragment.alertShown) {
                this.fragment.shakeView(this.fragment.headerTabAll);
            }
        } else {
            this.fragment.currentTab = 0;
            this.fragment.selectTab(this.fragment.currentTab);
        }
    }
}
