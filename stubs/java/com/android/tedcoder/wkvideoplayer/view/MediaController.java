/*
 * Stand-in for the wkvideoplayer library's MediaController (com.android.tedcoder.wkvideoplayer.view):
 * here only its PageType, the player shown small (SHRINK) or full screen (EXPAND); the stand-in
 * player draws its own controller bar.
 */
package com.android.tedcoder.wkvideoplayer.view;

public class MediaController {

	public enum PageType {
		SHRINK, EXPAND
	}
}
