/*
 * Runs on the UI thread, posted by BlurBitmapTask, and sets the blurred bitmap on the avatar view
 * of the task's fragment.
 */
package com.torsabex.ui.consultation;

import android.graphics.Bitmap;

class BlurResultUpdater implements Runnable {
    final BlurBitmapTask task;
    final Bitmap blurredBitmap;

    BlurResultUpdater(BlurBitmapTask task, Bitmap blurredBitmap) {
        this.task = task;
        this.blurredBitmap = blurredBitmap;
    }

    @Override
    public void run() {
        task.fragment.avatarView.setImageBitmap(this.blurredBitmap);
    }

}
