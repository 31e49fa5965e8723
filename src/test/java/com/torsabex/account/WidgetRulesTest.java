/*
 * Checks single widgets and utilities in isolation: the paging list's footer and its
 * one-request-per-page rule, the pie chart's slice angles sampled from drawn pixels, the word-wrap
 * view's line breaks, duration formatting, recursive cache clearing, and whether the activity
 * stack holds on to destroyed activities. Views are created on the Robolectric application context
 * and are measured, laid out or drawn by hand, with no activity around them.
 */
package com.torsabex.account;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.torsabex.util.ActivityStack;
import com.torsabex.util.DateUtils;
import com.torsabex.util.FileUtils;
import com.torsabex.widgets.PagingListView;
import com.torsabex.widgets.PieChart;
import com.torsabex.widgets.WordWrapView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Issue 5: the rules of the paging list, the pie chart's shares and the word-wrap line breaks; the utils' rules. */
public class WidgetRulesTest extends com.torsabex.AppTest {

	@Test
	public void pagingAsksForOneNextPageWhileMoreRemain() {
		PagingListView list = new PagingListView(RuntimeEnvironment.getApplication());
		// A one-element array lets the lambda count the requests, because a captured local
		// variable must be effectively final.
		final int[] requests = new int[1];
		list.setClickCallBack(() -> requests[0]++);
		list.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1,
				Arrays.asList("a", "b")));
		list.setHasMore(true);
		assertEquals(1, list.getFooterViewsCount());
		// The list wraps its adapter to add the footer, so position 2, just past items a and b, is
		// the footer view.
		View footer = ((HeaderViewListAdapter) list.getAdapter()).getView(2, null, list);
		footer.performClick();
		footer.performClick(); // still loading the page: no second request
		assertEquals(1, requests[0]);
		// Calling setHasMore ends the pending load, so the same footer view may ask for a page
		// again.
		list.setHasMore(true); // page arrived, more remain
		footer.performClick();
		assertEquals(2, requests[0]);
		list.setHasMore(false); // last page: footer gone, no more requests
		assertEquals(0, list.getFooterViewsCount());
		// The detached footer view still receives a click, and that click must not request a page.
		footer.performClick();
		assertEquals(2, requests[0]);
	}

	@Test
	public void pieSlicesFollowTheShares() {
		PieChart pie = new PieChart(RuntimeEnvironment.getApplication());
		// Shares 1 and 3 of a total of 4 give red a quarter and blue three quarters, starting at
		// 12 o'clock and going clockwise.
		pie.setData(new int[]{1, 3}, new String[]{"a", "b"}, 4, Arrays.asList(Color.RED, Color.BLUE));
		Bitmap bitmap = draw(pie);
		// In the 200 by 200 bitmap the centre is (100, 100), so (150, 50) lies up and to the right
		// of it, inside the first quarter.
		assertEquals(Color.RED, bitmap.getPixel(150, 50));   // first quarter: 12 to 3 o'clock
		assertEquals(Color.BLUE, bitmap.getPixel(150, 150)); // the other three quarters
		assertEquals(Color.BLUE, bitmap.getPixel(50, 50));
		pie.setData(new int[]{1, 3}, new String[]{"a", "b"}, 0, Arrays.asList(Color.RED, Color.BLUE));
		// A new bitmap starts transparent, so a transparent pixel means nothing was drawn there.
		assertEquals(Color.TRANSPARENT, draw(pie).getPixel(150, 150)); // no total: no slices
	}

	/**
	 * Measures the view at exactly 200 by 200, lays it out there and draws it into a new ARGB
	 * bitmap, so bitmap pixels match the view's own coordinates.
	 */
	private static Bitmap draw(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 200, 200);
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void wordsWrapWhenTheLineIsFull() {
		WordWrapView wrap = new WordWrapView(RuntimeEnvironment.getApplication());
		int[] widths = {100, 100, 100, 400, 50};
		for (int w : widths) {
			TextView word = new TextView(RuntimeEnvironment.getApplication());
			word.setLayoutParams(new ViewGroup.LayoutParams(w, 20));
			wrap.addView(word);
		}
		// The height is unspecified so the view can grow to as many lines as the words need.
		wrap.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		wrap.layout(0, 0, 300, wrap.getMeasuredHeight());
		float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
		// Gap and line spacing are 8 dp and 6 dp rounded to pixels. At density 1 the second word
		// sits at left 108, each new line starts 26 pixels lower, and the total height is 80 + 18
		// = 98.
		int gap = (int) (8 * density + 0.5f), line = 20 + (int) (6 * density + 0.5f);
		// 100 + gap + 100 fits in 300, a third 100 does not; the 400 is alone on its line
		int[][] expected = {{0, 0}, {100 + gap, 0}, {0, line}, {0, 2 * line}, {0, 3 * line}};
		for (int i = 0; i < widths.length; i++) {
			assertEquals("left of " + i, expected[i][0], wrap.getChildAt(i).getLeft());
			assertEquals("top of " + i, expected[i][1], wrap.getChildAt(i).getTop());
		}
		assertEquals(4 * 20 + 3 * (line - 20), wrap.getMeasuredHeight());
	}

	/** A video of an hour or more shows its hours. */
	@Test
	public void durationKeepsTheHours() {
		// 307 seconds is 5 minutes 7 seconds. 3661 seconds is 1 hour, 1 minute and 1 second, so
		// the hours field appears.
		assertEquals("05:07", DateUtils.formatDuration(307));
		assertEquals("01:01:01", DateUtils.formatDuration(3661));
	}

	/** Clearing a cache folder empties its subfolders too. */
	@Test
	public void clearingACacheFolderTakesItsSubfolders() throws Exception {
		File dir = Files.createTempDirectory("cache").toFile();
		new File(dir, "sub").mkdir();
		new File(dir, "sub/a").createNewFile();
		// The file sits one folder down, so only a recursive delete leaves the directory empty.
		// The directory itself must remain, or list() would return null.
		FileUtils.deleteFilesInDir(dir);
		assertEquals(0, dir.list().length);
	}

	/** An activity that has finished and been destroyed is not held by the activity stack. */
	@Test
	public void activityStackHoldsNoDestroyedActivity() throws Exception {
		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
		ActivityStack.push(controller.get());
		// The test keeps only a weak reference, so the activity can be collected once nothing else
		// holds it.
		WeakReference<Activity> ref = new WeakReference<>(controller.get());
		controller.get().finish();
		controller.pause().stop().destroy();
		// Dropping the controller removes the test's last strong path to the activity, leaving
		// only whatever the stack keeps.
		controller = null;
		// Collection is not immediate, so the loop asks for it up to 20 times, 50 ms apart (about
		// one second in all), and stops as soon as the activity is gone.
		for (int i = 0; i < 20 && ref.get() != null; i++) {
			System.gc();
			Thread.sleep(50);
		}
		assertNull(ref.get());
	}
}
