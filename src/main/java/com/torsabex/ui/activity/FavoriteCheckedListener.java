/*
 * Turns the favorite toggle into calls on the handler's activity: checked calls favoriteNews and
 * unchecked calls unfavoriteNews. Any setChecked that changes the state triggers one of them too.
 */
package com.torsabex.ui.activity;

import android.widget.CompoundButton;

class FavoriteCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SelectedDetailResponseHandler parent;

    FavoriteCheckedListener(SelectedDetailResponseHandler selectedDetailResponseHandler) {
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
