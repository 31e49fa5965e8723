/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelmsg.SendMessageToWX): the share request
 * (type 2) with its message and scene (chat or moments).
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendMessageToWX {

	private SendMessageToWX() {
	}

	public static class Req extends BaseReq {

		/** 分享到会话 */
		public static final int WXSceneSession = 0;
		/** 分享到朋友圈 */
		public static final int WXSceneTimeline = 1;

		/**
		 * The SDK also has a favourites scene, WXSceneFavorite, which this stub lacks.
		 */
		public WXMediaMessage message;
		public int scene;

		@Override
		public int getType() {
			return 2;
		}
	}
}
