/*
 * Stand-in for the wkvideoplayer library's Video model (obfuscated `model.a`): one video with its
 * list of addresses; a(ArrayList<VideoUrl>) sets them.
 */
package com.android.tedcoder.wkvideoplayer.model;

import java.util.ArrayList;

public class a {

	ArrayList<VideoUrl> urls = new ArrayList<VideoUrl>();

	/** 设置播放地址列表 */
	public void a(ArrayList<VideoUrl> urls) {
		this.urls = urls;
	}

	/** 第 index 个地址，没有时为 null */
	public String urlAt(int index) {
		return urls == null || index < 0 || index >= urls.size() || urls.get(index) == null ? null : urls.get(index).url;
	}
}
