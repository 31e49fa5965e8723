/*
 * Connects the pull-to-refresh frame to ConsultationTypeActivity. Pulling is allowed only when the
 * activity's list can be pulled down. A started refresh posts ConsultationRefreshRunnable on
 * refreshLayout after 100 ms.
 */
package com.torsabex.ui.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ConsultationRefreshHandler implements PtrHandler {

	final com.torsabex.ui.activity.ConsultationTypeActivity activity;

	ConsultationRefreshHandler(com.torsabex.ui.activity.ConsultationTypeActivity consultationtypeactivity) {
		super();
		this.activity = consultationtypeactivity;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout ptrframelayout, View view, View view1) {
		// the list, not the passed content view, decides whether pulling is possible
		return PtrDefaultHandler.checkContentCanBePulledDown(ptrframelayout, activity.listView, view1);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout ptrframelayout) {
		// A runnable posted on a View runs on the main thread, so the reload starts there.
		activity.refreshLayout.postDelayed(new ConsultationRefreshRunnable(this), 100L);
	}
}
