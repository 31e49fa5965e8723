package com.torsabex.ui.activity;

import android.content.Intent;

import com.torsabex.MyApplication;

/**
 * Chooses the next screen by whether the application holds a session.
 */
class WelcomeNavigateRunnable implements java.lang.Runnable {

	final com.torsabex.ui.activity.WelcomeDelayTask task;

	WelcomeNavigateRunnable(com.torsabex.ui.activity.WelcomeDelayTask welcomedelaytask) {
		super();
		this.task = welcomedelaytask;
	}

	public void run() {
		try {
			// Blocks the handler's thread for 500 ms before choosing, which adds to the timer's
			// delay.
			Thread.sleep(500L);
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}
		Intent intent = null;
		// A non-null session goes to the main screen; without one the user is sent to login.
		if (MyApplication.getInstance().getUserInfo() != null)
			intent = new Intent(task.activity, com.torsabex.ui.activity.MainActivity.class);
		else
			intent = new Intent(task.activity, com.torsabex.ui.activity.LoginActivity.class);
		task.activity.openActivity(intent, true);
	}
}
