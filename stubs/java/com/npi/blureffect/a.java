/*
 * Replacement for the blur-effect demo's obfuscated twin of BlurUtils (com.npi.blureffect.a),
 * called by ui/consultation/BlurBitmapTask: a(context, bitmap, radius) is BlurUtils.blur.
 */
package com.npi.blureffect;

import android.content.Context;
import android.graphics.Bitmap;

public class a {

	public static Bitmap a(Context context, Bitmap source, int radius) {
		return BlurUtils.blur(context, source, radius);
	}
}
