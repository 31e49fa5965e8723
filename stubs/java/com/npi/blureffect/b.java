/*
 * Replacement for the blur-effect demo's obfuscated twin of BitmapSaver (com.npi.blureffect.b),
 * called by ui/consultation/BlurBitmapTask: b.a(bitmap, file) is BitmapSaver.save.
 */
package com.npi.blureffect;

import android.graphics.Bitmap;

import java.io.File;

public class b {

	public static void a(Bitmap bitmap, File file) {
		BitmapSaver.save(bitmap, file);
	}
}
