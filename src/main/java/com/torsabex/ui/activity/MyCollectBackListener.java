/*
 * Click listener that finishes the MyCollect activity it holds, whichever view was clicked.
 */
package com.torsabex.ui.activity;

import android.view.View;

class MyCollectBackListener implements View.OnClickListener {

    final MyCollect activity;

    MyCollectBackListener(MyCollect activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
