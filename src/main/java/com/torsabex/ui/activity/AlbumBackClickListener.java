/*
 * Closes the album screen by finishing the MyAlbum activity whenever the attached view is clicked.
 */
package com.torsabex.ui.activity;

import android.view.View;

class AlbumBackClickListener implements android.view.View.OnClickListener{
    final MyAlbum album;

    AlbumBackClickListener(MyAlbum myAlbum) {
        album=myAlbum;
    }

    @Override
    public void onClick(View v) {
        album.finish();
    }
}
