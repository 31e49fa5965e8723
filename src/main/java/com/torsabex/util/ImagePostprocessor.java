/*
 * Fresco postprocessor that turns a decoded image grey in place: it copies the bitmap, then
 * redraws the copy onto the original through a zero-saturation colour filter.
 */
package com.torsabex.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.facebook.imagepipeline.request.BasePostprocessor;

/** 把图片变成灰色（已删除的产品） */
public class ImagePostprocessor extends BasePostprocessor {

	@Override
	public String getName() {
		return "greyPostprocessor";
	}

	@Override
	public void process(Bitmap bitmap) {
		// The untouched copy serves as the draw source because the canvas writes into the original
		// bitmap's own pixels. The copy is recycled as soon as it has been drawn.
		Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
		ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(matrix));
		new Canvas(bitmap).drawBitmap(copy, 0, 0, paint);
		copy.recycle();
	}
}
