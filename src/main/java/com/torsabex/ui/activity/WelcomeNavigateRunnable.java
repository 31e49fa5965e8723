/*
 * Chooses the first screen after the welcome delay: MainActivity when user info is present,
 * LoginActivity otherwise, opened through openActivity with true.
 */
package com.torsabex.ui.activity;

import android.content.Intent;

import com.torsabex.MyApplication;

class WelcomeNavigateRunnable implements java.lang.Runnable {

	final WelcomeDelayTask task;

	WelcomeNavigateRunnable(WelcomeDelayTask task) {
		this.task = task;
	}

	public void run() {
		try {
			// Blocks the handler's thread for another half second before navigating; an interrupt
			// only prints the trace and continues.
			Thread.sleep(500L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Intent intent = null;
		if (MyApplication.getInstance().getUserInfo() != null)
			intent = new Intent(task.activity, MainActivity.class);
		else
			intent = new Intent(task.activity, LoginActivity.class);
		task.activity.openActivity(intent, true);
	}
}
