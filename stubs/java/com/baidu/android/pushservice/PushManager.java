/*
 * Stand-in for the Baidu push SDK (com.baidu.android.pushservice.PushManager). Plain: no push
 * service here; startWork/stopWork record the call in static fields and do nothing else.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

	/** 最近一次 startWork 的参数；stopWork 后 working 为 false */
	public static boolean working;
	public static int loginType;
	public static String apiKey;
	public static int startCount;
	public static int stopCount;

	public static void startWork(Context context, int type, String key) {
		working = true;
		loginType = type;
		apiKey = key;
		startCount++;
	}

	public static void stopWork(Context context) {
		working = false;
		stopCount++;
	}
}
