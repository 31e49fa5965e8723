/*
 * Handles the main action button of SelectedActivity, sending the user by submit2Type to a submit,
 * reply or reason screen. The submit path first compares the user's current coins with the
 * activity's required coins. When the user has too few, it shows a dismiss-only dialog instead.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.view.View;

import com.torsabex.widgets.ConfirmsDialog;

class SelectedActivityClickListener implements View.OnClickListener {

    final SelectedActivity activity;

    SelectedActivityClickListener(SelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored in state 3. Otherwise submit2Type picks the screen: 0 for
        // SubmitActivity or the coin dialog, 1 for ReplyActivity, 2 for ReasonActivity.
        if (activity.submit2Type != 3) {
            if (activity.submit2Type == 0) {
                // check user's coins
                if (activity.userInfo.getCurrIntegral() < activity.activityInfo.getUseIntegral()) {
                    ConfirmsDialog.Builder builder = new ConfirmsDialog.Builder(activity.context);
                    builder.setMessage("金币不足，无法参加本活动。\n猛戳我的页面左上角金币去邀请小伙伴吧！");
                    builder.setPositiveButton("确定", new CoinDialogDismissListener(this));
                    builder.create().show();
                } else {
                    Intent intent = new Intent(activity.context, SubmitActivity.class);
                    intent.putExtra("activiteId", activity.activityInfo.getId());
                    // This uses request code 2, the same code as the ReplyActivity branch below.
                    activity.startActivityForResult(intent, 2);
                }
            } else if (activity.submit2Type == 1) {
                Intent intent = new Intent(activity.context, ReplyActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("activityId", activity.activityInfo.getId());
                activity.startActivityForResult(intent, 2);
            } else if (activity.submit2Type == 2) {
                Intent intent = new Intent(activity.context, ReasonActivity.class);
                intent.putExtra("activity", activity.activityInfo);
                // It is started without asking for a result, unlike the other two branches.
                activity.startActivity(intent);
            }
        }
    }
}
