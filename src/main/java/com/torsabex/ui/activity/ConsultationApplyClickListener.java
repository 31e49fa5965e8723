/*
 * Handles the action button of one consultation row, choosing a screen from the item state
 * captured when the row was bound. For an open item it leads to a reply screen, a
 * not-enough-points dialog or the submit form. For a finished trial item that was approved, it
 * opens a reply screen for a result.
 */
package com.torsabex.ui.activity;

import android.content.Intent;
import android.view.View;

import com.torsabex.MyApplication;
import com.torsabex.model.Activity2;

class ConsultationApplyClickListener implements android.view.View.OnClickListener {
   
   final com.torsabex.ui.activity.ConsultationTypeAdapter adapter;
   /**
    * The item's finished flag as it was at bind time; each bind creates a new listener, so this
    * matches what the row shows.
    */
   final boolean ended;
   final int type;
   final com.torsabex.model.Activity2 activity;

   ConsultationApplyClickListener(ConsultationTypeAdapter adapter, boolean ended, int type, Activity2 activity) {
      this.adapter = adapter;
      this.ended = ended;
      this.type = type;
      this.activity = activity;
   }

   public void onClick(View view) {
      Intent intent;
      if (!ended) {
         // applied is checked first; only type 1 then opens a reply, and type 2 does nothing.
         if (activity.isApplied()) {
            if (type == 1) {
               intent = new Intent(adapter.context, ReplyActivity.class);
               // Type 3 is sent for an applied, still-open interactive item, and type 2 below for
               // a finished, approved trial item.
               intent.putExtra("type", 3);
               intent.putExtra("activityId", activity.getId());
               adapter.activity.startActivity(intent);
            }
         }
         else if (MyApplication.getInstance().getUserInfo().getCurrIntegral() < activity.getUseIntegral()) {
             com.torsabex.widgets.ConfirmsDialog.Builder builder = new com.torsabex.widgets.ConfirmsDialog.Builder(adapter.context);
			 builder.setMessage("金币不足，无法参加本活动。\n猛戳我的页面左上角金币去邀请小伙伴吧！");
			 builder.setPositiveButton("确定", new DialogDismissListener(this));
			 builder.create().show();
         }
         else {
             intent = new Intent(adapter.context, SubmitActivity.class);
			 // The submit form receives the id under "activiteId", unlike "activityId" used for
			 // ReplyActivity, so SubmitActivity must read this exact key.
			 intent.putExtra("activiteId", activity.getId());
			 adapter.activity.startActivity(intent);
         }
      }
      else if (type == 2 && activity.isApproved()) {
         intent = new Intent(adapter.context, ReplyActivity.class);
		 intent.putExtra("type", 2);
		 intent.putExtra("activityId", activity.getId());
		 // Request code 10 lets ConsultationTypeActivity recognise the result of this report
		 // screen when it returns.
		 adapter.activity.startActivityForResult(intent, 10);
      }
	}
}
