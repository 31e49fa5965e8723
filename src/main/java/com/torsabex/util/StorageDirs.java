package com.torsabex.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageDirs {

	/** 存储卡可用时在存储卡根目录下，否则在应用缓存目录下 */
	public static File getStorageDir(Context context, String name) {
		File base = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			base = Environment.getExternalStorageDirectory();
		}
		if (base == null || !base.canWrite()) {
			base = context.getCacheDir();
		}
		File dir = new File(base, name);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
}
