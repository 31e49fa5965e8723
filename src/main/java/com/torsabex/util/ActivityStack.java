/*
 * Keeps a static stack of weak references to activities. finishAll uses it to close every pushed
 * activity, newest first, while the stack itself keeps no destroyed activity in memory. Entries
 * leave the stack only by being popped.
 */
package com.torsabex.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class ActivityStack {

	private static Stack<WeakReference<Activity>> activities = new Stack<WeakReference<Activity>>();

	public static void push(Activity activity) {
		activities.push(new WeakReference<Activity>(activity));
	}

	public static void finishAll() {
		while (!activities.isEmpty())
			finishTop();
	}

	public static void finishTop() {
		// Popping an empty stack throws EmptyStackException, so callers check first, as finishAll
		// does; a reference that has already been cleared is simply dropped.
		Activity top = activities.pop().get();
		if (top != null) {
			if (!top.isFinishing())
				top.finish();
		}
	}


}
