/*
 * Opens a different screen for each of seven ProfileFragment menu rows. It maps the clicked view's
 * id to an activity class, builds an explicit Intent with the fragment's context, and starts it
 * through the fragment. The targets are ProductWarn, MyAlbum, MyCollect, StatFriends,
 * AboutActivity, FeekBackActivity and SetActivity. To add a menu row, add its layout id as a new
 * case and register this listener on that view.
 */
package com.torsabex.ui.consultation;

import android.content.Intent;
import android.view.View;

import com.torsabex.ui.activity.AboutActivity;
import com.torsabex.ui.activity.FeekBackActivity;
import com.torsabex.ui.activity.MyAlbum;
import com.torsabex.ui.activity.MyCollect;
import com.torsabex.ui.activity.ProductWarn;
import com.torsabex.ui.activity.SetActivity;
import com.torsabex.ui.activity.StatFriends;
import com.cvgbsgu.dfghud.R;

class MenuClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    MenuClickListener(ProfileFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        // The view id decides the target, so the same listener instance can be shared by all seven
        // rows.
        switch (v.getId()) {
            case R.id.layout_01:
                Intent intent = new Intent(this.fragment.context, ProductWarn.class);
                fragment.startActivity(intent);
                break;
            case R.id.layout_02:
                intent = new Intent(this.fragment.context, MyAlbum.class);
                fragment.startActivity(intent);
                break;
            case R.id.layout_03:
                intent = new Intent(this.fragment.context, MyCollect.class);
                fragment.startActivity(intent);
                break;
            case R.id.layout_04:
                intent = new Intent(this.fragment.context, StatFriends.class);
                fragment.startActivity(intent);
                break;
            case R.id.layout_05:
                intent = new Intent(this.fragment.context, AboutActivity.class);
                fragment.startActivity(intent);
                break;
            case R.id.layout_06:
                intent = new Intent(this.fragment.context, FeekBackActivity.class);
                fragment.startActivity(intent);
                break;
            case R.id.layout_07:
                intent = new Intent(this.fragment.context, SetActivity.class);
                fragment.startActivity(intent);
                break;
            // Clicks from any view whose id is not one of the seven rows are ignored.
            default:
                break;
        }
    }
}
