/*
 * Single no-argument callback that callers implement to load more content.
 */
package com.torsabex.widgets;

public interface OnLoadMoreListener {
    /**
     * 滚动到底部时回调
     */
    void onLoadMore();
}
