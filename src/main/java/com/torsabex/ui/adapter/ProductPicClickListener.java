/*
 * Tapping a product thumbnail with a non-empty picture URL opens DialogActivity, showing that
 * single picture. It receives the bare cover URL without the "-productThumb" suffix, so the dialog
 * gets the base image address.
 */
package com.torsabex.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.torsabex.ui.activity.DialogActivity;
import com.torsabex.util.StringUtils;

import java.util.ArrayList;

class ProductPicClickListener implements View.OnClickListener {
    final ProductExpandableAdapter adapter;
    final String picUrl;

    ProductPicClickListener(ProductExpandableAdapter adapter, String picUrl) {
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
            intent.putExtra("position", 0);
            // Start at index 0, the only picture in the list.
            adapter.context.startActivity(intent);
        }
    }
}
