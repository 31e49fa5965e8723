/*
 * Background job that makes a blurred half-size copy of the avatar bitmap, saves it to the cache
 * file and shows it. The saved file lets later avatar loads reuse the result instead of blurring
 * again.
 */
package com.torsabex.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.npi.blureffect.BitmapSaver;
import com.npi.blureffect.BlurUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

class FriendBlurTask implements Runnable {
	final FriendActivity activity;
	final Bitmap bitmap;
	final File file;

	FriendBlurTask(FriendActivity activity, Bitmap bitmap, File file) {
		this.activity = activity;
		this.bitmap = bitmap;
		this.file = file;
	}

	@Override
	public void run() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inSampleSize 2 halves each side on decode, so an 800x600 bitmap becomes 400x300 before
		// blurring.
		options.inSampleSize = 2;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Re-encoding as PNG at quality 100 keeps it lossless; decoding from bytes is what lets
		// the sample size apply.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		ByteArrayInputStream isBm = new ByteArrayInputStream(
				baos.toByteArray());
		options.inJustDecodeBounds = false;
		Bitmap halfSizeCopy = BitmapFactory.decodeStream(isBm, null, options);
		// Blur radius 25 is applied to the reduced copy, which keeps the blur work small.
		final Bitmap blurredBitmap = BlurUtils.blur(activity.context, halfSizeCopy, 25);
		// Saving before display means the next avatar load finds the file and shows it directly.
		BitmapSaver.save(blurredBitmap, file);
		// Views may only be changed on the UI thread, so the image is set through runOnUiThread.
		activity.runOnUiThread(new FriendBlurUiTask(this, blurredBitmap));
	}

}
