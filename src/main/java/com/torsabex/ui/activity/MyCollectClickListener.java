/*
 * Click listener that forwards every click to the held MyCollect activity's toggleManageMode.
 */
package com.torsabex.ui.activity;

import android.view.View;

class MyCollectClickListener implements View.OnClickListener {

    final MyCollect activity;

    MyCollectClickListener(MyCollect activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleManageMode();
    }
}
