package com.torsabex.ui.activity;

import android.content.Intent;

/**
 * Opens the detail screen for one news item.
 */
class ConsultationItemClickListener implements android.view.View.OnClickListener {

   final com.torsabex.ui.activity.ConsultationActivityAdapter adapter;

   final com.torsabex.model.CollectItem item;

   ConsultationItemClickListener(com.torsabex.ui.activity.ConsultationActivityAdapter consultationactivityadapter, com.torsabex.model.CollectItem collectitem) {
      super();
      this.adapter = consultationactivityadapter;
      this.item = collectitem;
   }

   public void onClick(android.view.View view) {
      Intent intent = new Intent(adapter.context, com.torsabex.ui.activity.SelectedActivity.class);
      // The item travels under "newInfo", which the detail screen must read under the same key.
      intent.putExtra("newInfo", item);
      adapter.activity.startActivity(intent);
   }
}
