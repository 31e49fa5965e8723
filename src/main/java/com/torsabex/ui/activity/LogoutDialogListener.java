/*
 * Logs the user out when the dialog's confirm button is pressed. It clears the stored account
 * preferences, finishes all tracked activities, clears the cached user, friend and product data
 * and the "home" object store, then opens LoginActivity, finishes the settings screen and stops
 * push work.
 */
package com.torsabex.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.torsabex.MyApplication;
import com.torsabex.util.ActivityStack;
import com.torsabex.util.PrefsObjectStore;
import com.baidu.android.pushservice.PushManager;

@SuppressWarnings({ "static-access" })
class LogoutDialogListener implements DialogInterface.OnClickListener {

	private final SetActivity activity;

	LogoutDialogListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		SharedPreferences prefs = activity.getSharedPreferences(
				"sp_account", Context.MODE_PRIVATE);
		// Clearing "sp_account" removes every saved account value, not only the login fields.
		prefs.edit().clear().commit();
		ActivityStack.finishAll();
		MyApplication.getInstance().setUserInfo(null);
		MyApplication
				.getInstance().friendList = null;
		MyApplication
				.getInstance().productList = null;
		// The "home" store is cleared too, so the next user does not see the previous user's
		// cached home data.
		new PrefsObjectStore(activity, "home").clear();
		Intent i = new Intent(activity.context,
				LoginActivity.class);
		activity.startActivity(i);
		activity.finish();
		// Push work is stopped through the application context, which outlives this finishing
		// activity.
		PushManager.stopWork(activity.getApplicationContext());
	}

}
