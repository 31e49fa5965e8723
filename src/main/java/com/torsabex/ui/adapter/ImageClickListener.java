/*
 * Handles a tap on a carousel page of ImagePagerAdapter. It maps the page position to the list
 * item, then either has the adapter fetch the activity first or opens a screen directly.
 */
package com.torsabex.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.torsabex.model.Activity2;
import com.torsabex.model.ConsultationItem;
import com.torsabex.ui.activity.SelectedActivity;
import com.torsabex.ui.activity.WebActivity;

class ImageClickListener implements View.OnClickListener {

    final ImagePagerAdapter adapter;
    final int position;

    ImageClickListener(ImagePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ConsultationItem item = adapter.items.get(adapter.realPosition(position));
        // Type 1 items whose activity has type 0 are fetched by id through requestActivity, and
        // ActivityInfoHandler then opens SelectedActivity with the fetched copy.
        if (item.getType() == 1 && item.getActivity().getType() == 0) {
            adapter.requestActivity(item);
        } else {
            Intent intent;
            if (item.getType() == 0) {
                intent = new Intent(adapter.context, SelectedActivity.class);
                intent.putExtra("newInfo", item.getNews());
            } else if (item.getType() == 1) {
                intent = new Intent(adapter.context, SelectedActivity.class);
                Activity2 activity = item.getActivity();
                intent.putExtra("status", activity.getType());
                intent.putExtra("activity", activity);
            } else {
                intent = new Intent(adapter.context, WebActivity.class);
                intent.putExtra("title", "网页");
                intent.putExtra("url", item.getUrl());
            }
            adapter.context.startActivity(intent);
        }
    }

}
