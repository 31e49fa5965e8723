/*
 * Single refresh callback that returns a boolean to its caller.
 */
package com.torsabex.widgets;

public interface PullRefreshListener {
    /**
     * 下拉刷新时回调
     */
    boolean onRefresh();
}
