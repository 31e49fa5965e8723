/*
 * Tests for writing, deleting and liking replies, going from SelectedActivity to ReplyActivity and
 * back. The reply helper checks the intent the detail screen started, builds ReplyActivity from it
 * and remembers that intent in request. The send helper types, sends, waits for ReplyActivity to
 * finish and then delivers RESULT_OK to the detail screen for that same request. So send must
 * follow the reply call that opened its ReplyActivity. The other tests cover the empty-text check,
 * the coin check before applying, and deleting or liking rows.
 */
package com.torsabex.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cvgbsgu.dfghud.R;
import com.torsabex.MyApplication;
import com.torsabex.model.UserInfo2;
import com.torsabex.ui.activity.ReplyActivity;
import com.torsabex.ui.activity.SelectedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C5, C6: comments, messages and reports through ReplyActivity; deleting and liking comments. */
public class ReplyTest extends DetailBase {


	/**
	 * This holds the intent from the latest reply call. Each call overwrites it, and send answers
	 * only that request.
	 */
	Intent request;

	/** The ReplyActivity the detail screen just opened, as the app opens it. */
	ReplyActivity reply(SelectedActivity a, int type) {
		// The detail screen must just have started ReplyActivity. The type extra is checked with
		// -1 as the default, so a missing extra fails; the tests expect 0 for a news comment, 3
		// for an activity message and 2 for a trial report.
		Intent i = next(a);
		assertEquals(ReplyActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(type, i.getIntExtra("type", -1));
		// setup() takes the new activity through create, start and resume, so its views exist
		// before the test types into them.
		ReplyActivity r = Robolectric.buildActivity(ReplyActivity.class, i).setup().get();
		request = i;
		return r;
	}

	/** Types the text, sends, and hands the result back to the detail screen. */
	void send(SelectedActivity a, ReplyActivity r, String text) throws Exception {
		((EditText) r.findViewById(R.id.edit_msg)).setText(text);
		r.findViewById(R.id.send).performClick();
		// Sending completes only when ReplyActivity finishes, so the result code is read after
		// that.
		waitFor(r::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());
		// The two activities are built separately, so the OK result is handed to the detail screen
		// by hand for the remembered request, which makes it reload its list.
		shadowOf(a).receiveResult(request, Activity.RESULT_OK, null);
	}

	/** C5: a news comment with a picture, an activity message, a trial report; each list reloads. */
	@Test
	public void commentMessageAndReport() throws Exception {
		// An 8x8 bitmap is registered through galleryPicture before the pick result below names
		// media item 1.
		galleryPicture("media", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));

		SelectedActivity a = open(NEWS3);
		a.findViewById(R.id.view_comment).performClick();
		ReplyActivity r = reply(a, 0);
		GridView pics = (GridView) r.findViewById(R.id.comment_pic);
		// Clicking grid cell 0 must start an ACTION_PICK intent.
		pics.performItemClick(pics.getAdapter().getView(0, null, pics), 0, 0);
		Intent pick = next(r);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(r).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		// After one picture is picked, the grid holds 2 cells: the picture and the cell that was
		// clicked to add it.
		assertEquals(2, pics.getAdapter().getCount());
		screen(r, "reply");
		String comment = unique("评论");
		send(a, r, comment);
		waitFor(() -> row(a, comment) != null);
		// The posted comment's row shows exactly one picture.
		assertEquals(1, ((GridView) row(a, comment).findViewById(R.id.comment_pic)).getAdapter().getCount());

		SelectedActivity talk = open(TALK);
		talk.findViewById(R.id.btn_submit).performClick();
		String message = unique("留言");
		// On an activity, btn_submit opens ReplyActivity for a message, type 3.
		send(talk, reply(talk, 3), message);
		waitFor(() -> row(talk, message) != null);

		SelectedActivity done = open(TRIAL_DONE);
		done.findViewById(R.id.btn_submit).performClick();
		String report = unique("报告");
		// On a finished trial, btn_submit opens it for a report, type 2.
		send(done, reply(done, 2), report);
		waitFor(() -> row(done, report) != null);
	}

	/** Checked mistake: an empty reply is refused before any request. */
	@Test
	public void emptyReplyIsRefused() throws Exception {
		SelectedActivity a = open(NEWS3);
		a.findViewById(R.id.view_comment).performClick();
		ReplyActivity r = reply(a, 0);
		((EditText) r.findViewById(R.id.edit_msg)).setText("   \n ");
		r.findViewById(R.id.send).performClick();
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		assertFalse(r.isFinishing());
	}

	/** Rule: applying for a trial costs coins (50 here); the seed user 10003 has 20: the app says so, opens nothing. */
	@Test
	public void applyWithoutCoinsIsRefused() throws Exception {
		// A user with 20 coins is put straight onto MyApplication, fewer than the cost of
		// applying.
		UserInfo2 lily = new UserInfo2();
		lily.setId("10003");
		lily.setCurrIntegral(20);
		MyApplication.getInstance().setUserInfo(lily);
		SelectedActivity a = open(TRIAL);
		assertEquals("立即申请", ((TextView) a.findViewById(R.id.btn_submit2)).getText().toString());
		a.findViewById(R.id.btn_submit2).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(((TextView) dialog.findViewById(R.id.message)).getText().toString().startsWith("金币不足"));
		// A null next intent means the refusal dialog opened nothing else.
		assertNull(next(a));
	}

	/** C6: deleting own news comment and activity message; liking another user's activity message. */
	@Test
	public void deleteOwnAndLikeOthers() throws Exception {
		String mine = unique("我的评论");
		// The comment is posted as USER, so the menu on its row offers delete, item 1.
		api("news/reply/save", "replyUserId=" + USER + "&newsId=3&content=" + mine);
		SelectedActivity a = open(NEWS3);
		row(a, mine).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 删除
		waitFor(() -> row(a, mine) == null);
		// A newly opened screen confirms that the server dropped the comment, not just the list.
		assertNull(row(open(NEWS3), mine));

		String own = unique("我的留言"), theirs = unique("他的留言");
		api("activite/reply/save", "replyUserId=" + USER + "&activiteId=2&content=" + own);
		// The second message is posted by user 10002, so its row offers a like instead of delete.
		api("activite/reply/save", "replyUserId=10002&activiteId=2&content=" + theirs);
		SelectedActivity talk = open(TALK);
		CheckBox hot = (CheckBox) row(talk, theirs).findViewById(R.id.check_hot);
		assertFalse(hot.isChecked());
		hot.performClick();
		// The like is done once the checkbox is disabled. Its text then reads "1" because the
		// message is new and unique.
		waitFor(() -> !hot.isEnabled());
		assertEquals("1", hot.getText().toString());

		// the delete rebuilds the rows; the liked one stays liked
		row(talk, own).performClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(menu).clickOnItem(1);
		waitFor(() -> row(talk, own) == null);
		// After the delete rebuilds the rows, the liked message must still be checked.
		assertTrue(((CheckBox) row(talk, theirs).findViewById(R.id.check_hot)).isChecked());

		SelectedActivity again = open(TALK);
		assertNull(row(again, own));
		assertTrue(((CheckBox) row(again, theirs).findViewById(R.id.check_hot)).isChecked());
		// Deleting a message must not hide the activity's message button.
		assertEquals(View.VISIBLE, again.findViewById(R.id.btn_submit).getVisibility());
	}
}
