/*
 * Robolectric tests that drive SelectedActivity, the detail screen, for news items, activities and
 * trials, each opened through DetailBase's open helper and checked through its views. They cover
 * the web body, the comment lists and paging, the collect and like toggles with their counts, the
 * share sheet, video playback and full screen, the floating product bubble, and removal from the
 * saved push list. Several tests change server data through api before opening a screen.
 * Conditions that depend on replies are checked inside waitFor lambdas rather than asserted at
 * once. The MyApplication singleton's autoPlayVideo flag is global state, so a test sets it before
 * each open that depends on it.
 */
package com.torsabex.detail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cvgbsgu.dfghud.R;
import com.torsabex.MyApplication;
import com.torsabex.model.Activity2;
import com.torsabex.model.CollectItem;
import com.torsabex.ui.activity.ProductDetailActivity;
import com.torsabex.ui.activity.SelectedActivity;
import com.torsabex.util.PrefsObjectStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import android.os.Looper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C1-C4, C7-C9: the detail screen of a news item or an activity, opened from the feed. */
public class DetailTest extends DetailBase {

	/** C1 body, C2 counts and likers, C3 comments for a news item. */
	@Test
	public void newsShowsBodyCountsLikersAndComments() throws Exception {
		// The WebView's last loaded URL is checked, and it carries the news id.
		SelectedActivity a = open(NEWS1);
		assertEquals("http://app.example:8080/app-web/ws/news/view?id=1",
				shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals(NEWS1, text(a, R.id.name));
		assertNotNull(row(a, "很实用，收藏了"));
		// The header is compared against the count read from num_02, not a fixed number, so
		// comments added by other runs cannot break it.
		String total = text(a, R.id.num_02);
		assertEquals("全部评论（" + total + "）", text(a, R.id.comment));
		RecyclerView likers = (RecyclerView) a.findViewById(R.id.recycler_view);
		// The like count is read only once the like checkbox is wired and the like row is visible,
		// because before that num_01 may still be unset.
		waitFor(() -> wired((CheckBox) a.findViewById(R.id.ic_like))
				&& a.findViewById(R.id.layout_product_like).getVisibility() == View.VISIBLE);
		int likes = Integer.parseInt(text(a, R.id.num_01));
		assertTrue(likes >= 2);
		// The likers list holds at most 9 likers plus one more item: 2 likes give 3 items, and 15
		// likes give min(15, 9) + 1 = 10.
		assertEquals(Math.min(likes, 9) + 1, likers.getAdapter().getItemCount());
		screen(a, "detail-news");
	}

	/** C1 and C3 for each activity status: replies (1), reports of a finished trial (2). */
	@Test
	public void activitiesShowTheirLists() throws Exception {
		// An activity loads the activite view page for its own id, and it lists messages instead
		// of news comments.
		SelectedActivity talk = open(TALK);
		assertEquals("http://app.example:8080/app-web/ws/activite/view?id=2",
				shadowOf((WebView) talk.findViewById(R.id.webview)).getLastLoadedUrl());
		assertNotNull(row(talk, "我的化妆台来啦"));
		// The header prefix tells the message list here apart from the report list of a finished
		// trial below.
		assertTrue(text(talk, R.id.comment).startsWith("留言  "));
		assertEquals(View.VISIBLE, talk.findViewById(R.id.btn_submit).getVisibility());
		screen(talk, "detail-activity");

		// For a finished trial the list holds reports, and btn_submit carries the report label
		// instead of the message button.
		SelectedActivity done = open(TRIAL_DONE);
		assertNotNull(row(done, "用了两周，皮肤细腻了一些，没有刺激。"));
		assertTrue(text(done, R.id.comment).startsWith("试用报告  "));
		assertEquals("提交报告", ((TextView) done.findViewById(R.id.btn_submit)).getText().toString());
		screen(done, "detail-trial-finished");

		// A trial that is still open lists application reasons and offers the apply label on
		// btn_submit2.
		SelectedActivity trial = open(TRIAL);
		assertNotNull(row(trial, "皮肤很干，想试试这款精华"));
		assertEquals("立即申请", ((TextView) trial.findViewById(R.id.btn_submit2)).getText().toString());
	}

	/** C3 paging: a page holds 20 comments; the footer loads the next page. */
	@Test
	public void commentsPageByTwenty() throws Exception {
		// Posting 21 comments to news 4 ensures that more than one page of 20 exists, whatever
		// earlier runs left there.
		for (int i = 0; i < 21; i++)
			api("news/reply/save", "replyUserId=10002&newsId=4&content=" + unique("page"));
		SelectedActivity a = open(NEWS4);
		// Only the first page is shown at first, exactly 20 rows.
		assertEquals(20, rows(a).size());
		View footer = a.findViewById(R.id.footview_text);
		assertNotNull(footer);
		((View) footer.getParent()).performClick();
		// The row count can pass 20 only after the footer's click has appended a second page.
		waitFor(() -> rows(a).size() > 20);
	}

	/** C4: the collect and like rows save and delete on the server; the counts follow. */
	@Test
	public void favouriteAndLike() throws Exception {
		// NEWS3 is toggled both ways, so the run leaves the collect and like flags as it found
		// them.
		SelectedActivity a = open(NEWS3);
		CheckBox collect = (CheckBox) a.findViewById(R.id.ic_collection), like = (CheckBox) a.findViewById(R.id.ic_like);
		waitFor(() -> wired(collect) && wired(like));
		// The starting flags and counts are read first because earlier runs may have left them
		// either way. For example, not collected with 5 favourites means the first click must show
		// 6.
		boolean collected = collect.isChecked(), liked = like.isChecked();
		int favs = Integer.parseInt(text(a, R.id.num_03)), likes = Integer.parseInt(text(a, R.id.num_01));

		a.findViewById(R.id.layout_collection).performClick();
		waitFor(() -> text(a, R.id.num_03).equals("" + (favs + (collected ? -1 : 1))));
		a.findViewById(R.id.layout_like).performClick();
		waitFor(() -> text(a, R.id.num_01).equals("" + (likes + (liked ? -1 : 1))));
		RecyclerView likers = (RecyclerView) a.findViewById(R.id.recycler_view);
		// The likers list follows the same min(likes, 9) + 1 rule after the like. From 9 likes,
		// not yet liked, the count becomes 10 and the list shows min(10, 9) + 1 = 10 items.
		waitFor(() -> likers.getAdapter().getItemCount() == Math.min(likes + (liked ? -1 : 1), 9) + 1);

		// read back through the app: the feed's item carries the stored flags
		SelectedActivity again = open(NEWS3);
		// A newly opened screen must show the opposite of each starting flag.
		assertEquals(!collected, ((CheckBox) again.findViewById(R.id.ic_collection)).isChecked());
		assertEquals(!liked, ((CheckBox) again.findViewById(R.id.ic_like)).isChecked());

		// and back
		a.findViewById(R.id.layout_collection).performClick();
		// The second click on the first screen brings each count back to its starting value.
		waitFor(() -> text(a, R.id.num_03).equals("" + favs));
		a.findViewById(R.id.layout_like).performClick();
		waitFor(() -> text(a, R.id.num_01).equals("" + likes));
	}

	/** C7: share sheet -> WeChat session -> WxShareHelper; the stand-in has no WeChat app. */
	@Test
	public void shareToWeChat() throws Exception {
		// Tapping share must open a dialog, and its WeChat row must end in the toast that reports
		// the app as missing.
		SelectedActivity a = open(TALK);
		a.findViewById(R.id.img_share).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());
		sheet.findViewById(R.id.layout_wechat).performClick();
		waitFor(() -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** C8: the video honours the auto-play setting; play button, full screen; the product bubble. */
	@Test
	public void videoAndProductBubble() throws Exception {
		// With auto-play off, the player stays GONE until the play button is pressed.
		MyApplication.getInstance().autoPlayVideo = false;
		SelectedActivity a = open(NEWS2);
		// The screen is given window focus, as it gets once shown, before the player's state is
		// checked.
		controller.windowFocusChanged(true);
		assertEquals(View.GONE, player(a).getVisibility());
		a.findViewById(R.id.play_btn).performClick();
		// The player's first child is a TextView, and its text names the video file once playback
		// starts.
		waitFor(() -> ((TextView) player(a).getChildAt(0)).getText().toString().contains("news2.mp4"));
		screen(a, "detail-video");
		// the player's full-screen control
		((ViewGroup) player(a).getChildAt(1)).getChildAt(1).performClick();
		// The full-screen control switches to landscape, and back returns to portrait instead of
		// leaving the screen.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
		a.onBackPressed();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());

		// Auto-play is switched on, and the shadow ConnectivityManager reports a connected Wi-Fi
		// network before the next screen opens. The new screen should then start the video without
		// the play button, and its text should begin with the play mark.
		MyApplication.getInstance().autoPlayVideo = true;
		shadowOf((android.net.ConnectivityManager) a.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
				android.net.ConnectivityManager.TYPE_WIFI, org.robolectric.shadows.ShadowNetworkInfo.newInstance(
						android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0,
						true, android.net.NetworkInfo.State.CONNECTED));
		SelectedActivity auto = open(NEWS2);
		controller.windowFocusChanged(true);
		waitFor(() -> ((TextView) player(auto).getChildAt(0)).getText().toString().startsWith("▶ "));

		// news 1 names two products (the category list carries them): a drag moves the bubble and snaps it
		// to an edge without asking, a tap asks which one
		SelectedActivity b = open(fromCategory(1, NEWS1));
		// The bubble is shown for news 1 when it is opened through the category list.
		View bubble = b.findViewById(R.id.img_floatlayout);
		assertEquals(View.VISIBLE, bubble.getVisibility());
		// The top margin is recorded so the drag below can be shown to have moved the bubble.
		int top = ((RelativeLayout.LayoutParams) bubble.getLayoutParams()).topMargin;
		// A down event at (10, 10) starts the gesture.
		bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// the bubble follows the finger, so the finger stays where it was on the bubble
		MotionEvent move = MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 400, 0), up = MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 200, 400, 0);
		move.setLocation(12, 12);
		up.setLocation(12, 12);
		bubble.dispatchTouchEvent(move);
		bubble.dispatchTouchEvent(up);
		// The drag must have changed topMargin.
		assertTrue(top != ((RelativeLayout.LayoutParams) bubble.getLayoutParams()).topMargin);
		// Idling the main looper for a second lets the snap finish. It also gives any tap dialog
		// time to appear, so finding no dialog shows the drag was not taken as a tap.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		int left = ((RelativeLayout.LayoutParams) bubble.getLayoutParams()).leftMargin;
		int width = b.getResources().getDisplayMetrics().widthPixels;
		// The snap leaves leftMargin at one edge. With a 480-pixel screen and a 60-pixel bubble,
		// that is 0 or 420.
		assertTrue(left == 0 || left == width - bubble.getWidth());
		bubble.performClick();
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		// A tap, unlike the drag, opens a chooser with one row per named product, here 2.
		assertEquals(2, chooser.getListView().getAdapter().getCount());
		shadowOf(chooser).clickOnItem(1);
		// Choosing the second row must start ProductDetailActivity with a serialized "product"
		// extra.
		Intent product = next(b);
		assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
		assertNotNull(product.getSerializableExtra("product"));
	}

	/** C8: leaving full screen shows again only what it hid: a trial not applied for keeps its first button hidden. */
	@Test
	public void fullScreenKeepsHiddenButton() throws Exception {
		// The trial from the feed intent is given a video URL, so the screen has a player to enter
		// full screen with.
		Intent intent = fromFeed(TRIAL);
		Activity2 trial = (Activity2) intent.getSerializableExtra("activity");
		trial.setVideoUrl("http://cdn.example/trial.mp4");
		SelectedActivity a = open(intent.putExtra("activity", trial));
		// A trial not applied for starts with btn_submit hidden.
		assertEquals(View.GONE, a.findViewById(R.id.btn_submit).getVisibility());
		a.findViewById(R.id.play_btn).performClick();
		((ViewGroup) player(a).getChildAt(1)).getChildAt(1).performClick();
		a.onBackPressed();
		// After full screen and back, the button must still be GONE and not be made visible along
		// with what full screen hid.
		assertEquals(View.GONE, a.findViewById(R.id.btn_submit).getVisibility());
	}

	/** C9: opened from a push, the item is taken off the saved push list. */
	@Test
	public void pushLaunchRemovesTheItem() throws Exception {
		// NEWS3's "newInfo" item is saved as the only entry of the "pushNews" store under "news",
		// so its removal can be seen.
		Intent feed = fromFeed(NEWS3);
		CollectItem item = (CollectItem) feed.getSerializableExtra("newInfo");
		PrefsObjectStore store = new PrefsObjectStore(org.robolectric.RuntimeEnvironment.getApplication(), "pushNews");
		ArrayList<CollectItem> pushed = new ArrayList<CollectItem>();
		pushed.add(item);
		store.putObject("news", pushed);

		// The same intent is marked as a push launch with push 1 and type 0.
		Intent push = new Intent(feed).putExtra("push", 1).putExtra("type", 0);
		open(push);
		// Opening the screen must leave the saved list empty.
		assertTrue(((ArrayList<?>) store.getObject("news")).isEmpty());
	}
}
