/*
 * Replacement for the blur-effect demo's BlurUtils (com.npi.blureffect), written from its callers
 * ui/activity/FriendBlurTask and ui/consultation/BlurBitmapTask: blur(context, bitmap, radius)
 * returns a new, blurred copy (three passes of a box blur, which approximate a Gaussian blur).
 */
package com.npi.blureffect;

import android.content.Context;
import android.graphics.Bitmap;

public class BlurUtils {

	public static Bitmap blur(Context context, Bitmap source, int radius) {
		if (source == null) {
			return null;
		}
		int w = source.getWidth();
		int h = source.getHeight();
		int[] pixels = new int[w * h];
		source.getPixels(pixels, 0, w, 0, 0, w, h);
		if (radius > 0 && w > 0 && h > 0) {
			int[] tmp = new int[w * h];
			for (int pass = 0; pass < 3; pass++) {
				boxBlur(pixels, tmp, w, h, radius, true);
				boxBlur(tmp, pixels, w, h, radius, false);
			}
		}
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, w, 0, 0, w, h);
		return result;
	}

	/**
	 * 一维盒式模糊：horizontal 为 true 时按行，否则按列；边缘像素向外延伸。
	 */
	private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
		int lines = horizontal ? h : w;
		int len = horizontal ? w : h;
		int window = radius * 2 + 1;
		for (int line = 0; line < lines; line++) {
			int base = horizontal ? line * w : line;
			int step = horizontal ? 1 : w;
			long a = 0, r = 0, g = 0, b = 0;
			for (int k = -radius; k <= radius; k++) {
				int p = in[base + clamp(k, len) * step];
				a += p >>> 24;
				r += (p >> 16) & 0xFF;
				g += (p >> 8) & 0xFF;
				b += p & 0xFF;
			}
			for (int i = 0; i < len; i++) {
				out[base + i * step] = (int) ((a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window));
				int pOut = in[base + clamp(i - radius, len) * step];
				int pIn = in[base + clamp(i + radius + 1, len) * step];
				a += (pIn >>> 24) - (pOut >>> 24);
				r += ((pIn >> 16) & 0xFF) - ((pOut >> 16) & 0xFF);
				g += ((pIn >> 8) & 0xFF) - ((pOut >> 8) & 0xFF);
				b += (pIn & 0xFF) - (pOut & 0xFF);
			}
		}
	}

	private static int clamp(int i, int len) {
		return i < 0 ? 0 : (i >= len ? len - 1 : i);
	}
}
