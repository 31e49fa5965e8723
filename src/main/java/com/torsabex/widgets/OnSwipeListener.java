/*
 * No-argument callback that PinnedHeaderExpandableListView fires once per gesture when a
 * horizontal drag begins.
 */
package com.torsabex.widgets;

public interface OnSwipeListener {
    /**
     * 列表中的一行开始左右滑动时回调
     */
    void onSwipe();
}
