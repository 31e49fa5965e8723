/*
 * Supplies the month names to WheelDialog's month wheel and sets a sans-serif typeface on each
 * item's text view.
 */
package com.torsabex.widgets.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

class MonthWheelAdapter extends ArrayWheelAdapter<String> {
	
	final WheelDialog dialog;
	
	/**
	 * Index of the item most recently requested through getItem, kept for configureTextView.
	 */
	int position;
	
	int selectedIndex;
	
    public MonthWheelAdapter(WheelDialog dialog,Context context, String[] items,int selectedIndex) {
        super(context, items);
        this.dialog = dialog;
        this.selectedIndex = selectedIndex;
    }
    
	@Override
    protected void configureTextView(TextView textView) {
		super.configureTextView(textView);
        if (position == selectedIndex) {
        }
        textView.setTypeface(Typeface.SANS_SERIF);
    }
	
	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		// Recorded before delegating, so the index is already in place while the parent builds
		// this item's view.
		this.position = index;
		return super.getItem(index, cachedView, parent);
	}
}
