/*
 * Callback interface with a single no-argument method for requesting a page.
 */
package com.torsabex.widgets;

public interface OnPageRequestedListener {
    void onPageRequested();
}
