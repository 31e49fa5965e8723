/*
 * Replacement for the blur-effect demo's BitmapSaver (com.npi.blureffect), written from its callers
 * ui/activity/FriendBlurTask and ui/consultation/BlurBitmapTask: save(bitmap, file) writes the
 * bitmap to the file as PNG; a failure is logged, not thrown (the callers have no try).
 */
package com.npi.blureffect;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {

	public static void save(Bitmap bitmap, File file) {
		if (bitmap == null || file == null) {
			return;
		}
		FileOutputStream out = null;
		try {
			File dir = file.getParentFile();
			if (dir != null && !dir.exists()) {
				dir.mkdirs();
			}
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
		} catch (IOException e) {
			Log.w("BitmapSaver", "cannot save " + file, e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
