/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelmsg.WXImageObject): a shared image, kept as
 * PNG bytes as the SDK does.
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXImageObject implements WXMediaMessage.IMediaObject {

	public byte[] imageData;

	public WXImageObject(Bitmap bitmap) {
		if (bitmap != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			imageData = out.toByteArray();
		}
	}
}
