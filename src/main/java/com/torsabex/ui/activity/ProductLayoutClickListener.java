/*
 * Maps six tappable count layouts to sort indices 0 to 5 on ProductDtlNewActivity. It calls
 * toggleSort only when the count shown for that layout is above zero. Taps on any other view id
 * fall through to default and do nothing.
 */
package com.torsabex.ui.activity;

import android.view.View;

import com.cvgbsgu.dfghud.R;

class ProductLayoutClickListener implements View.OnClickListener {

    final ProductDtlNewActivity activity;

    ProductLayoutClickListener(final ProductDtlNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view id picks the pair: layout_01 goes with count01Text and index 0, and so on up to
        // layout_06 with count06Text and index 5.
        switch (v.getId()) {
            case R.id.layout_01: {
                // The count is read back from the TextView, so it must hold a plain integer for
                // parseInt. A zero count leaves the current sort untouched.
                if (Integer.parseInt(activity.count01Text.getText().toString()) > 0) {
                    activity.toggleSort(0);
                }
                break;
            }
            case R.id.layout_02: {
                if (Integer.parseInt(activity.count02Text.getText().toString()) > 0) {
                    activity.toggleSort(1);
                }
                break;
            }
            case R.id.layout_03: {
                if (Integer.parseInt(activity.count03Text.getText().toString()) > 0) {
                    activity.toggleSort(2);
                }
                break;
            }
            case R.id.layout_04: {
                if (Integer.parseInt(activity.count04Text.getText().toString()) > 0) {
                    activity.toggleSort(3);
                }
                break;
            }
            case R.id.layout_05: {
                if (Integer.parseInt(activity.count05Text.getText().toString()) > 0) {
                    activity.toggleSort(4);
                }
                break;
            }
            case R.id.layout_06: {
                if (Integer.parseInt(activity.count06Text.getText().toString()) > 0) {
                    activity.toggleSort(5);
                }
                break;
            }
            default:
                break;
        }
    }
}
