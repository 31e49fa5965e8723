/*
 * No-argument callback that PullView invokes when a release starts a refresh.
 */
package com.torsabex.widgets;

public interface OnPullRefreshListener {
    /**
     * 下拉超过刷新距离并松手后回调
     */
    void onRefresh();
}
