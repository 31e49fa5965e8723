/*
 * Opens the terms page in WebActivity when the attached view is clicked, passing the page address
 * to it under the "url" extra.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.view.View;

class AboutTermsClickListener implements View.OnClickListener{
    final AboutActivity activity;

    AboutTermsClickListener(AboutActivity about){
        activity=about;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, WebActivity.class);
        intent.putExtra("url", "http://app.example:8080/web/ws/term/view");
        activity.startActivity(intent);
    }
}
