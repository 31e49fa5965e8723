/*
 * Opens ReasonActivity with a trial activity under "activity" and checks how it lists the
 * application reasons. Reasons are added as child views of a plain ViewGroup, twenty per page,
 * followed by a load-more footer, so every count here includes the footer view. A picture in a
 * reason row starts DialogActivity with the list of picture URLs.
 */
package com.torsabex.feed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.cvgbsgu.dfghud.R;
import com.torsabex.model.Activity2;
import com.torsabex.ui.activity.ReasonActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** B7: the application reasons of an activity (activite/apply/findPager, pages of 20); pictures open DialogActivity. */
public class ReasonTest extends FeedBase {

	@Test
	public void reasonsPageAndPicturesOpen() throws Exception {
		signIn("10001", "13800000000", 200);
		// Activity 3 of type 2 is the same ended trial that the list test opens from the trials
		// list.
		Activity2 activity = new Activity2();
		activity.setId(3);
		activity.setType(2);
		// as the activity page opens it: the activity under "activity"
		ReasonActivity screen = Robolectric.buildActivity(ReasonActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ReasonActivity.class).putExtra("activity", activity)).setup().get();
		final ViewGroup rows = (ViewGroup) screen.findViewById(R.id.linearLayoutForListView);
		waitFor(() -> rows.getChildCount() > 0);
		screen(screen, "reasons");
		// a full page of 20 and the footer
		assertEquals(21, rows.getChildCount());
		// Index 20 is the footer, which comes right after the twenty reason rows.
		View footer = rows.getChildAt(20);
		assertEquals("加载更多", ((TextView) footer.findViewById(R.id.footview_text)).getText().toString());
		footer.performClick();
		// Two conditions must both hold: the old footer object has left the container, and there
		// are at least 22 children, so the second page has appended rows.
		waitFor(() -> rows.getChildCount() >= 22 && rows.indexOfChild(footer) < 0);
		// The last child has a comment field with reason text, so it is a reason row and not a
		// footer after the final page.
		assertTrue(((TextView) rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.comment)).getText().toString().startsWith("往期申请理由"));

		// the row with a picture: tapping it opens the pictures
		for (int i = 0; i < rows.getChildCount(); i++) {
			// Each row has its own GridView. A row without pictures has either no adapter or an
			// empty one, and the loop skips it.
			GridView pics = (GridView) rows.getChildAt(i).findViewById(R.id.comment_pic);
			if (pics.getAdapter() != null && pics.getAdapter().getCount() > 0) {
				pics.getAdapter().getView(0, null, pics).findViewById(R.id.img).performClick();
				Intent intent = next(screen);
				assertEquals("com.torsabex.ui.activity.DialogActivity", intent.getComponent().getClassName());
				// Only the end of the URL is checked, because the host part comes from the
				// server's data.
				assertTrue(intent.getStringArrayListExtra("pics").get(0).endsWith("/seed/ap1.png"));
				return;
			}
		}
		throw new AssertionError("no row with pictures");
	}
}
