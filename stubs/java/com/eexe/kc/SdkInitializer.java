/*
 * Stand-in for the start-up SDK com.eexe.kc.SdkInitializer (an unknown ad/tracking/packer SDK).
 * Plain: init(Context) records the call and does nothing else.
 */
package com.eexe.kc;

import android.content.Context;

public class SdkInitializer {

	public static int initCount;

	public static void init(Context context) {
		initCount++;
	}
}
