/*
 * Paged ListView: loadNextPage asks the OnPageRequestedListener for one page at a time and
 * switches the footer to its loading text. Callers answer with setHasMore after every page,
 * success or failure, which clears loading and keeps the footer attached exactly when another page
 * exists.
 */
package com.torsabex.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 分页列表：还有下一页时在底部显示“加载更多”；滚动停在最后一行或点击底部时请求下一页，
 * 一次只请求一页，直到 setHasMore 告诉它这一页的结果。
 */
public class PagingListView extends ListView {

    private OnPageRequestedListener pageListener;
    private boolean hasMore;
    /**
     * Set by loadNextPage and cleared only by setHasMore, so until the caller reports back no
     * further page is requested.
     */
    private boolean loading;

    private LinearLayout footerView;
    private ProgressBar footerProgress;
    private TextView footerText;
    /**
     * Tracks whether the footer is attached, so it is added or removed at most once per change of
     * hasMore.
     */
    private boolean footerAdded;

    public PagingListView(Context context) {
        super(context);
        init(context);
    }

    public PagingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PagingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        footerView = new LinearLayout(context);
        footerView.setOrientation(LinearLayout.HORIZONTAL);
        footerView.setGravity(Gravity.CENTER);
        // Converts 12dp to pixels, truncated by the int cast; for example 24 px at density 2.0.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footerView.setPadding(0, padding, 0, padding);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerProgress.setVisibility(View.GONE);
        footerView.addView(footerProgress);
        footerText = new TextView(context);
        footerText.setText("加载更多");
        footerText.setPadding(padding, 0, 0, 0);
        footerView.addView(footerText);
        footerView.setOnClickListener(new PagingClickListener(this));
        setOnScrollListener(new PagingScrollListener(this));
    }

    public void setClickCallBack(OnPageRequestedListener listener) {
        this.pageListener = listener;
    }

    /**
     * 一页加载结束（成功或失败）后调用：hasMore 为 true 时底部显示“加载更多”，否则去掉底部。
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        this.loading = false;
        footerProgress.setVisibility(View.GONE);
        footerText.setText("加载更多");
        // hasMore starts false, so the footer is absent and loadNextPage does nothing until the
        // first setHasMore(true); the footer is added as not selectable.
        if (hasMore && !footerAdded) {
            addFooterView(footerView, null, false);
            footerAdded = true;
        } else if (!hasMore && footerAdded) {
            removeFooterView(footerView);
            footerAdded = false;
        }
    }

    /**
     * 还有下一页且没有正在加载时，请求下一页。
     */
    void loadNextPage() {
        if (!hasMore || loading || pageListener == null) {
            return;
        }
        loading = true;
        footerProgress.setVisibility(View.VISIBLE);
        footerText.setText("正在载入...");
        // The footer shows its loading state before the callback, so a listener that calls
        // setHasMore synchronously still ends in the idle state.
        pageListener.onPageRequested();
    }
}
