/*
 * Restarts loading by clearing isLoadingMore before calling loadData, so loadData treats this as a
 * fresh load rather than a request for more items.
 */
package com.torsabex.ui.activity;

class ConsultationRefreshRunnable implements Runnable {

   final com.torsabex.ui.activity.ConsultationRefreshHandler handler;

   ConsultationRefreshRunnable(com.torsabex.ui.activity.ConsultationRefreshHandler consultationrefreshhandler) {
      super();
      this.handler = consultationrefreshhandler;
   }

   public void run() {
      handler.activity.isLoadingMore = false;
      handler.activity.loadData();
   }
}
