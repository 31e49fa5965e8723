/*
 * Turns the picker's index-based year, month and day into an unpadded "Y-M-D" string. The same
 * string is written to NewProductActivity's buyDate field, shown in buyDateView and set on the
 * product, so all three always agree.
 */
package com.torsabex.ui.activity;

import java.util.Calendar;

import com.torsabex.widgets.dialog.OnDateSelectedListener;

/**
 * Receives the buy date from the picker.
 */
class NewProductBuyDateListener implements OnDateSelectedListener {

    final NewProductActivity activity;

    NewProductBuyDateListener(NewProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        // The current year is read on every callback, so the index range moves with the clock.
        // With startY as the current year, index 48, month 2 and day 9 give "(startY-2)-3-10".
        Calendar instance = Calendar.getInstance();
        int startY = instance.get(Calendar.YEAR);
        // This uses the same mapping as the other date pickers. Index 50 is the current year, and
        // month/day 0 become 1.
        activity.buyDate = startY - 50 + year + "-" + (month + 1) + "-"
                + (day + 1);
        activity.buyDateView.setText(activity.buyDate);
        activity.product.setBuyDate(activity.buyDate);
    }
}
