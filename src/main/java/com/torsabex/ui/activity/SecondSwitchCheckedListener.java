package com.torsabex.ui.activity;

import android.widget.CompoundButton;

class SecondSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SelectedDetailResponseHandler parent;

    SecondSwitchCheckedListener(SelectedDetailResponseHandler selectedDetailResponseHandler) {
        this.parent = selectedDetailResponseHandler;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            parent.activity.likeNews();
        } else {
            parent.activity.unlikeNews();
        }
    }
}
