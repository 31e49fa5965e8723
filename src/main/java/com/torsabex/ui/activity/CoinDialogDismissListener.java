/*
 * Positive-button handler for the not-enough-coins dialog built in SelectedActivityClickListener;
 * a click just dismisses the dialog.
 */
package com.torsabex.ui.activity;

import android.content.DialogInterface;

class CoinDialogDismissListener implements DialogInterface.OnClickListener {

    final SelectedActivityClickListener parent;

    CoinDialogDismissListener(SelectedActivityClickListener selectedActivityClickListener) {
        this.parent = selectedActivityClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
