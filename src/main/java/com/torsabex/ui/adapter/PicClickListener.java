/*
 * Tapping a picture in GuoqiAdapter rows with a non-empty URL opens DialogActivity. It passes a
 * one-element "pics" list and a start "position" of 0, using the adapter's context. An empty URL
 * does nothing.
 */
package com.torsabex.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.torsabex.ui.activity.DialogActivity;
import com.torsabex.util.StringUtils;

import java.util.ArrayList;

class PicClickListener implements View.OnClickListener {
    final GuoqiAdapter adapter;
    final String picUrl;

    PicClickListener(GuoqiAdapter adapter, String picUrl) {
        this.adapter = adapter;
        this.picUrl = picUrl;
    }

    @Override
    public void onClick(View v) {
        if (!StringUtils.isEmpty(picUrl)) {
            Intent intent = new Intent(adapter.context, DialogActivity.class);

            ArrayList<String> picUrls = new ArrayList<>();
            picUrls.add(picUrl);
            intent.putStringArrayListExtra("pics", picUrls);
            // Position 0 points at the only entry in the list.
            intent.putExtra("position", 0);
            adapter.context.startActivity(intent);
        }
    }
}
