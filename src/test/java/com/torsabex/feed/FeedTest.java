/*
 * Tests of the feed tab: banners that turn on a timer and open their items, timeline rows,
 * load-more, pull to refresh, the fragment's view remade, replies to a recreated screen, and the
 * category grid and search box. Each test signs in and then builds the tab with openFeed, except
 * the recreation test, which hosts the fragment itself. The click helper clicks a view and polls
 * until host has started an intent, because some items fetch data before opening.
 */
package com.torsabex.feed;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cvgbsgu.dfghud.R;
import com.torsabex.model.Activity2;
import com.torsabex.model.CollectItem;
import com.torsabex.ui.consultation.ConsultationFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B1-B3: the feed tab's banners, timeline, category grid and search box. */
public class FeedTest extends FeedBase {

	/**
	 * next(host) stays null until an intent is started, which may come after a fetch, so it is
	 * polled. The one-slot array carries the value out of the lambda.
	 */
	private Intent click(View view) throws Exception {
		view.performClick();
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = next(host)) != null);
		return next[0];
	}

	@Test
	public void bannersScrollWithDotsAndOpenTheirItems() throws Exception {
		signIn("10001", "13800000000", 200);
		ListView list = openFeed();
		screen(host, "feed");
		View header = view(list, 0);
		ViewPager pager = (ViewPager) header.findViewById(R.id.head_viewpager);
		ViewGroup dots = (ViewGroup) header.findViewById(R.id.layout_header_dot);
		TextView title = (TextView) header.findViewById(R.id.text01);
		assertEquals(3, dots.getChildCount());
		// The first banner sits at pager position 99, and its neighbours are 100 and 101. With 3
		// banners, those three positions are the three banners.
		assertEquals(99, pager.getCurrentItem());
		assertEquals("秋冬补水的五个要点", title.getText().toString());

		// 5 s later the pager turns to the next banner (the activity), its dot and title follow
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
		assertEquals(100, pager.getCurrentItem());
		assertEquals("清泉玻尿酸精华免费试用", title.getText().toString());

		PagerAdapter pages = pager.getAdapter();
		// instantiateItem gives the page view at a position, so each banner's image can be clicked
		// directly.
		Intent news = click(((View) pages.instantiateItem(pager, 99)).findViewById(R.id.img));
		assertEquals("com.torsabex.ui.activity.SelectedActivity", news.getComponent().getClassName());
		assertEquals(1, ((CollectItem) news.getSerializableExtra("newInfo")).getId());
		// the activity banner is fetched (activite/getById) before it opens
		Intent activity = click(((View) pages.instantiateItem(pager, 100)).findViewById(R.id.img));
		assertEquals("com.torsabex.ui.activity.SelectedActivity", activity.getComponent().getClassName());
		assertEquals(1, ((Activity2) activity.getSerializableExtra("activity")).getId());
		// Status 2 is what the detail screen receives for activity 1.
		assertEquals(2, activity.getIntExtra("status", -1));
		Intent web = click(((View) pages.instantiateItem(pager, 101)).findViewById(R.id.img));
		assertEquals("com.torsabex.ui.activity.WebActivity", web.getComponent().getClassName());
		// The third banner opens WebActivity, and its URL ends in "/term/batch".
		assertTrue(web.getStringExtra("url").endsWith("/term/batch"));
	}

	@Test
	public void timelineOpensRowsLoadsMoreAndRefreshes() throws Exception {
		signIn("10001", "13800000000", 200);
		ListView list = openFeed();
		// header + a page of 10 + the load-more footer
		assertEquals(12, list.getAdapter().getCount());
		int newsRow = row(list, true, 1), activityRow = row(list, false, 1);
		assertEquals("秋冬补水的五个要点", ((TextView) view(list, newsRow).findViewById(R.id.name_news)).getText().toString());
		View activity = view(list, activityRow);
		assertEquals("清泉玻尿酸精华免费试用", ((TextView) activity.findViewById(R.id.name_activity)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_activity).getVisibility());

		// a row opens the item it shows (the header row is not counted)
		list.performItemClick(view(list, newsRow), newsRow, newsRow);
		Intent intent = next(host);
		assertEquals("com.torsabex.ui.activity.SelectedActivity", intent.getComponent().getClassName());
		assertEquals(1, ((CollectItem) intent.getSerializableExtra("newInfo")).getId());
		list.performItemClick(activity, activityRow, activityRow);
		intent = next(host);
		assertEquals(1, ((Activity2) intent.getSerializableExtra("activity")).getId());
		assertEquals(2, intent.getIntExtra("status", -1));

		// load more: the footer asks for the next page, which is appended; a short page ends paging
		final ListView l = list;
		// The last adapter position is the load-more footer.
		view(list, list.getAdapter().getCount() - 1).performClick();
		// The footer is removed once a page shorter than 10 arrives.
		waitFor(() -> l.getFooterViewsCount() == 0);
		assertTrue(list.getAdapter().getCount() > 12);
		// News 112 appears only on the appended page. row throws if it is missing.
		row(list, true, 112);

		// pull to refresh reloads banners and the first page
		PtrFrameLayout ptr = (PtrFrameLayout) feed.getView().findViewById(R.id.refresh_view);
		pull(ptr);
		// The refresh puts the footer back and reloads only the first page, so the count is again
		// 12.
		waitFor(() -> l.getFooterViewsCount() == 1);
		assertEquals(12, list.getAdapter().getCount());

		// the tab's view destroyed and made again (detach, attach) still shows the timeline
		host.getSupportFragmentManager().beginTransaction().detach(feed).commitNow();
		host.getSupportFragmentManager().beginTransaction().attach(feed).commitNow();
		ListView again = (ListView) feed.getView().findViewById(R.id.listview);
		assertEquals(12, again.getAdapter().getCount());
	}

	/** Replies that reach a feed whose screen was recreated meanwhile are dropped; the new feed loads. */
	@Test
	public void repliesToARecreatedScreenAreDropped() throws Exception {
		// The fragment is hosted by hand here, because the activity must be recreated through its
		// controller.
		signIn("10001", "13800000000", 200);
		ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
		controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ConsultationFragment()).commitNow();
		// The 500 ms sleep lets the first replies arrive before the screen is made again.
		Thread.sleep(500); // the first replies are in before the screen is made again
		final ListView list = (ListView) controller.recreate().get().findViewById(R.id.listview);
		// The recreated screen's list must still reach the full first page of 12.
		waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 12);
	}

	@Test
	public void categoryGridAndSearchBoxOpenProductSearch() throws Exception {
		signIn("10001", "13800000000", 200);
		ListView list = openFeed();
		View header = view(list, 0);
		Intent search = click(header.findViewById(R.id.layout_search));
		assertEquals("com.torsabex.ui.activity.SearchProductActivity", search.getComponent().getClassName());
		// The search box opens product search with cateType 9.
		assertEquals(9, search.getIntExtra("cateType", 0));
		GridView grid = (GridView) header.findViewById(R.id.gridview);
		// The header grid has 8 category cells, and the cell at index 2 gives cateType 3.
		assertEquals(8, grid.getAdapter().getCount());
		Intent category = click(grid.getAdapter().getView(2, null, grid));
		assertEquals("com.torsabex.ui.activity.SearchProductActivity", category.getComponent().getClassName());
		assertEquals(3, category.getIntExtra("cateType", 0));
	}
}
