package com.torsabex.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.torsabex.AppConstants;
import com.torsabex.util.StringUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

/**
 * Once the avatar has loaded, a cached background file is shown if it exists. Otherwise the loaded
 * bitmap is handed to blurAndSaveBackground.
 */
class FriendAvatarLoadingListener extends SimpleImageLoadingListener {
	final FriendActivity activity;

	FriendAvatarLoadingListener(FriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		// Without an avatar URL there is no cache file name, so no background is set.
		if (!StringUtils.isEmpty(activity.friend.getAvatarUrl())) {
			String imageUrl = activity.friend.getAvatarUrl();
			// Cached blurred background, named after the avatar URL path
			File file = new File(AppConstants.SDCARD_ROOT + "torsabex/Cache/"
					+ imageUrl.replace("http://wx.qlogo.cn/", "")
							.replaceAll("/", "") + ".jpg");
			if (!file.exists()) {
				activity.blurAndSaveBackground(loadedImage, file);
			} else {
				activity.showBackground(file);
			}
		}
	}

}
