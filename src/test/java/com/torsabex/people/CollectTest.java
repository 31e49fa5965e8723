/*
 * Checks MyCollect, the favourites screen. A favourite saved through the server API shows in the
 * grid, and tapping it opens SelectedActivity with the news item. In manage mode its delete mark
 * removes it from the grid at once, and after a wait and a reopen it is also gone from the
 * server's list. The item is found by its title text, so the test does not depend on where it sits
 * in the grid.
 */
package com.torsabex.people;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cvgbsgu.dfghud.R;
import com.torsabex.model.CollectItem;
import com.torsabex.ui.activity.MyCollect;
import com.torsabex.ui.activity.SelectedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** G4: my favourites, opened from the profile menu. */
public class CollectTest extends PeopleTest {

	/**
	 * The title of news 4, the item the test saves as a favourite.
	 */
	static final String TITLE = "烟酰胺能和什么一起用"; // news 4

	static MyCollect open() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		MyCollect collect = Robolectric.buildActivity(MyCollect.class, new Intent(ctx, MyCollect.class)).setup().get();
		// The manage button becoming visible is taken as the sign that the favourites have loaded.
		waitFor(() -> collect.findViewById(R.id.govern).getVisibility() == View.VISIBLE);
		return collect;
	}

	static int find(MyCollect collect, String title) {
		GridView grid = (GridView) collect.findViewById(R.id.grid);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			TextView name = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.name);
			if (title.equals(name.getText().toString()))
				return i;
		}
		// Returns -1 when no cell shows the title.
		return -1;
	}

	@Test
	public void favouriteOpensAndIsDeleted() throws Exception {
		// The favourite is saved on the server before the screen opens, so its first load already
		// includes news 4.
		api("user/favorite/save", "userId=" + USER + "&newsId=4");
		MyCollect collect = open();
		screen(collect, "favourites");
		GridView grid = (GridView) collect.findViewById(R.id.grid);
		int n = grid.getAdapter().getCount(), at = find(collect, TITLE);
		assertTrue(at >= 0);

		View row = grid.getAdapter().getView(at, null, grid);
		grid.performItemClick(row, at, at);
		Intent opened = next(collect);
		assertEquals(SelectedActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(4, ((CollectItem) opened.getSerializableExtra("newInfo")).getId());

		// manage mode shows the delete marks; deleting drops the row and the favourite on the server
		collect.findViewById(R.id.govern).performClick();
		View del = grid.getAdapter().getView(at, null, grid).findViewById(R.id.img_del);
		assertEquals(View.VISIBLE, del.getVisibility());
		del.performClick();
		// The count drops by one straight away, without a reload from the server.
		assertEquals(n - 1, grid.getAdapter().getCount());
		assertEquals(-1, find(collect, TITLE));
		// The pause gives the delete request time to reach the server before a new screen loads
		// the favourites again.
		Thread.sleep(1000);
		assertEquals(-1, find(open(), TITLE));
	}
}
