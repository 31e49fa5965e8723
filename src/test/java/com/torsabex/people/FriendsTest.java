/*
 * Opens the elite grid of StatFriends, picks a user by nickname and checks both user pages.
 * FriendActivity22 shows a padded grid, the picture viewer and pull-to-reload. FriendActivity,
 * given the same intent, shows a blurred avatar background and also reloads. Each reload test adds
 * a picture through the server API with a unique query string and deletes it again in a finally
 * block, so later tests see the seed album.
 */
package com.torsabex.people;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.cvgbsgu.dfghud.R;
import com.torsabex.model.Friend;
import com.torsabex.ui.activity.DialogActivity;
import com.torsabex.ui.activity.FriendActivity;
import com.torsabex.ui.activity.FriendActivity22;
import com.torsabex.ui.activity.StatFriends;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** G1, G2 and the picture viewer of G5. */
public class FriendsTest extends PeopleTest {

	/**
	 * A grid with header or footer views wraps its adapter, and unwrapping it keeps cell positions
	 * counted from the first picture.
	 */
	static ListAdapter cells(GridView grid) {
		ListAdapter a = grid.getAdapter();
		return a instanceof WrapperListAdapter ? ((WrapperListAdapter) a).getWrappedAdapter() : a;
	}

	/** Taps picture i of a user's album grid and returns the viewer Intent it starts. */
	static Intent tapPicture(android.app.Activity page, int i) {
		GridView grid = (GridView) page.findViewById(R.id.grid_pic);
		cells(grid).getView(i, null, grid).findViewById(R.id.img).performClick();
		// Returns the intent that the tap started, which for a picture is the viewer.
		return next(page);
	}

	/** Opens the elite grid and taps the cell with the given nickname: the Intent it starts. */
	static Intent openElite(String nickname) throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		StatFriends stat = Robolectric.buildActivity(StatFriends.class, new Intent(ctx, StatFriends.class)).setup().get();
		GridView grid = (GridView) stat.findViewById(R.id.grid);
		waitFor(() -> grid.getAdapter() != null);
		screen(stat, "elites");
		ListAdapter cells = grid.getAdapter();
		// The cell count must be a multiple of four because the grid is padded with filler cells.
		assertEquals("rows of four", 0, cells.getCount() % 4);
		int found = -1;
		for (int i = 0; i < cells.getCount(); i++) {
			TextView name = (TextView) cells.getView(i, null, grid).findViewById(R.id.name);
			if (nickname.equals(name.getText().toString()))
				found = i;
		}
		assertTrue(nickname + " among the elites", found >= 0);
		// the filler cells at the end open nothing
		cells.getView(cells.getCount() - 1, null, grid).performClick();
		assertNull(next(stat));
		cells.getView(found, null, grid).performClick();
		return next(stat);
	}

	@Test
	public void eliteOpensUsersPageThatReloadsAndShowsPictures() throws Exception {
		Intent intent = openElite("阿青");
		assertEquals(FriendActivity22.class.getName(), intent.getComponent().getClassName());
		assertEquals("10002", ((Friend) intent.getSerializableExtra("Friend")).getUserId());
		FriendActivity22 page = Robolectric.buildActivity(FriendActivity22.class, intent).setup().get();
		GridView grid = (GridView) page.findViewById(R.id.grid_pic);
		waitFor(() -> grid.getAdapter() != null);
		screen(page, "user-page");
		assertEquals("阿青", ((TextView) page.findViewById(R.id.name)).getText().toString());
		assertEquals("filled to rows of three", 0, cells(grid).getCount() % 3);
		// The number of pictures the viewer lists before anything is added.
		int before = tapPicture(page, 0).getStringArrayListExtra("pics").size();

		// a new picture in that user's album shows after a pull on the page
		String url = "http://images.example/seed/al3.png?" + System.nanoTime();
		// The server returns the new album entry's id under "key", and the finally block uses it
		// for the delete.
		String id = new JSONObject(api("user/album/save", "userId=10002&picUrl=" + url)).getString("key");
		try {
			pull(page.findViewById(R.id.pullBreathingView), 400);
			// The new picture must show up as the first picture after the pull.
			waitFor(() -> tapPicture(page, 0).getStringArrayListExtra("pics").contains(url));
			// Tapping cell 1 opens the viewer at index 1 with the whole album, which is now one
			// picture longer than before.
			Intent viewer = tapPicture(page, 1);
			List<String> pics = viewer.getStringArrayListExtra("pics");
			assertEquals(before + 1, pics.size());
			assertEquals(DialogActivity.class.getName(), viewer.getComponent().getClassName());

			// the viewer pages through the album, opened at the tapped picture; a tap closes it
			DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, viewer).setup().get();
			ViewPager pager = (ViewPager) dialog.findViewById(R.id.image_slide_page);
			assertEquals(pics.size(), pager.getAdapter().getCount());
			// The viewer opens at the tapped index, 1.
			assertEquals(1, pager.getCurrentItem());
			screen(dialog, "picture-viewer");
			// Tapping the first page finishes the viewer.
			pager.getChildAt(0).performClick();
			assertTrue(dialog.isFinishing());
		} finally {
			api("user/album/deleteByIds", "userId=10002&ids=" + id);
		}
	}

	@Test
	public void olderUserPageShowsAlbumBlurredHeaderAndReloads() throws Exception {
		Intent intent = openElite("小美");
		// The same intent is sent to the older user page, which reads the same "Friend" extra.
		intent.setClass(RuntimeEnvironment.getApplication(), FriendActivity.class);
		FriendActivity page = Robolectric.buildActivity(FriendActivity.class, intent).setup().get();
		GridView grid = (GridView) page.findViewById(R.id.grid_pic);
		waitFor(() -> grid.getAdapter().getCount() > 0);
		int before = grid.getAdapter().getCount();
		// On this page the grid has no filler cells, so the cell count equals the number of
		// pictures.
		assertEquals(before, tapPicture(page, 0).getStringArrayListExtra("pics").size());
		// the background turns into the blurred avatar
		ImageView background = (ImageView) page.findViewById(R.id.img);
		waitFor(() -> background.getDrawable() instanceof BitmapDrawable);
		screen(page, "user-page-old");

		String id = new JSONObject(api("user/album/save", "userId=10001&picUrl=http://images.example/seed/al1.png?"
				+ System.nanoTime())).getString("key");
		try {
			pull(page.findViewById(R.id.sticky_layout), 400);
			// The reload must add exactly one cell, for the picture saved above.
			waitFor(() -> grid.getAdapter().getCount() == before + 1);
		} finally {
			api("user/album/deleteByIds", "userId=10001&ids=" + id);
		}
	}
}
