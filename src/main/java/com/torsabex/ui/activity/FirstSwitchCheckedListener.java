package com.torsabex.ui.activity;

import android.widget.CompoundButton;

class FirstSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SelectedDetailResponseHandler parent;

    FirstSwitchCheckedListener(SelectedDetailResponseHandler selectedDetailResponseHandler) {
        this.parent = selectedDetailResponseHandler;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            parent.activity.favoriteNews();
        } else {
            parent.activity.unfavoriteNews();
        }
    }
}
