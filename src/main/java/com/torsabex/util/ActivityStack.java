package com.torsabex.util;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {

	private static Stack<Activity> activities = new Stack<Activity>();

	public static void push(Activity activity) {
		activities.push(activity);
	}

	public static void finishAll() {
		while (!activities.isEmpty())
			finishTop();
	}

	public static void finishTop() {
		Activity top = activities.pop();
		if (top != null) {
			if (!top.isFinishing())
				top.finish();
		}
	}


}
