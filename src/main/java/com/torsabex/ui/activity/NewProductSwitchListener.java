/*
 * Reacts to the product's on/off switch. Checked sets the product status to 2 and shows
 * openBzqLayout; unchecked sets status 1 and hides it.
 */
package com.torsabex.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

class NewProductSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final NewProductActivity activity;

    NewProductSwitchListener(NewProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only the in-memory product changes here; no request is sent.
        activity.product.setStatus(b ? 2 : 1);
        if (b) {
            activity.openBzqLayout.setVisibility(View.VISIBLE);
        } else {
            activity.openBzqLayout.setVisibility(View.GONE);
        }
    }
}
