/*
 * Turns the like toggle into calls on the handler's activity: checked calls likeNews and unchecked
 * calls unlikeNews. Any setChecked that changes the state triggers one of them too.
 */
package com.torsabex.ui.activity;

import android.widget.CompoundButton;

class LikeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SelectedDetailResponseHandler parent;

    LikeCheckedListener(SelectedDetailResponseHandler selectedDetailResponseHandler) {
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
