/*
 * Posted task that advances an AutoScrollViewPager by one page through scrollOnce, which also
 * queues the next run.
 */
package com.torsabex.widgets;

class AutoScrollRunnable implements Runnable {
    final AutoScrollViewPager pager;

    AutoScrollRunnable(AutoScrollViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.scrollOnce();
    }
}
