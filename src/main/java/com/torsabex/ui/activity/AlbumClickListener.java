/*
 * Forwards each click on the attached view to MyAlbum.toggleManageMode and holds no state of its
 * own.
 */
package com.torsabex.ui.activity;

import android.view.View;

class AlbumClickListener implements android.view.View.OnClickListener{
    final MyAlbum album;

    AlbumClickListener(MyAlbum myAlbum) {
        album=myAlbum;
    }

    @Override
    public void onClick(View v) {
        album.toggleManageMode();
    }
}
