/*
 * Tests of the apply form (SubmitActivity), the coin check that comes before it, and the report
 * form (ReportActivity). The apply test starts from a feed row in a freshly made user's feed. It
 * builds SubmitActivity from the intent the feed started, checks the missing-reason toast,
 * submits, and reopens the feed to see the row change. The coin test lists activities through
 * ConsultationTypeActivity with type 2 as a 20-coin user. The report test steps through the form's
 * checks in order, then reads the stored report back through api.
 */
package com.torsabex.feed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cvgbsgu.dfghud.R;
import com.torsabex.model.Activity2;
import com.torsabex.ui.activity.ConsultationTypeActivity;
import com.torsabex.ui.activity.ReportActivity;
import com.torsabex.ui.activity.SubmitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B5 apply for an activity (coin check, then activite/apply/save) and B6 report an activity (activite/report/save). */
public class ApplyReportTest extends FeedBase {

	/**
	 * Sets the text of the EditText with this id on the given screen.
	 */
	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/**
	 * A new user signs in on each run, so activity 1 still shows the apply label; a user who had
	 * applied before would see the applied label.
	 */
	@Test
	public void applyFromTheFeedRow() throws Exception {
		signInNewUser();
		ListView list = openFeed();
		Button apply = (Button) view(list, row(list, false, 1)).findViewById(R.id.btn_in);
		assertEquals("立即申请", apply.getText().toString());
		apply.performClick();
		Intent intent = next(host);
		assertEquals(SubmitActivity.class.getName(), intent.getComponent().getClassName());
		// The form must be opened for activity 1.
		assertEquals(1, intent.getIntExtra("activiteId", 0));

		SubmitActivity submit = Robolectric.buildActivity(SubmitActivity.class, intent).setup().get();
		screen(submit, "apply");
		type(submit, R.id.name, "试用者");
		type(submit, R.id.tel, "13811112222");
		type(submit, R.id.addr, "上海市");
		// checked mistake: no reason given
		submit.findViewById(R.id.send).performClick();
		// With name, phone and address filled but no reason, the reason toast appears and the form
		// stays open.
		assertEquals("请输入申请理由！", ShadowToast.getTextOfLatestToast());
		assertFalse(submit.isFinishing());

		// A nanoTime suffix keeps each reason unique across runs.
		type(submit, R.id.resion, "想试试 " + System.nanoTime());
		submit.findViewById(R.id.send).performClick();
		waitFor(submit::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(submit).getResultCode());

		// the feed now shows the application
		list = openFeed();
		// A new feed is loaded, and its row for activity 1 now carries the applied label.
		assertEquals("已经申请", ((Button) view(list, row(list, false, 1)).findViewById(R.id.btn_in)).getText().toString());
	}

	/**
	 * User 10003 has 20 coins, too few to apply.
	 */
	@Test
	public void tooFewCoinsShowsANoticeInsteadOfTheForm() throws Exception {
		signIn("10003", "", 20);
		ConsultationTypeActivity screen = Robolectric.buildActivity(ConsultationTypeActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ConsultationTypeActivity.class).putExtra("type", 2)).setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter().getCount() > 0);
		// The row for activity 1 is searched for, and btn_in is clicked on a freshly built view of
		// it. If no row has id 1, nothing is clicked and the dialog checks fail.
		for (int p = 0; p < list.getAdapter().getCount(); p++) {
			if (((Activity2) list.getAdapter().getItem(p)).getId() == 1) {
				list.getAdapter().getView(p, null, list).findViewById(R.id.btn_in).performClick();
				break;
			}
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(((TextView) dialog.findViewById(R.id.message)).getText().toString().startsWith("金币不足"));
		// The notice replaces the form, so no intent was started.
		assertNull(next(screen));
		// The positive button closes the notice.
		dialog.findViewById(R.id.positiveButton).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void reportAnActivity() throws Exception {
		// 200 coins and a stored phone are set here. The report form checks the phone it is given
		// and the content.
		signIn("10001", "13800000000", 200);
		ReportActivity report = Robolectric.buildActivity(ReportActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("activiteId", 3)).setup().get();
		screen(report, "report");
		// A seven-digit number fails the phone format check first.
		type(report, R.id.tel, "1380000");
		report.findViewById(R.id.send).performClick();
		assertEquals("手机号格式不正确！", ShadowToast.getTextOfLatestToast());
		type(report, R.id.tel, "13800000000");
		report.findViewById(R.id.send).performClick();
		// The content check comes only after a valid phone.
		assertEquals("请输入报告内容！", ShadowToast.getTextOfLatestToast());

		// A nanoTime suffix makes the stored report findable in the report list fetched below.
		String content = "用后感 " + System.nanoTime();
		type(report, R.id.resion, content);
		report.findViewById(R.id.send).performClick();
		waitFor(report::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// stored: the activity's report list (the one its detail page shows) has it
		assertTrue(api("activite/report/findPager", "activiteId=3&offsetIndex=0&pageSize=0").contains(content));
	}
}
