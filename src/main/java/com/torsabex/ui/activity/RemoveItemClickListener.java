/*
 * Delete handler for one album photo. It removes the URL at its captured position, refreshes the
 * album's adapter, and asks the album to delete the photo id at position - 1.
 */
package com.torsabex.ui.activity;

import android.view.View;

class RemoveItemClickListener implements View.OnClickListener {

    final AlbumPicAdapter owner;
    final int position;

    RemoveItemClickListener(AlbumPicAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.album.photoUrls.remove(position);
        owner.album.adapter.notifyDataSetChanged();
        // photoIds is indexed one lower than photoUrls, so position must be at least 1. Example:
        // position 3 deletes photoIds index 2.
        owner.album.deleteAlbumPhotos(owner.album.photoIds.get(position - 1));
    }
}
