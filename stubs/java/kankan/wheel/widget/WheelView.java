/*
 * Replacement for the android-wheel library's WheelView (kankan.wheel.widget), written from the
 * app's callers (widgets/dialog/WheelDialog, WheelScrollListener, WheelSureListener): a vertical
 * picker that shows a few items around the current one; dragging or flinging moves the current
 * item, and every change of it is reported to the changing listeners (addChangingListener).
 */
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends View {

	/** 可见项数 */
	private static final int VISIBLE_ITEMS = 5;
	/** 默认项高（dp） */
	private static final int DEFAULT_ITEM_HEIGHT_DP = 40;
	/** 回正动画时长 */
	private static final int SETTLE_DURATION = 300;

	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	private int itemHeight = 0;
	/** 内容相对当前项的偏移（像素，正数表示内容向下） */
	int scrollOffset = 0;

	private int[] shadowColors = new int[] { 0xFF111111, 0x00AAAAAA, 0x00AAAAAA };
	private Drawable wheelBackground;
	private Drawable wheelForeground;
	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;

	/**
	 * Only changing listeners are kept here, while the library's WheelView also takes scrolling
	 * listeners (addScrollingListener) and clicking listeners.
	 */
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<View> recycledViews = new ArrayList<View>();

	private final GestureDetector gestureDetector;
	final Scroller scroller;
	int lastScrollY;
	boolean flinging;
	/** 正在回正（只改偏移，不改当前项） */
	boolean settling;
	private final WheelAnimation animation = new WheelAnimation(this);

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
	}

	/**
	 * Any number of colours is taken here, and at least two are needed to draw, while the
	 * library's setShadowColor takes exactly three: start, middle and end.
	 */
	public void setShadowColor(int... colors) {
		shadowColors = colors;
		topShadow = null;
		bottomShadow = null;
		invalidate();
	}

	public void setWheelBackground(int resource) {
		wheelBackground = getContext().getResources().getDrawable(resource);
		invalidate();
	}

	public void setWheelForeground(int resource) {
		wheelForeground = getContext().getResources().getDrawable(resource);
		invalidate();
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		viewAdapter = adapter;
		recycledViews.clear();
		itemHeight = 0;
		scrollOffset = 0;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/** 添加当前项改变监听 */
	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	/**
	 * 设置当前项；animated 时当前项立即改变，显示从原位置滚动过去。超出范围的 index 被忽略。
	 */
	public void setCurrentItem(int index, boolean animated) {
		// Indices outside the range are always dropped here because there is no cyclic mode, while
		// the library's setCyclic(true) wraps them round.
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
			return;
		}
		stopAnimation();
		int old = currentItem;
		if (animated && index != old) {
			int h = getItemHeight();
			int shift = Math.max(-VISIBLE_ITEMS, Math.min(VISIBLE_ITEMS, index - old));
			scrollOffset = shift * h;
		} else {
			scrollOffset = 0;
		}
		if (index != old) {
			currentItem = index;
			notifyChangingListeners(old, index);
		}
		if (scrollOffset != 0) {
			startSettle();
		}
		invalidate();
	}

	private void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	int getItemHeight() {
		if (itemHeight > 0) {
			return itemHeight;
		}
		int h = 0;
		if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
			View item = viewAdapter.getItem(0, null, null);
			if (item != null) {
				item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				h = item.getMeasuredHeight() + (int) (16 * getResources().getDisplayMetrics().density);
			}
		}
		if (h <= 0) {
			h = (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
		}
		itemHeight = Math.max(h, 1);
		return itemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is always five item heights plus padding, because this stub has no
		// setVisibleItems as the library does.
		int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		int width = getSuggestedMinimumWidth();
		if (viewAdapter != null) {
			for (int i = 0; i < viewAdapter.getItemsCount() && i < 50; i++) {
				View item = viewAdapter.getItem(i, null, null);
				if (item != null) {
					item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
							MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
					width = Math.max(width, item.getMeasuredWidth());
				}
			}
		}
		width += getPaddingLeft() + getPaddingRight();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		if (wheelBackground != null) {
			wheelBackground.setBounds(0, 0, w, h);
			wheelBackground.draw(canvas);
		}
		if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
			drawItems(canvas, w, h);
		}
		drawShadows(canvas, w, h);
		if (wheelForeground != null) {
			int ih = getItemHeight();
			int top = h / 2 - ih / 2;
			wheelForeground.setBounds(0, top, w, top + ih);
			wheelForeground.draw(canvas);
		}
	}

	private void drawItems(Canvas canvas, int w, int h) {
		int ih = getItemHeight();
		int innerWidth = w - getPaddingLeft() - getPaddingRight();
		int centerTop = h / 2 - ih / 2;
		int reach = VISIBLE_ITEMS / 2 + 1 + Math.abs(scrollOffset) / ih;
		int slot = 0;
		for (int i = -reach; i <= reach; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= viewAdapter.getItemsCount()) {
				continue;
			}
			int top = centerTop + i * ih + scrollOffset;
			if (top + ih < 0 || top > h) {
				continue;
			}
			View convert = slot < recycledViews.size() ? recycledViews.get(slot) : null;
			View item = viewAdapter.getItem(index, convert, null);
			if (item == null) {
				continue;
			}
			if (slot < recycledViews.size()) {
				recycledViews.set(slot, item);
			} else {
				recycledViews.add(item);
			}
			slot++;
			item.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(ih, MeasureSpec.EXACTLY));
			item.layout(0, 0, innerWidth, ih);
			canvas.save();
			canvas.translate(getPaddingLeft(), top);
			item.draw(canvas);
			canvas.restore();
		}
	}

	private void drawShadows(Canvas canvas, int w, int h) {
		if (shadowColors == null || shadowColors.length < 2) {
			return;
		}
		if (topShadow == null) {
			topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
			bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
		}
		int height = (int) (1.5 * getItemHeight());
		topShadow.setBounds(0, 0, w, height);
		topShadow.draw(canvas);
		bottomShadow.setBounds(0, h - height, w, h);
		bottomShadow.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (!gestureDetector.onTouchEvent(event)
				&& (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
				&& !flinging) {
			startSettle();
		}
		return true;
	}

	/**
	 * 内容移动 delta 像素；每越过半项当前项就变一次（到两端为止）。
	 */
	void doScroll(int delta) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		int ih = getItemHeight();
		int count = viewAdapter.getItemsCount();
		scrollOffset += delta;
		int steps = scrollOffset >= 0 ? (scrollOffset + ih / 2) / ih : -((-scrollOffset + ih / 2) / ih);
		int pos = currentItem - steps;
		if (pos < 0) {
			steps = currentItem;
			pos = 0;
		} else if (pos >= count) {
			steps = currentItem - (count - 1);
			pos = count - 1;
		}
		scrollOffset -= steps * ih;
		// 两端最多越界半项
		if (pos == 0 && scrollOffset > ih / 2) {
			scrollOffset = ih / 2;
		}
		if (pos == count - 1 && scrollOffset < -ih / 2) {
			scrollOffset = -ih / 2;
		}
		if (pos != currentItem) {
			int old = currentItem;
			currentItem = pos;
			notifyChangingListeners(old, pos);
		}
		invalidate();
	}

	void startFling(float velocityY) {
		stopAnimation();
		flinging = true;
		lastScrollY = 0;
		scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
		postOnAnimation(animation);
	}

	/** 回正：把偏移滚回 0，不改变当前项 */
	void startSettle() {
		stopAnimation();
		if (scrollOffset == 0) {
			return;
		}
		flinging = false;
		settling = true;
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, -scrollOffset, SETTLE_DURATION);
		postOnAnimation(animation);
	}

	void stopAnimation() {
		removeCallbacks(animation);
		scroller.forceFinished(true);
		flinging = false;
		if (settling) {
			// 回正被打断：直接到位，当前项不变
			settling = false;
			scrollOffset = 0;
			invalidate();
		}
	}

	void onAnimationStep() {
		boolean more = scroller.computeScrollOffset();
		int y = scroller.getCurrY();
		int delta = y - lastScrollY;
		lastScrollY = y;
		if (flinging) {
			doScroll(delta);
			if (!more || (viewAdapter != null
					&& ((currentItem == 0 && scrollOffset >= getItemHeight() / 2)
					|| (currentItem == viewAdapter.getItemsCount() - 1 && scrollOffset <= -getItemHeight() / 2)))) {
				startSettle();
				return;
			}
		} else {
			scrollOffset += delta;
			invalidate();
			if (!more) {
				settling = false;
				scrollOffset = 0;
				invalidate();
				return;
			}
		}
		postOnAnimation(animation);
	}

	@Override
	protected void onDetachedFromWindow() {
		stopAnimation();
		scrollOffset = 0;
		super.onDetachedFromWindow();
	}
}

/**
 * 手势：拖动移动内容，快速滑动开始惯性滚动。
 */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

	final WheelView wheel;

	WheelGestureListener(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		wheel.stopAnimation();
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		wheel.doScroll((int) -distanceY);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		wheel.startFling(velocityY);
		return true;
	}
}

/**
 * 每帧推进惯性滚动或回正动画。
 */
class WheelAnimation implements Runnable {

	final WheelView wheel;

	WheelAnimation(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public void run() {
		wheel.onAnimationStep();
	}
}
