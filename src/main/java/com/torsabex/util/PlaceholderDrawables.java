/*
 * Holds the shared drawables that FrescoHelper uses as placeholder and failure images; both stay
 * null until assigned.
 */
package com.torsabex.util;

import android.graphics.drawable.ColorDrawable;

public class PlaceholderDrawables {
	public static ColorDrawable placeholder;
	public static ColorDrawable failureImage;
}
