/*
 * Runs a pull-to-refresh: it clears loadingMore so the reload replaces the list, restarts at the
 * banners and flags the pager as refreshing.
 */
package com.torsabex.ui.consultation;

class RefreshRunnable implements Runnable
{
    final RefreshHandler handler;

    RefreshRunnable(RefreshHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void run()
    {
        this.handler.fragment.loadingMore = false;
        this.handler.fragment.loadBanners();
        if (this.handler.fragment.bannerPager != null) {
            this.handler.fragment.bannerPager.setIsRefreshing(true);
        }
    }

}
