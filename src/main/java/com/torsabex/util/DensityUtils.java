/*
 * Static helpers for screen metrics, unit conversion, keyboard hiding, view snapshots and gallery
 * Uri lookup; each method reads only the Context or View it is given and keeps no state.
 */
package com.torsabex.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class DensityUtils {

	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3 dp at
		// density 1.5 is 4.5, plus 0.5 gives 5.0, cast to 5.
		return (int) (dp * scale + 0.5f);
	}

	public static int spToPx(Context context, float sp) {
		float scale = context.getResources().getDisplayMetrics().scaledDensity;
		// scaledDensity follows the user's font size setting, so sp results change with it while
		// dp results do not.
		return (int) (sp * scale + 0.5f);
	}

	/** [宽, 高]，单位px */
	public static int[] getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[]{dm.widthPixels, dm.heightPixels};
	}

	public static int getStatusBarHeight(Context context) {
		int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// Looks up the platform's status_bar_height dimension by name and returns 0 when no such
		// id exists.
		return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/** 把View画成Bitmap */
	public static Bitmap getViewBitmap(View view) {
		// A view that has not been laid out has width or height 0, and createBitmap throws
		// IllegalArgumentException in that case.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** 隐藏软键盘 */
	public static void hideKeyboard(Context context) {
		// Non-Activity contexts have no current focus to query, so the method returns without
		// doing anything.
		if (!(context instanceof Activity)) {
			return;
		}
		View focus = ((Activity) context).getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** 相册返回的Uri转文件路径 */
	public static String getRealPathFromUri(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			// file: Uris already carry the path; other Uris are resolved through the content
			// resolver's DATA column.
			return uri.getPath();
		}
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Reached when the query yields no row or throws; the finally block has already closed the
		// cursor.
		return null;
	}
}
