/*
 * Handles a tap on an album grid cell. The placeholder at position 0 opens the photo-source
 * dialog. Any real photo opens DialogActivity with every real photo URL and the tapped index.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class AlbumPicClickListener implements View.OnClickListener {
    final int position;
    final AlbumPicAdapter adapter;

    AlbumPicClickListener(AlbumPicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Guards against a position left over after photoUrls shrank; a position past the end does
        // nothing.
        if(position<= adapter.album.photoUrls.size()-1) {
            if (position != 0) {
                Intent intent = new Intent(adapter.album.context, DialogActivity.class);
                List<String> urls = new ArrayList<>();
                // the first entry is the "add picture" placeholder
                for (int i = 1; i < adapter.album.photoUrls.size(); i++) {
                    urls.add(adapter.album.photoUrls.get(i));
                }
                intent.putStringArrayListExtra("pics", (ArrayList<String>) urls);
                // One is subtracted because the placeholder is not in the list passed on: tapping
                // position 3 shows pics entry 2.
                intent.putExtra("position", position - 1);
                adapter.album.startActivity(intent);
            } else {
                adapter.album.showPhotoSourceDialog();
            }
        }

    }
}
