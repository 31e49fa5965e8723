/*
 * Stand-in for the wkvideoplayer library's Video model: one video with its list of addresses;
 * setVideoUrl(ArrayList<VideoUrl>) sets them.
 */
package com.android.tedcoder.wkvideoplayer.model;

import java.util.ArrayList;

public class Video {

	ArrayList<VideoUrl> urls = new ArrayList<VideoUrl>();

	/** 设置播放地址列表 */
	public void setVideoUrl(ArrayList<VideoUrl> urls) {
		this.urls = urls;
	}

	/** 第 index 个地址，没有时为 null */
	public String urlAt(int index) {
		return urls == null || index < 0 || index >= urls.size() || urls.get(index) == null ? null : urls.get(index).url;
	}
}
