/*
 * Opens DialogActivity for a tapped comment picture. It hands over the adapter's whole URL list
 * under "pics" and the tapped index under "position", so the viewer can start at that picture and
 * move among the others.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.view.View;

class PicClickListener implements View.OnClickListener {

    final CommentPicAdapter adapter;

    final int position;

    PicClickListener(final CommentPicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity.context,
                DialogActivity.class);
        intent.putStringArrayListExtra("pics", adapter.pics);
        intent.putExtra("position", position);
        adapter.activity.startActivity(intent);
    }

}
