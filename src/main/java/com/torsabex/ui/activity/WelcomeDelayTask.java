/*
 * Timer task that hands navigation to the activity's handler, so that it runs on the handler's
 * thread rather than the timer thread.
 */
package com.torsabex.ui.activity;

class WelcomeDelayTask extends java.util.TimerTask {

   final WelcomeAcitvity activity;

   WelcomeDelayTask(WelcomeAcitvity activity) {
      this.activity = activity;
   }

   public void run() {
      activity.handler.post(new WelcomeNavigateRunnable(this));
   }
}
