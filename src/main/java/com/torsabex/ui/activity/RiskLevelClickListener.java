/*
 * Opens WebActivity on a fixed page, passing a fixed title under "title" and a fixed address under
 * "url" as intent extras.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.view.View;

class RiskLevelClickListener implements View.OnClickListener {

    final ProductDtlNewActivity activity;

    RiskLevelClickListener(final ProductDtlNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context,
                WebActivity.class);
        intent.putExtra("title", "危险指数说明");
        intent.putExtra("url", "http://app.example:8080/web/ws/term/level");
        activity.startActivity(intent);
    }
}
