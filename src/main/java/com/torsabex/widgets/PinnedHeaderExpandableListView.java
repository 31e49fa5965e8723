/*
 * ExpandableListView that draws one header view over its top rows. The header is measured in
 * onMeasure and placed by configureHeaderView on layout and on every scroll, using the adapter's
 * state for the first visible row; when pushed up it slides and fades. dispatchDraw paints it over
 * the rows, and dispatchTouchEvent takes whole gestures that start on it, turning a tap into an
 * add-button call or a group click, while reporting the first horizontal drag of other gestures to
 * the OnSwipeListener.
 */
package com.torsabex.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.cvgbsgu.dfghud.R;

/**
 * 分组标题悬停在顶部的 ExpandableListView。悬停头（setHeaderView）的内容和状态由 adapter 给出：
 * 状态 0 不显示，1 显示在顶部，2 被下一组的标题推上去。点悬停头等于点该组的组标题，
 * 点悬停头上的添加按钮交给 adapter。一行开始左右滑动时通知 setScrollCallBack 设置的监听。
 */
public class PinnedHeaderExpandableListView extends ExpandableListView {

    /** 悬停头状态：不显示 */
    static final int PINNED_HEADER_GONE = 0;
    /** 悬停头状态：显示在顶部 */
    static final int PINNED_HEADER_VISIBLE = 1;
    /** 悬停头状态：被下一组标题推上去 */
    static final int PINNED_HEADER_PUSHED_UP = 2;

    private View headerView;
    /**
     * Drives both drawing and touch hits; it keeps its last value until configureHeaderView runs
     * again.
     */
    private boolean headerVisible;
    private int headerWidth;
    private int headerHeight;
    /**
     * Same object as the list's adapter, cast in setAdapter.
     */
    private PinnedHeaderExpandableAdapter adapter;
    private OnSwipeListener scrollCallBack;

    /**
     * Scaled touch slop: moves within it count as a tap, moves beyond it as a drag.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * True while a gesture that began on the header is being consumed here.
     */
    private boolean headerTouched;
    /**
     * Keeps onSwipe to at most one call per gesture; reset on each down.
     */
    private boolean swipeReported;

    public PinnedHeaderExpandableListView(Context context) {
        // Chains to the two-argument constructor, so touchSlop and the scroll listener are set up
        // in one place.
        this(context, null);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A later setOnScrollListener call replaces this listener, after which the header is only
        // repositioned on layout.
        setOnScrollListener(new PinnedHeaderScrollListener(this));
    }

