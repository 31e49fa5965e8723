/*
 * Receives one int, the new vertical scroll offset, from MyScrollView.
 */
package com.torsabex.widgets;

public interface OnScrollYChangedListener {
    /**
     * Called with the new vertical scroll offset.
     */
    void onScrollYChanged(int scrollY);
}
