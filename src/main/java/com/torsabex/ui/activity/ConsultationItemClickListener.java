/*
 * Opens SelectedActivity for one CollectItem from ConsultationNewsAdapter, passing the item under
 * the extra "newInfo". The intent is built with the adapter's context and started from the
 * adapter's activity. Passing the item as an extra requires it to be Serializable or Parcelable.
 */
package com.torsabex.ui.activity;

import android.content.Intent;

class ConsultationItemClickListener implements android.view.View.OnClickListener {

   final ConsultationNewsAdapter adapter;

   final com.torsabex.model.CollectItem item;

   ConsultationItemClickListener(ConsultationNewsAdapter adapter, com.torsabex.model.CollectItem item) {
      this.adapter = adapter;
      this.item = item;
   }

   public void onClick(android.view.View view) {
      Intent intent = new Intent(adapter.context, com.torsabex.ui.activity.SelectedActivity.class);
      intent.putExtra("newInfo", item);
      adapter.activity.startActivity(intent);
   }
}
