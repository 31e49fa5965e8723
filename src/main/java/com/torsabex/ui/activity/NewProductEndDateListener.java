package com.torsabex.ui.activity;

import java.util.Calendar;

import com.torsabex.widgets.dialog.OnDateSelectedListener;

/**
 * Receives the open-expire date from the picker.
 */
class NewProductEndDateListener implements OnDateSelectedListener {

    final NewProductActivity activity;

    NewProductEndDateListener(NewProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        Calendar instance = Calendar.getInstance();
        int startY = instance.get(Calendar.YEAR);
        // The year index is counted from 50 years before the current year. Month and day are
        // shifted from 0-based values, giving "Y-M-D" without padding.
        activity.tempValue = startY - 50 + year + "-" + (month + 1) + "-"
                + (day + 1);
        activity.openBzqView.setText(activity.tempValue);
        activity.product.setOpenedDate(activity.tempValue);
    }
}
