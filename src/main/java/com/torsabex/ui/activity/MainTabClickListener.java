/*
 * Forwards each tab click, with the clicked view, to MainActivity.onTabClicked, and holds no state
 * of its own.
 */
package com.torsabex.ui.activity;

import android.view.View;

class MainTabClickListener implements View.OnClickListener{
    final MainActivity activity;

    MainTabClickListener(MainActivity mainActivity) {
        activity=mainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onTabClicked(v);
    }
}
