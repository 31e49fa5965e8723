package com.torsabex.widgets;

public abstract interface OnIndexChangedListener {
    /**
     * Called with the index that was selected.
     */
    public abstract void onIndexSelected(int paramInt);
}
