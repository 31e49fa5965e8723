/*
 * Declares one load callback that reports its outcome as a boolean.
 */
package com.torsabex.widgets;

public interface ScrollLoadListener {
    /**
     * 下拉超过刷新距离并松手后回调
     */
    boolean onLoadMore();
}
