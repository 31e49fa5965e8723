/*
 * Handles a choice in the image-source dialog. It closes the dialog, then row 0 calls takePhoto
 * and any other row calls pickImage.
 */
package com.torsabex.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torsabex.widgets.dialog.ListDialog;

class NewProductDialogChoiceListener implements AdapterView.OnItemClickListener {

    final NewProductActivity activity;
    final ListDialog dialog;

    NewProductDialogChoiceListener(NewProductActivity activity, ListDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        dialog.dismiss();
        // Only position 0 is special, so any row added to this dialog also leads to pickImage.
        if (position == 0) {
            activity.takePhoto();
        } else {
            activity.pickImage();
        }
    }
}
