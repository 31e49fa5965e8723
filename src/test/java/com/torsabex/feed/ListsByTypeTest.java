/*
 * Drives ConsultationTypeActivity through Robolectric with the intent extras it reads, and checks
 * two of its list modes. The first is a paged news list with a load-more footer and
 * pull-to-refresh. The second is a list of trial activities whose rows open a detail screen. Both
 * tests sign in the seed user first and open the screen through open, which hands it back only
 * once the list has rows. They read rows by building each one from the adapter with getView, as
 * the list itself would.
 */
package com.torsabex.feed;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cvgbsgu.dfghud.R;
import com.torsabex.model.Activity2;
import com.torsabex.model.CollectItem;
import com.torsabex.ui.activity.ConsultationTypeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;


import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B4: ConsultationTypeActivity, opened with the extras its code reads ("type", "categoryId", "title"). */
public class ListsByTypeTest extends FeedBase {

	/**
	 * setup takes the activity through create, start and resume. The wait then holds the test
	 * until the adapter reports rows, so no assertion sees the list before the first page has
	 * arrived.
	 */
	private ConsultationTypeActivity open(Intent intent) throws Exception {
		ConsultationTypeActivity screen = Robolectric.buildActivity(ConsultationTypeActivity.class, intent).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter().getCount() > 0);
		return screen;
	}

	@Test
	public void categoryNewsPageAndRefresh() throws Exception {
		signIn("10001", "13800000000", 200);
		Intent intent = new Intent().putExtra("type", 0).putExtra("categoryId", 4).putExtra("title", "往期回顾");
		ConsultationTypeActivity screen = open(intent.setClass(app(), ConsultationTypeActivity.class));
		screen(screen, "list-news");
		final ListView list = (ListView) screen.findViewById(R.id.listview);
		assertEquals("往期回顾", ((TextView) screen.findViewById(R.id.title)).getText().toString());
		// a full page of 10 + the load-more footer
		assertEquals(11, list.getAdapter().getCount());
		assertEquals("往期回顾第1期", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.text01)).getText().toString());
		// Clicking the view built for position 0 stands for a tap on the first row. next then
		// returns the intent that tap started, and that intent must carry the tapped news item
		// under "newInfo".
		list.getAdapter().getView(0, null, list).performClick();
		Intent detail = next(screen);
		assertEquals("com.torsabex.ui.activity.SelectedActivity", detail.getComponent().getClassName());
		assertEquals(101, ((CollectItem) detail.getSerializableExtra("newInfo")).getId());

		// Position 10 is the footer that follows the ten items. Once the footer is gone and the
		// count is 12, there are 12 items with no footer, so the second page added two and was the
		// last one.
		list.getAdapter().getView(10, null, list).performClick();
		waitFor(() -> list.getFooterViewsCount() == 0);
		assertEquals(12, list.getAdapter().getCount());

		PtrFrameLayout ptr = (PtrFrameLayout) screen.findViewById(R.id.refresh_view);
		// A refresh starts again from the first page: the footer comes back and the count returns
		// to 11, that is 10 items plus the footer, so the rows loaded earlier are dropped rather
		// than kept.
		pull(ptr);
		waitFor(() -> list.getFooterViewsCount() == 1);
		assertEquals(11, list.getAdapter().getCount());
	}

	@Test
	public void trialActivitiesShowTheirStateAndOpen() throws Exception {
		signIn("10001", "13800000000", 200);
		ConsultationTypeActivity screen = open(new Intent(app(), ConsultationTypeActivity.class).putExtra("type", 2));
		screen(screen, "list-trials");
		ListView list = (ListView) screen.findViewById(R.id.listview);
		assertEquals("试用活动", ((TextView) screen.findViewById(R.id.title)).getText().toString());
		assertTrue(list.getAdapter().getCount() >= 2);
		// Every listed item must be of type 2. The loop returns as soon as it reaches item 3, so
		// the AssertionError at the end is thrown only if that item is never listed.
		for (int p = 0; p < list.getAdapter().getCount(); p++) {
			Activity2 a = (Activity2) list.getAdapter().getItem(p);
			assertEquals(2, a.getType());
			if (a.getId() == 3) {
				// ended, and 10001's application was approved: the report button
				Button button = (Button) list.getAdapter().getView(p, null, list).findViewById(R.id.btn_in);
				assertEquals("填写报告", button.getText().toString());
				list.getAdapter().getView(p, null, list).performClick();
				Intent detail = next(screen);
				assertEquals(3, ((Activity2) detail.getSerializableExtra("activity")).getId());
				// The detail intent carries the tapped activity together with a status of 2 for
				// this ended trial with an approved application.
				assertEquals(2, detail.getIntExtra("status", -1));
				return;
			}
		}
		throw new AssertionError("ended trial not listed");
	}

	/**
	 * The Robolectric application serves as the context for every intent built in this class.
	 */
	private static android.content.Context app() {
		return org.robolectric.RuntimeEnvironment.getApplication();
	}
}
