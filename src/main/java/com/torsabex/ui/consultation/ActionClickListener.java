/*
 * Handles a tap on an activity row's action button and picks a screen from the activity's state.
 * An ended, approved type 2 activity opens ReplyActivity with type 2 for a result under request
 * code 10, which ConsultationFragment.onActivityResult answers by reloading the feed. A running
 * activity the user has applied to opens ReplyActivity with type 3 when its type is 1. Any other
 * running activity first compares the user's coins with its cost: a shortfall shows a dialog,
 * otherwise SubmitActivity opens.
 */
package com.torsabex.ui.consultation;

import android.content.Intent;
import android.view.View;

import com.torsabex.MyApplication;
import com.torsabex.model.Activity2;
import com.torsabex.ui.activity.ReplyActivity;
import com.torsabex.ui.activity.SubmitActivity;
import com.torsabex.widgets.ConfirmsDialog;

class ActionClickListener implements View.OnClickListener
{
    final ConsultationAdapter adapter;
    /**
     * ended and status are taken in bindView from isFinished() and getType(); the applied and
     * approved flags are instead read from activity on each tap.
     */
    final boolean ended;
    final int status;
    final Activity2 activity;

    ActionClickListener(ConsultationAdapter adapter, boolean ended, int status, Activity2 activity)
    {
        this.adapter = adapter;
        this.ended = ended;
        this.status = status;
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        if (this.ended) {
            if ((this.status == 2) && (this.activity.isApproved())) {
                Intent intent = new Intent(this.adapter.context, ReplyActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("activityId", this.activity.getId());
                this.adapter.fragment.startActivityForResult(intent, 10);
            }

        } else if (this.activity.isApplied()) {
            if (this.status == 1)
            {
                Intent intent = new Intent(this.adapter.context, ReplyActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("activityId", this.activity.getId());
                this.adapter.fragment.startActivity(intent);
            }

        } else {
            // A balance equal to the cost counts as enough; only a strictly smaller balance shows
            // the dialog.
            if (MyApplication.getInstance().getUserInfo().getCurrIntegral() < this.activity.getUseIntegral()) {
                final ConfirmsDialog.Builder builder = new ConfirmsDialog.Builder(this.adapter.context);
                builder.setMessage("金币不足，无法参加本活动。\n猛戳我的页面左上角金币去邀请小伙伴吧！");
                builder.setPositiveButton("确定", new DismissClickListener(this));
                builder.create().show();

            } else {
                final Intent intent = new Intent(this.adapter.context, SubmitActivity.class);
                intent.putExtra("activiteId", this.activity.getId());
                this.adapter.fragment.startActivity(intent);
            }

        }
    }

}
