/*
 * Click handler that closes SubmitActivity without sending anything.
 */
package com.torsabex.ui.activity;

class SubmitFinishListener implements android.view.View.OnClickListener {
   
   final SubmitActivity activity;

   SubmitFinishListener(SubmitActivity activity) {
      this.activity = activity;
   }

   public void onClick(android.view.View view) {
      activity.finish();
   }
}
