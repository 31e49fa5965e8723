/*
 * Sends the reply button by submitType. Type 0 opens ReplyActivity as type 3 with request code 1,
 * 1 shows ReasonActivity, 2 opens ReplyActivity as type 2 with code 2, and 3 ignores the click.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.view.View;

class SelectedReplyClickListener implements View.OnClickListener {

    final SelectedActivity activity;

    SelectedReplyClickListener(SelectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.submitType != 3) {
            if (activity.submitType == 0) {
                Intent intent = new Intent(activity.context, ReplyActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("activityId", activity.activityInfo.getId());
                // Request code 1 differs from the code 2 used by the type 2 reply and by
                // SelectedActivityClickListener.
                activity.startActivityForResult(intent, 1);
            } else if (activity.submitType == 1) {
                Intent intent = new Intent(activity.context, ReasonActivity.class);
                intent.putExtra("activity", activity.activityInfo);
                activity.startActivity(intent);
            } else if (activity.submitType == 2) {
                Intent intent = new Intent(activity.context, ReplyActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("activityId", activity.activityInfo.getId());
                activity.startActivityForResult(intent, 2);
            }
        }
    }
}