    public void setHeaderView(View view) {
        headerView = view;
        if (view != null) {
            // Turns off fading edges once a header is set; passing null leaves the length as it
            // was.
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    public void setScrollCallBack(OnSwipeListener scrollCallBack) {
        this.scrollCallBack = scrollCallBack;
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // The adapter must be a PinnedHeaderExpandableAdapter; any other type throws
        // ClassCastException here, after super has already taken it.
        this.adapter = (PinnedHeaderExpandableAdapter) adapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // The header is not a child of the list, so it is measured by hand with the list's own
            // specs.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            // Placed at the top-left at its measured size, then positioned for the current first
            // row.
            headerView.layout(0, 0, headerWidth, headerHeight);
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    /**
     * 按第一条可见行所在的组和位置摆放悬停头
     */
    void configureHeaderView(int firstVisiblePosition) {
        // Nothing to place until a header and a non-empty adapter exist.
        if (headerView == null || adapter == null || adapter.getGroupCount() == 0) {
            return;
        }
        long packed = getExpandableListPosition(firstVisiblePosition);
        int groupPosition = getPackedPositionGroup(packed);
        int childPosition = getPackedPositionChild(packed);
        if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_NULL) {
            // 列表头、列表尾
            headerVisible = false;
            return;
        }
        int state = adapter.getHeaderState(groupPosition, childPosition);
        switch (state) {
            case PINNED_HEADER_GONE:
                headerVisible = false;
                break;
            case PINNED_HEADER_VISIBLE:
                adapter.configureHeader(headerView, groupPosition, 255, childPosition);
                // Re-lays the header only when it was moved, so a plain scroll does not lay it out
                // again.
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }
                headerVisible = true;
                break;
            case PINNED_HEADER_PUSHED_UP:
                View firstView = getChildAt(0);
                // bottom is the lower edge of the first visible row; with no rows it defaults to
                // headerHeight, which keeps the header fully in place.
                int bottom = firstView == null ? headerHeight : firstView.getBottom();
                int y;
                int alpha;
                if (bottom < headerHeight) {
                    // 被推上去，越往上越透明
                    y = bottom - headerHeight;
                    // Example: headerHeight 100 and bottom 40 give y = -60, so the header sits 60
                    // px above the top, and alpha = 255 * 40 / 100 = 102.
                    alpha = 255 * (headerHeight + y) / headerHeight;
                } else {
                    y = 0;
                    alpha = 255;
                }
                adapter.configureHeader(headerView, groupPosition, alpha, childPosition);
                if (headerView.getTop() != y) {
                    headerView.layout(0, y, headerWidth, headerHeight + y);
                }
                headerVisible = true;
                break;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // Drawn after the rows, so it covers them.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    /** 悬停头对应的组 */
    private int headerGroup() {
        // Same first-visible-row lookup as configureHeaderView, so it names the group the header
        // shows.
        return getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
    }

    /** (x, y) 是否落在悬停头上 id 为 viewId 的子 View 里 */
    private boolean hitsHeaderChild(int viewId, float x, float y) {
        View child = headerView.findViewById(viewId);
        if (child == null || child.getVisibility() != VISIBLE) {
            return false;
        }
        // left starts at 0 because the header is always laid out at x = 0; top starts at the
        // header's current top, which is negative while it is pushed up.
        int left = 0;
        int top = headerView.getTop();
        View v = child;
        // findViewById returns only the header or one of its descendants, so climbing parents ends
        // at headerView.
        while (v != headerView) {
            left += v.getLeft();
            top += v.getTop();
            v = (View) v.getParent();
        }
        // x and y are in list coordinates, which match the header's placement inside the list.
        return x >= left && x < left + child.getWidth() && y >= top && y < top + child.getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swipeReported = false;
                // Only y is tested against the header's current top and bottom.
                headerTouched = headerVisible && downY <= headerView.getBottom() && downY >= headerView.getTop();
                if (headerTouched) {
                    // Returning true without calling super hides the gesture from the rows while
                    // the list still receives its remaining events.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (headerTouched) {
                    return true;
                }
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // A drag counts as horizontal once dx passes the slop and exceeds dy; for example
                // dx 20 and dy 5 with slop 8 fires onSwipe once, and the event still goes on to
                // super.
                if (!swipeReported && dx > touchSlop && dx > dy) {
                    // 一行开始左右滑动
                    swipeReported = true;
                    if (scrollCallBack != null) {
                        scrollCallBack.onSwipe();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (headerTouched) {
                    headerTouched = false;
                    // A tap needs both axes within the slop of the down point; a longer move on
                    // the header is swallowed without a click.
                    if (Math.abs(ev.getX() - downX) <= touchSlop && Math.abs(ev.getY() - downY) <= touchSlop) {
                        onHeaderClick(ev.getX(), ev.getY());
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (headerTouched) {
                    headerTouched = false;
                    // A cancel ends a header gesture without a click.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 点悬停头：点在添加按钮上交给 adapter，否则等于点这一组的组标题，并让这一组回到顶部
     */
    private void onHeaderClick(float x, float y) {
        // A tap on the add button goes to the adapter instead of clicking the group.
        if (hitsHeaderChild(R.id.header_add, x, y)) {
            adapter.onHeaderAddClick();
            return;
        }
        int groupPosition = headerGroup();
        int flatPosition = getFlatListPosition(getPackedPositionForGroup(groupPosition));
        performItemClick(headerView, flatPosition, adapter.getGroupId(groupPosition));
        // setSelectedGroup brings that group's title to the top of the list.
        setSelectedGroup(groupPosition);
    }
}
