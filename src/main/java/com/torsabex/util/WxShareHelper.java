/*
 * Shares a webpage link or an image to WeChat through its SDK. Both share methods build a
 * WXMediaMessage with a 150x150 JPEG thumbnail and pass it to send. send registers the app, checks
 * that WeChat is installed and sends the request to the timeline scene when target is 1; any other
 * target goes to the chat scene.
 */
package com.torsabex.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/** 微信分享：target 0 为会话，1 为朋友圈 */
public class WxShareHelper {

	static final String APP_ID = "YOUR_WECHAT_APP_ID";
	static final int THUMB_SIZE = 150;

	public static void shareWebpage(Context context, int target, String title, String url, Bitmap thumb) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = title;
		if (thumb != null) {
			msg.thumbData = toThumbData(thumb);
		}
		send(context, "webpage", msg, target);
	}

	public static void shareImage(Context context, int target, Bitmap bitmap) {
		WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
		msg.thumbData = toThumbData(bitmap);
		send(context, "img", msg, target);
	}

	static void send(Context context, String type, WXMediaMessage msg, int target) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, false);
		api.registerApp(APP_ID);
		if (!api.isWXAppInstalled()) {
			ToastUtils.showToast(context, "您还没有安装微信");
			return;
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The type prefix plus the current time in milliseconds gives each request its own
		// transaction tag, such as img followed by the time.
		req.transaction = type + System.currentTimeMillis();
		req.message = msg;
		req.scene = target == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		// A false return from sendReq only produces a failure toast. No other error is reported to
		// the caller.
		if (!api.sendReq(req)) {
			ToastUtils.showToast(context, "分享失败");
		}
	}

	/** 缩略图：150x150 的 JPEG */
	static byte[] toThumbData(Bitmap bitmap) {
		// Scales to a 150x150 square whatever the aspect ratio, so non-square images come out
		// stretched.
		Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
		// createScaledBitmap can return the source itself when it is already 150x150. Recycling in
		// that case would destroy the caller's bitmap.
		if (thumb != bitmap) {
			thumb.recycle();
		}
		return out.toByteArray();
	}
}
