/*
 * Stand-in for the wkvideoplayer library's page type (obfuscated `view.g`): the player shown small
 * (SHRINK) or full screen (EXPAND).
 */
package com.android.tedcoder.wkvideoplayer.view;

public enum g {
	SHRINK, EXPAND
}
