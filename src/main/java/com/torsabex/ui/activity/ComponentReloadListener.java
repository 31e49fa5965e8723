/*
 * Forwards compare-change events from the adapter to ComponentDtlActivity so that it redraws its
 * contrast badge.
 */
package com.torsabex.ui.activity;

import com.torsabex.ui.adapter.CompareChangeListener;

class ComponentReloadListener implements CompareChangeListener {

	final ComponentDtlActivity activity;

	ComponentReloadListener(ComponentDtlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompareChanged() {
		activity.refreshContrastBadge();
	}
}
