/*
 * Opens SortProductActivity for a result under REQUEST_SORT, passing HomeFragment's titles and
 * products. Unlike SortButtonClickListener, it does not check firstLoad.
 */
package com.torsabex.ui.consultation;

import android.content.Intent;
import android.view.View;

import com.torsabex.ui.activity.SortProductActivity;

import java.io.Serializable;

class SortProductClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    SortProductClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.context, SortProductActivity.class);
        // The lists are read as they are at click time, so they may be null if no load has
        // finished yet.
        intent.putExtra("title_list", (Serializable) this.fragment.titles);
        intent.putExtra("productDataList", this.fragment.products);
        fragment.startActivityForResult(intent, HomeFragment.REQUEST_SORT);
    }
}
