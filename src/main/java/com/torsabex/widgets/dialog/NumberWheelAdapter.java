/*
 * Builds numeric wheel items between the given bounds and gives every item's text the sans serif
 * typeface. getItem stores the index being built before the superclass creates the view, and
 * configureTextView reads that index while styling.
 */
package com.torsabex.widgets.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

/**
 * Numeric wheel adapter used for both the year and the day wheels; both shown uses pass 0 as
 * selectedIndex.
 */
class NumberWheelAdapter extends NumericWheelAdapter {
	
	final WheelDialog dialog;
	
	/**
	 * Index of the item currently being built; it is only meaningful during a getItem call.
	 */
	int position;
	
	int selectedIndex;
	
    public NumberWheelAdapter(WheelDialog dialog,Context context, int minValue, int maxValue,int selectedIndex) {
        // Both minValue and maxValue are included in the range handed to NumericWheelAdapter.
        super(context, minValue, maxValue);
        this.dialog = dialog;
        this.selectedIndex = selectedIndex;
    }
    
	@Override
    protected void configureTextView(TextView textView) {
		super.configureTextView(textView);
        if (position == selectedIndex) {
        }
        // Every item gets the sans serif typeface, whatever its position.
        textView.setTypeface(Typeface.SANS_SERIF);
    }
	
	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		// Records the index being built, so the TextView hook can compare it with selectedIndex.
		this.position = index;
		return super.getItem(index, cachedView, parent);
	}
}
