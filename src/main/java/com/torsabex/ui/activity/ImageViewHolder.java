/*
 * Per-row view holder for AlbumPicAdapter that pairs a row's image view and delete button with the
 * adapter that owns them; both views start null until assigned.
 */
package com.torsabex.ui.activity;

import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

class ImageViewHolder {

    final AlbumPicAdapter owner;
    SimpleDraweeView image;
    ImageView deleteButton;

    ImageViewHolder(AlbumPicAdapter owner) {
        this.owner = owner;
    }
}
