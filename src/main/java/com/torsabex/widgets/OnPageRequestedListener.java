package com.torsabex.widgets;

public abstract interface OnPageRequestedListener {
    /**
     * Called when the list wants its next page of data loaded.
     */
    public abstract void onPageRequested();
}
