/*
 * On click, checks SearchPatch's input with isInputValid, and only when it passes hides the soft
 * keyboard and queries the current lot number.
 */
package com.torsabex.ui.activity;

import android.view.View;

import com.torsabex.util.DensityUtils;

class PatchQueryClickListener implements View.OnClickListener {

    final SearchPatch patch;

    PatchQueryClickListener(SearchPatch patch) {
        this.patch = patch;
    }

    @Override
    public void onClick(View view) {
        if (patch.isInputValid()) {
            // 收回系统软键盘
            DensityUtils.hideKeyboard(this.patch.context);
            this.patch.queryLot(this.patch.lotNo);
        }
    }
}
