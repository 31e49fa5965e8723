/*
 * Replacement for the swipe-layout library's SwipeLayout (com.daimajia.swipe), written from the
 * app's callers: a row whose surface (its last child) is dragged left to reveal the bottom view
 * (its first child) lying under the surface at the right edge. Members under the names the app calls:
 * a(m) adds a listener, j() closes smoothly, a(boolean) closes (smoothly or at once).
 */
package com.daimajia.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

	static final int STATE_CLOSE = 0;
	static final int STATE_MIDDLE = 1;
	static final int STATE_OPEN = 2;

	private final ViewDragHelper dragHelper;
	private final List<m> listeners = new ArrayList<m>();
	private final float minFlingVelocity;

	/** 表层当前的左偏移：0 关闭，-底层宽度 打开 */
	private int surfaceOffset;
	private int state = STATE_CLOSE;

	public SwipeLayout(Context context) {
		this(context, null);
	}

	public SwipeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		dragHelper = ViewDragHelper.create(this, new SwipeDragCallback(this));
		minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity() * 4;
	}

	/** 添加滑动监听 */
	public void a(m listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/** 平滑关闭 */
	public void j() {
		a(true);
	}

	/** 关闭；smooth 为 false 时立即关闭 */
	public void a(boolean smooth) {
		View surface = getSurfaceView();
		if (surface == null) {
			return;
		}
		if (smooth) {
			if (dragHelper.smoothSlideViewTo(surface, getPaddingLeft(), surface.getTop())) {
				ViewCompat.postInvalidateOnAnimation(this);
			}
		} else {
			dragHelper.abort();
			moveSurfaceTo(getPaddingLeft());
		}
	}

	View getSurfaceView() {
		return getChildCount() < 2 ? null : getChildAt(getChildCount() - 1);
	}

	View getBottomView() {
		return getChildCount() < 2 ? null : getChildAt(0);
	}

	int getDragRange() {
		View bottom = getBottomView();
		return bottom == null ? 0 : bottom.getWidth();
	}

	void moveSurfaceTo(int left) {
		View surface = getSurfaceView();
		if (surface == null) {
			return;
		}
		int dx = left - surface.getLeft();
		if (dx != 0) {
			surface.offsetLeftAndRight(dx);
			onSurfaceMoved(left, surface.getTop());
		}
		invalidate();
	}

	/** 表层移动后更新状态并通知监听者 */
	void onSurfaceMoved(int left, int top) {
		surfaceOffset = left - getPaddingLeft();
		int range = getDragRange();
		int newState;
		if (surfaceOffset == 0) {
			newState = STATE_CLOSE;
		} else if (range > 0 && surfaceOffset <= -range) {
			newState = STATE_OPEN;
		} else {
			newState = STATE_MIDDLE;
		}
		List<m> copy = new ArrayList<m>(listeners);
		if (state == STATE_CLOSE && newState != STATE_CLOSE) {
			for (m l : copy) {
				l.a(this);
			}
		} else if (state == STATE_OPEN && newState != STATE_OPEN) {
			for (m l : copy) {
				l.c(this);
			}
		}
		for (m l : copy) {
			l.a(this, surfaceOffset, top - getPaddingTop());
		}
		if (newState == STATE_OPEN && state != STATE_OPEN) {
			for (m l : copy) {
				l.b(this);
			}
		} else if (newState == STATE_CLOSE && state != STATE_CLOSE) {
			for (m l : copy) {
				l.d(this);
			}
		}
		state = newState;
	}

	/** 松手：按速度或位置决定打开还是关闭 */
	void onSurfaceReleased(View surface, float xvel, float yvel) {
		for (m l : new ArrayList<m>(listeners)) {
			l.a(this, xvel, yvel);
		}
		int range = getDragRange();
		boolean open;
		if (xvel < -minFlingVelocity) {
			open = true;
		} else if (xvel > minFlingVelocity) {
			open = false;
		} else {
			open = surfaceOffset < -range / 2;
		}
		int target = getPaddingLeft() - (open ? range : 0);
		if (dragHelper.settleCapturedViewAt(target, surface.getTop())) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		View surface = getSurfaceView();
		View bottomView = getBottomView();
		if (surface == null) {
			return;
		}
		// 底层贴右边放在表层下面；表层保持当前偏移
		int r = right - left - getPaddingRight();
		bottomView.layout(r - bottomView.getMeasuredWidth(), bottomView.getTop(), r, bottomView.getBottom());
		int range = bottomView.getMeasuredWidth();
		if (surfaceOffset < -range) {
			surfaceOffset = -range;
		}
		surface.offsetLeftAndRight(getPaddingLeft() + surfaceOffset - surface.getLeft());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!isEnabled() || getSurfaceView() == null) {
			return false;
		}
		return dragHelper.shouldInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getSurfaceView() == null) {
			return super.onTouchEvent(event);
		}
		dragHelper.processTouchEvent(event);
		return true;
	}

	@Override
	public void computeScroll() {
		if (dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}
}

/**
 * 只拖动表层，水平方向限制在 [-底层宽度, 0]。
 */
class SwipeDragCallback extends ViewDragHelper.Callback {

	final SwipeLayout layout;

	SwipeDragCallback(SwipeLayout layout) {
		this.layout = layout;
	}

	@Override
	public boolean tryCaptureView(View child, int pointerId) {
		return child == layout.getSurfaceView();
	}

	@Override
	public void onViewCaptured(View capturedChild, int activePointerId) {
		if (layout.getParent() != null) {
			// 横向拖动时不让列表抢走触摸
			layout.getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	@Override
	public int getViewHorizontalDragRange(View child) {
		return layout.getDragRange();
	}

	@Override
	public int clampViewPositionHorizontal(View child, int left, int dx) {
		int min = layout.getPaddingLeft() - layout.getDragRange();
		int max = layout.getPaddingLeft();
		return Math.max(min, Math.min(max, left));
	}

	@Override
	public int clampViewPositionVertical(View child, int top, int dy) {
		return child.getTop();
	}

	@Override
	public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
		layout.onSurfaceMoved(left, top);
		layout.invalidate();
	}

	@Override
	public void onViewReleased(View releasedChild, float xvel, float yvel) {
		layout.onSurfaceReleased(releasedChild, xvel, yvel);
	}
}
