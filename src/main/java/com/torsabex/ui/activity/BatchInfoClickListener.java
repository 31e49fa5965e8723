/*
 * On click, opens WebActivity from the owning SearchPatch, passing a fixed page address under
 * "url" and a fixed page title under "title" for that screen to show.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.view.View;

class BatchInfoClickListener implements View.OnClickListener {

    final SearchPatch patch;

    BatchInfoClickListener(SearchPatch patch) {
        this.patch = patch;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.patch.context, WebActivity.class);
        intent.putExtra("url", "http://app.example:8080/app-web/ws/term/batch");
        intent.putExtra("title", "关于查批号");
        this.patch.startActivity(intent);
    }
}
