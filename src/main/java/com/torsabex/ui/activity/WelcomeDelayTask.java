package com.torsabex.ui.activity;

/**
 * Delays the first navigation away from the welcome screen.
 */
class WelcomeDelayTask extends java.util.TimerTask {

   final com.torsabex.ui.activity.WelcomeAcitvity activity;

   WelcomeDelayTask(com.torsabex.ui.activity.WelcomeAcitvity welcomeacitvity) {
      super();
      this.activity = welcomeacitvity;
   }

   public void run() {
      // TimerTask runs on the Timer's own thread, so the navigation is posted to the activity's
      // handler.
      activity.handler.post(new WelcomeNavigateRunnable(this));
   }
}
