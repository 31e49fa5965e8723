/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent). Plain: nothing is
 * sent; each call is recorded (counters and the last event) and nothing else happens.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static int resumeCount;
	public static int pauseCount;
	public static int onlineConfigCount;
	/** 最近一次调用："onResume" / "onPause" / "updateOnlineConfig" */
	public static String lastCall;

	public static void onResume(Context context) {
		resumeCount++;
		lastCall = "onResume";
	}

	public static void onPause(Context context) {
		pauseCount++;
		lastCall = "onPause";
	}

	public static void updateOnlineConfig(Context context) {
		onlineConfigCount++;
		lastCall = "updateOnlineConfig";
	}
}
