/*
 * Stand-in for the wkvideoplayer library's VideoUrl (com.android.tedcoder.wkvideoplayer.model):
 * one playable address; setFormatUrl(String) sets it.
 */
package com.android.tedcoder.wkvideoplayer.model;

public class VideoUrl {

	String url;

	/** 设置播放地址 */
	public void setFormatUrl(String url) {
		this.url = url;
	}
}
