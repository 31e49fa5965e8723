package com.torsabex;

import android.os.Environment;

/**
 * 全局常量
 */
public class AppConstants {

	// SD 卡根目录（以 / 结尾），拍照和缓存图片存在其下
	public static final String SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

}
