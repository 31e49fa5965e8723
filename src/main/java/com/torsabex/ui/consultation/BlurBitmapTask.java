/*
 * Makes a blurred copy of a bitmap for ProfileFragment and shows it on the avatar. It round-trips
 * the source through PNG bytes to get a fresh full-size decode, blurs that copy with radius 25,
 * and saves it to a file if one was given. Finally it hands the result to BlurResultUpdater on the
 * UI thread.
 */
package com.torsabex.ui.consultation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.npi.blureffect.BitmapSaver;
import com.npi.blureffect.BlurUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

class BlurBitmapTask implements Runnable {
    final File file;
    final Bitmap bitmap;
    final ProfileFragment fragment;

    BlurBitmapTask(ProfileFragment fragment, Bitmap sourceBitmap, File blurBitmapFile) {
        this.fragment = fragment;
        this.bitmap = sourceBitmap;
        this.file = blurBitmapFile;
    }

    @Override
    public void run() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes at full resolution, so a 400x400 source gives a 400x400 copy.
        int bitmapSampleSize = 1;
        options.inSampleSize = bitmapSampleSize;
        Bitmap blurredBitmap;

        ByteArrayOutputStream compressOStream = new ByteArrayOutputStream();
        // Quality 100 is ignored for lossless PNG, so the decoded copy holds the same pixels as
        // the source.
        this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, compressOStream);
        ByteArrayInputStream isBm = new ByteArrayInputStream(compressOStream.toByteArray());
        options.inJustDecodeBounds = false;
        // Because inJustDecodeBounds is false, pixels are actually decoded, and the blur works on
        // this new bitmap rather than on the one the fragment passed in.
        Bitmap bitmapCopy = BitmapFactory.decodeStream(isBm, null, options);
        blurredBitmap = BlurUtils.blur(this.fragment.getActivity(), bitmapCopy, 25);
        // A null file means the blurred image is shown but not stored.
        if (this.file != null) {
            BitmapSaver.save(blurredBitmap, this.file);
        }
        // Views may only be changed on the UI thread, so the avatar update is posted there instead
        // of being done here.
        fragment.getActivity().runOnUiThread(new BlurResultUpdater(this, blurredBitmap));
    }
}
