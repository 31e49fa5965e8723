/*
 * Works in two steps: a sleep on its own thread, then a Runnable posted to bannerPager.
 */
package com.torsabex.ui.consultation;

/**
 * Started after every banner or item result. Once the pull-to-refresh header has had time to close,
 * it clears the pager's refreshing flag on the UI thread, so the banner scrolls on its own again.
 */
class BannerRestartThread extends Thread {
    final ConsultationFragment fragment;

    BannerRestartThread(ConsultationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // The 500 ms wait stays off the UI thread; an interrupt only logs, and the flag is
            // then cleared early.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // 恢复轮播
        this.fragment.bannerPager.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread through post, because view state is changed here.
                fragment.bannerPager.setIsRefreshing(false);
            }
        });
    }
}
