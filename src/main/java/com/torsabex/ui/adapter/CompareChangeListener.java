/*
 * Told after CompareAddClickListener adds a new product to the comparison list.
 */
package com.torsabex.ui.adapter;

public interface CompareChangeListener {
	public void onCompareChanged();
}
