/*
 * Opens SelectedActivity for a tapped consultation row. It passes the item's type under "status"
 * and the Activity2 itself under "activity", whatever the item's finished or applied state.
 */
package com.torsabex.ui.activity;

import android.content.Intent;

class ConsultationTypeClickListener implements android.view.View.OnClickListener {

   final com.torsabex.ui.activity.ConsultationTypeAdapter adapter;

   /**
    * Holds the Activity2 type that ConsultationTypeAdapter read for this row, not a separate
    * status field.
    */
   final int status;

   final com.torsabex.model.Activity2 activity;

   ConsultationTypeClickListener(com.torsabex.ui.activity.ConsultationTypeAdapter consultationtypeadapter, int i, com.torsabex.model.Activity2 activity2) {
      super();
      this.adapter = consultationtypeadapter;
      this.status = i;
      this.activity = activity2;
   }

   public void onClick(android.view.View view) {
      Intent intent = new Intent(adapter.context, com.torsabex.ui.activity.SelectedActivity.class);
      intent.putExtra("status", status);
      intent.putExtra("activity", activity);
      adapter.activity.startActivity(intent);
   }
}
