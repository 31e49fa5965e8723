/*
 * Builds the shelf date string from the picker's year index and 0-based month and day. It stores
 * the string in shelfDate, displays it in shelfView, and passes it to the product as its guarantee
 * period.
 */
package com.torsabex.ui.activity;

import java.util.Calendar;

import com.torsabex.widgets.dialog.OnDateSelectedListener;

/**
 * Receives the shelf date from the picker.
 */
class NewProductShelfDateListener implements OnDateSelectedListener {

    final NewProductActivity activity;

    NewProductShelfDateListener(NewProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(int year, int month, int monthOfDay) {
        // The base year comes from Calendar at the moment of selection, so index 50 always means
        // the year in which the user picked.
        Calendar instance = Calendar.getInstance();
        int startY = instance.get(Calendar.YEAR);
        // The year is an index into a range starting 50 years back, so index 50 is the current
        // year. The int sum runs before any string join. The month and day are 0-based and not
        // zero-padded, so 0/0 gives "1-1".
        activity.shelfDate = startY - 50 + year + "-" + (month + 1) + "-"
                + (monthOfDay + 1);
        activity.shelfView
                .setText(activity.shelfDate);
        // The product keeps this value through setGuaranteePeriod. The field and view names use
        // "shelf", but the product setter is the guarantee period.
        activity.product.setGuaranteePeriod(activity.shelfDate);
    }
}
