/*
 * Receives a value from the shelf picker and writes it both to openShelfView and to the product's
 * opened guarantee period, so the screen and the product agree.
 */
package com.torsabex.ui.activity;

import com.torsabex.widgets.dialog.OnShelfValueListener;

class NewProductTextPickListener implements OnShelfValueListener {

    final NewProductActivity activity;

    NewProductTextPickListener(NewProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSelected(String value) {
        activity.openShelfView.setText(value);
        activity.product.setOpenedGuaranteePeriod(value);
    }
}
