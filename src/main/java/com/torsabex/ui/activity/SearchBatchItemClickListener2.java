/*
 * Turns a tapped result row into the activity's result. It hides the keyboard, fills an Intent
 * from the Product at that position in resultAdapter.items, returns the Intent with RESULT_OK and
 * finishes SearchBatchActivity2.
 */
package com.torsabex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torsabex.util.DensityUtils;

class SearchBatchItemClickListener2 implements AdapterView.OnItemClickListener {

    final SearchBatchActivity2 activity;

    SearchBatchItemClickListener2(SearchBatchActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        DensityUtils.hideKeyboard(this.activity.context);

        Intent intent = new Intent();
        // Mode 0 sends name, icon URL and shelf flag. Other modes send name and product
        // id, and also pass the product to selectBrand.
        if (activity.searchMode == 0) {
            intent.putExtra("text", activity.resultAdapter.items.get(
                    position).getProductName());
            intent.putExtra("iconUrl", activity.resultAdapter.items.get(
                    position).getCoverUrl());
            intent.putExtra("openShelf", activity.resultAdapter.items.get(
                    position).getOpenedGuaranteePeriod());
        } else {
            intent.putExtra("text", activity.resultAdapter.items.get(
                    position).getProductName());
            intent.putExtra("productId", activity.resultAdapter.items.get(
                    position).getId());
            // selectBrand runs before setResult and finish, while the activity is still open.
            activity.selectBrand(activity.resultAdapter.items.get(position));
        }

        // setResult has to come before finish for the calling activity to receive this Intent.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
