/*
 * Forwards the share type chosen in the share dialog, unchanged, to the bill activity's shareImage
 * method.
 */
package com.torsabex.ui.activity;

import com.torsabex.widgets.dialog.OnShareTypeListener;

class BillDialogListener implements OnShareTypeListener {
    final BillAcitvity activity;

    BillDialogListener(BillAcitvity activity){
       this.activity = activity;
    }

    @Override
    public void onShareTypeSelected(int shareType) {
        this.activity.shareImage(shareType);
    }
}
