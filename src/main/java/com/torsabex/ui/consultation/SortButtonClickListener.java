/*
 * Opens SortProductActivity with HomeFragment's group titles and product list, and starts it for a
 * result under REQUEST_SORT so the fragment can match the returned sort order.
 */
package com.torsabex.ui.consultation;

import android.content.Intent;
import android.view.View;

import com.torsabex.ui.activity.SortProductActivity;

import java.io.Serializable;

class SortButtonClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    SortButtonClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until the first load has finished, so the sort screen never opens
        // without data.
        if (!this.fragment.firstLoad) {
            Intent intent = new Intent(this.fragment.context, SortProductActivity.class);
            // The titles list is cast to Serializable, so a list type that does not implement it
            // throws ClassCastException here.
            intent.putExtra("title_list", (Serializable) this.fragment.titles);
            intent.putExtra("productDataList", this.fragment.products);
            fragment.startActivityForResult(intent, HomeFragment.REQUEST_SORT);
        }
    }
}
