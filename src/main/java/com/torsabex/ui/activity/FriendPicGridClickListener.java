/*
 * Handles a tap on one picture cell of the friend's grid. The listener keeps the cell position it
 * was made with. On click it opens DialogActivity with the full albumPics list, so the viewer can
 * page through every picture from that position.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/**
 * Opens DialogActivity over the activity's albumPics at the clicked position.
 */
class FriendPicGridClickListener implements View.OnClickListener{
    /**
     * position is fixed at construction, so a cell rebound to another index needs a new listener.
     */
    final int position;
    final FriendPicGridAdapter adapter;

    FriendPicGridClickListener(FriendPicGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Positions past the end of albumPics are ignored.
        if(position<= adapter.friendActivity.albumPics.size()-1) {
            // With 3 pictures, positions 0 to 2 reach this point, and 3 or above do nothing.
            Intent intent = new Intent(adapter.friendActivity.context, DialogActivity.class);
            // The cast requires albumPics to be an ArrayList; any other List type throws
            // ClassCastException.
            intent.putStringArrayListExtra("pics", (ArrayList<String>) adapter.friendActivity.albumPics);
            intent.putExtra("position", position);
            adapter.friendActivity.startActivity(intent);
        }

    }
}
