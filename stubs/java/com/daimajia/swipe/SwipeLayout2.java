/*
 * Replacement for the swipe-layout library's SwipeLayout2 (root of layout item_sort_list2), written
 * from the app's callers: the same swipe row as SwipeLayout; j() closes it.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;

public class SwipeLayout2 extends SwipeLayout {

	public SwipeLayout2(Context context) {
		super(context);
	}

	public SwipeLayout2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwipeLayout2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
