/*
 * Connects HomeFragment to the pull-to-refresh frame. It decides when a pull may start and, once a
 * pull begins, schedules the reload through HomeRefreshRunnable.
 */
package com.torsabex.ui.consultation;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh handler bound to a HomeFragment.
 */
class HomeRefreshHandler implements PtrHandler
{
  /**
   * Read on every check and every refresh, so expandableListView and refreshLayout must be set
   * before the frame can call this handler.
   */
  final HomeFragment fragment;

  HomeRefreshHandler(HomeFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout paramPtrFrameLayout, View paramView1, View paramView2)
  {
    // Allows a refresh only when the fragment's expandableListView cannot scroll further up.
    return PtrDefaultHandler.checkContentCanBePulledDown(paramPtrFrameLayout, this.fragment.expandableListView, paramView2);
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout paramPtrFrameLayout)
  {
    // The refresh work starts 100 ms later through HomeRefreshRunnable.
    this.fragment.refreshLayout.postDelayed(new HomeRefreshRunnable(this), 100L);
  }
}
