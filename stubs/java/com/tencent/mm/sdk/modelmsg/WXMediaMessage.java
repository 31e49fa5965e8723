/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.modelmsg.WXMediaMessage): a shared message
 * (title, description, thumbnail bytes, media object).
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

	public String title;
	public String description;
	/**
	 * The SDK class can fill this from a Bitmap with setThumbImage, while here it must be set as
	 * bytes.
	 */
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	public interface IMediaObject {
	}
}
