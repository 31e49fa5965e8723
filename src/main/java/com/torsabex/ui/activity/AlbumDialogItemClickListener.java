/*
 * Handles a pick from the photo-source list dialog by closing the dialog first and then opening
 * the camera or the gallery.
 */
package com.torsabex.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.torsabex.widgets.dialog.ListDialog;

class AlbumDialogItemClickListener implements AdapterView.OnItemClickListener {
    final MyAlbum album;
    final ListDialog dialog;

    AlbumDialogItemClickListener(MyAlbum myAlbum, ListDialog listDialog) {
        album=myAlbum;
        dialog=listDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        // Only row 0 means camera; every other position falls through to the gallery.
        if (position == 0) {
            album.openCamera();
        } else {
            album.openGallery();
        }
    }
}
