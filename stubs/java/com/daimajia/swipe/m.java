/*
 * Replacement for the swipe-layout library's listener (the obfuscated name `m`, the SwipeListener),
 * written from the app's callers (ui/adapter/SwipeStateListener, ProductSwipeListener).
 */
package com.daimajia.swipe;

/**
 * 滑动状态回调：a 开始打开，b 已打开，c 开始关闭，d 已关闭；
 * a(layout,int,int) 位置变化，a(layout,float,float) 手指松开（速度）。
 */
public interface m {

	/** 开始打开 */
	void a(SwipeLayout layout);

	/** 已完全打开 */
	void b(SwipeLayout layout);

	/** 开始关闭 */
	void c(SwipeLayout layout);

	/** 已完全关闭 */
	void d(SwipeLayout layout);

	/** 表层位置变化 */
	void a(SwipeLayout layout, int leftOffset, int topOffset);

	/** 手指松开 */
	void a(SwipeLayout layout, float xvel, float yvel);
}
