/*
 * Callback interface taking an ObservableScrollView plus four ints: l and t, paired with oldl and
 * oldt.
 */
package com.torsabex.widgets;

public interface OnScrollChangedListener {

	void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt);
}
