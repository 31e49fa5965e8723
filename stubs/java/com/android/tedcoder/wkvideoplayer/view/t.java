/*
 * Stand-in for the wkvideoplayer library's play callback (obfuscated `view.t`), implemented by
 * ui/activity/SelectedVideoPlayerListener: a() the full-screen button was pressed, b() playing ended
 * (the player was closed).
 */
package com.android.tedcoder.wkvideoplayer.view;

public interface t {

	/** 切换全屏 */
	void a();

	/** 播放结束 */
	void b();
}
