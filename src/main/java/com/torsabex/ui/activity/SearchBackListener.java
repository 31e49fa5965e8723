/*
 * Hides the soft keyboard and then finishes the search screen, so the keyboard is dismissed
 * together with the screen.
 */
package com.torsabex.ui.activity;

import android.view.View;

import com.torsabex.util.DensityUtils;

class SearchBackListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchBackListener(SearchActivity activity){
       this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DensityUtils.hideKeyboard(this.activity);
        this.activity.finish();
    }
}
