/*
 * Pull-to-refresh layout on PullLayout: the first child moves down with the pull, and a release at
 * or past refreshDistance shows a small ProgressBar at the top, holds the content at that offset
 * and calls the OnPullRefreshListener. New pulls are refused until onRefreshComplete hides the bar
 * and moves the content back to 0.
 */
package com.torsabex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 下拉刷新布局：内容到顶后向下拉，超过 60dp 松手就开始刷新（顶部显示进度条，内容停在下面），
 * 刷新结束后调用 onRefreshComplete 收回。
 */
public class PullView extends PullLayout {

    private OnPullRefreshListener refreshListener;
    /**
     * True from a refreshing release until onRefreshComplete; while it is set, canPull refuses new
     * pulls.
     */
    private boolean refreshing;
    private final ProgressBar progressBar;

    public PullView(Context context) {
        this(context, null);
    }

    public PullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(View.GONE);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        // 16dp of top padding for the spinner; for example 32 px at density 2.0.
        progressBar.setPadding(0, padding, 0, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 进度条排在布局里的内容之后
        addView(progressBar, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setRefreshListener(OnPullRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /** 刷新结束，内容收回顶部 */
    public void onRefreshComplete() {
        refreshing = false;
        progressBar.setVisibility(View.GONE);
        moveContent(0);
    }

    /** 布局里的内容：第一个子 View */
    private View content() {
        View first = getChildAt(0);
        // If nothing was inflated the bar is child 0, and there is no content to move or check.
        return first == progressBar ? null : first;
    }

    private void moveContent(int distance) {
        View content = content();
        if (content != null) {
            content.setTranslationY(distance);
        }
    }

    @Override
    View scrollTarget() {
        return content();
    }

    @Override
    boolean canPull() {
        return !refreshing;
    }

    @Override
    void onPull(int distance) {
        moveContent(distance);
    }

    @Override
    void onRelease(int distance) {
        if (distance >= refreshDistance()) {
            refreshing = true;
            progressBar.setVisibility(View.VISIBLE);
            // Holds the content at exactly refreshDistance, not at the pulled distance.
            moveContent(refreshDistance());
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else {
            // A short pull snaps the content back at once, without animation.
            moveContent(0);
        }
    }
}
