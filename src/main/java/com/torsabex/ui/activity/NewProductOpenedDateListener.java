/*
 * Converts the picker's selection into the opened-date string and pushes it into
 * NewProductActivity. The string is stored in openedDate, displayed in openBzqView and set on the
 * product through setOpenedDate, in that order.
 */
package com.torsabex.ui.activity;

import java.util.Calendar;

import com.torsabex.widgets.dialog.OnDateSelectedListener;

/**
 * Receives the open-expire date from the picker.
 */
class NewProductOpenedDateListener implements OnDateSelectedListener {

    final NewProductActivity activity;

    NewProductOpenedDateListener(NewProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        // The year base is taken at selection time rather than when the picker was built. Index 50
        // with month 0 and day 0 therefore gives the current year followed by "-1-1".
        Calendar instance = Calendar.getInstance();
        int startY = instance.get(Calendar.YEAR);
        // The year index is counted from 50 years before the current year. Month and day are
        // shifted from 0-based values, giving "Y-M-D" without padding.
        activity.openedDate = startY - 50 + year + "-" + (month + 1) + "-"
                + (day + 1);
        // The view and the product get the same string already stored in the activity field, so a
        // later save reads the value the user sees.
        activity.openBzqView.setText(activity.openedDate);
        activity.product.setOpenedDate(activity.openedDate);
    }
}
