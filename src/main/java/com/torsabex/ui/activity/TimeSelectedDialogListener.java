/*
 * When the dialog's search callback fires, it returns SearchPatch's expiryDate under "gTime" with
 * RESULT_OK and closes SearchPatch. That value is the yyyy-MM-dd string PatchQueryHandler stores
 * after a found lookup.
 */
package com.torsabex.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.torsabex.widgets.dialog.OnPatchSearchListener;

class TimeSelectedDialogListener implements OnPatchSearchListener {

    final SearchPatch patch;

    TimeSelectedDialogListener(SearchPatch patch) {
        this.patch = patch;
    }

    @Override
    public void onSearch(Dialog dialog) {
        Intent intent = new Intent();
        intent.putExtra("gTime", this.patch.expiryDate);
        this.patch.setResult(Activity.RESULT_OK, intent);
        this.patch.finish();
    }
}
