/*
 * Handles a tap in the ProfileFragment photo-source list dialog by closing the dialog and then
 * opening either the camera or the gallery.
 */
package com.torsabex.ui.consultation;

import android.view.View;
import android.widget.AdapterView;

import com.torsabex.widgets.dialog.ListDialog;

class DialogItemClickListener implements AdapterView.OnItemClickListener {
    final ProfileFragment fragment;
    final ListDialog dialog;

    DialogItemClickListener(ProfileFragment fragment, ListDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long l) {
        // The dialog is closed before anything else runs, so it is gone whichever branch follows.
        dialog.dismiss();
        // Only row 0 opens the camera; every other row, including any added later, opens the
        // gallery.
        if (position == 0) {
            this.fragment.openCamera();
        } else {
            this.fragment.openGallery();
        }
    }
}
