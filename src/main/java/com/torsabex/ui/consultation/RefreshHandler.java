/*
 * Links pull-to-refresh to the fragment: a pull is allowed only when the list can be pulled down,
 * and a started refresh runs RefreshRunnable 100 ms later through the refresh layout's message
 * queue.
 */
package com.torsabex.ui.consultation;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RefreshHandler implements PtrHandler
{
    final ConsultationFragment fragment;

    RefreshHandler(ConsultationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrframelayout, View view, View view1)
    {
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrframelayout, this.fragment.listView, view1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrframelayout)
    {
        fragment.refreshLayout.postDelayed(new RefreshRunnable(this), 100);
    }

}
