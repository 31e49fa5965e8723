/*
 * Drives the account screens reached from MainActivity's profile tab through Robolectric: the
 * settings screen (auto-play switch, expiry warning window, cache clearing, logout), the about and
 * terms pages, and the feedback form with a picked picture. Each test builds the next screen from
 * the Intent the previous screen started, taps views by id, and then checks the stored
 * preferences, the application's fields and the toasts that result. The sign-in, the profile-tab
 * start and the next-Intent lookup come from AccountBase, so a test signs in before MainActivity
 * is built.
 */
package com.torsabex.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.cvgbsgu.dfghud.R;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.torsabex.MyApplication;
import com.torsabex.cache.ImagePipelineConfigFactory;
import com.torsabex.ui.activity.AboutActivity;
import com.torsabex.ui.activity.AboutPatchActivity;
import com.torsabex.ui.activity.FeekBackActivity;
import com.torsabex.ui.activity.LoginActivity;
import com.torsabex.ui.activity.MainActivity;
import com.torsabex.ui.activity.SetActivity;
import com.torsabex.ui.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A7 settings and A10 push, A8 about, A9 feedback: each opened from its row on the profile tab. */
public class SettingsTest extends AccountBase {

	/**
	 * Signs in, opens the profile tab and taps the given row, then returns the Intent that tap
	 * started so the caller can build the target screen from it.
	 */
	private static Intent fromProfile(int row) throws Exception {
		signIn();
		MainActivity main = mainOnProfile();
		main.findViewById(row).performClick();
		return next(main);
	}

	/** A tab of MainActivity's bar (the shelf has tabs with the same ids). */
	private static View tab(MainActivity main, int icon) {
		// The click goes to the icon's parent, the tab container, rather than to the icon itself.
		return (View) main.findViewById(icon).getParent();
	}

	/**
	 * Reads the shelf's soon-to-expire count from its badge. A hidden badge counts as 0, and
	 * visible text that is not a whole number makes parseInt throw.
	 */
	private static int soonBadge(MainActivity main) {
		TextView badge = (TextView) main.findViewById(R.id.use_num_02);
		return badge.getVisibility() == View.VISIBLE ? Integer.parseInt(badge.getText().toString()) : 0;
	}

	@Test
	public void settingsSwitchCacheWarnWindowAndLogout() throws Exception {
		signIn();
		// Built directly rather than through mainOnProfile, so the push state can be checked right
		// after setup and the shelf tab can be visited first.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(PushManager.working);
		tab(main, R.id.icon_gcdt11).performClick();
		// The badge is read only after the product list has loaded; otherwise soonBefore would be
		// taken from an empty shelf.
		waitFor(() -> MyApplication.getInstance().productList != null);
		int soonBefore = soonBadge(main);
		tab(main, R.id.icon_wdzh44).performClick();
		main.findViewById(R.id.layout_07).performClick();
		// SetActivity is built from the Intent the profile row started, and its default warning
		// window is 7 days.
		SetActivity set = Robolectric.buildActivity(SetActivity.class, next(main)).setup().get();
		assertEquals("7天", ((TextView) set.findViewById(R.id.text_02)).getText().toString());
		screen(set, "settings");

		// Turning auto-play off must reach both the AUTOVIDEO preference and the application flag;
		// changing only one would leave them out of step.
		set.findViewById(R.id.open_switch).performClick();
		assertFalse(set.getSharedPreferences("AUTOVIDEO", 0).getBoolean("auto", true));
		assertFalse(MyApplication.getInstance().autoPlayVideo);

		// Item 0 of the pop-up menu is the one-year window. It is stored as the day count "365"
		// both in the application and in the SURPLUSTIME preference.
		set.findViewById(R.id.layout_time).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_pop_menu)).performItemClick(null, 0, 0);
		assertEquals("1年", ((TextView) set.findViewById(R.id.text_02)).getText().toString());
		assertEquals("365", MyApplication.getInstance().warnDays);
		assertEquals("365", set.getSharedPreferences("SURPLUSTIME", 0).getString("surplus_time", null));
		// the shelf counts as "soon" what expires within the window (seed shelf: 20 and ~120 days left)
		assertTrue(soonBadge(main) > soonBefore);

		// Logout asks for confirmation. Only the dialog's positive button leads to LoginActivity,
		// removes the stored uid and the user info, and stops push.
		set.findViewById(R.id.btn_loginout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		assertEquals(LoginActivity.class.getName(), next(set).getComponent().getClassName());
		assertNull(account().getString("uid", null));
		assertNull(MyApplication.getInstance().getUserInfo());
		assertFalse(PushManager.working);
	}

	@Test
	public void clearingCacheCountsAndRemovesFrescoDiskCache() throws Exception {
		// a phone with a storage card, the app started on it (Robolectric keeps the pipeline set-up of an earlier test)
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Clearing the static pipelineConfig by reflection makes the onCreate call below rebuild
		// the Fresco set-up with the mounted storage and granted permission, instead of reusing
		// the set-up from an earlier test.
		Field pipeline = ImagePipelineConfigFactory.class.getDeclaredField("pipelineConfig");
		pipeline.setAccessible(true);
		pipeline.set(null, null);
		MyApplication.getInstance().onCreate();
		// an 8 KB entry in Fresco's disk cache: the settings screen counts it, and clearing removes it
		File cached = ((FileBinaryResource) Fresco.getImagePipelineFactory().getMainDiskStorageCache()
				.insert(new SimpleCacheKey("settings"), out -> out.write(new byte[8 * 1024]))).getFile();
		SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
		// The entry is 8 * 1024 = 8192 bytes, shown as 8192 / 1024 = 8.00 with two decimals and
		// the KB unit.
		assertEquals("8.00KB", ((TextView) set.findViewById(R.id.txt_01)).getText().toString());
		set.findViewById(R.id.layout_01).performClick();
		// The toast alone does not prove deletion, so the entry's file is checked as well.
		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
		assertFalse(cached.exists());
	}

	@Test
	public void aboutShowsVersionAndTerms() throws Exception {
		// Row layout_05 opens the about screen, whose version text must begin with the app-name
		// prefix followed by V.
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, fromProfile(R.id.layout_05)).setup().get();
		assertTrue(((TextView) about.findViewById(R.id.txt_version)).getText().toString().startsWith("美妆宝V"));
		screen(about, "about");
		about.findViewById(R.id.text).performClick();
		Intent terms = next(about);
		// The terms link passes its address in the "url" extra, and WebActivity is built from that
		// same Intent.
		assertTrue(terms.getStringExtra("url").endsWith("/term/view"));
		screen(Robolectric.buildActivity(WebActivity.class, terms).setup().get(), "terms");

		// AboutPatchActivity is built without an Intent; its back view (id retrun) only has to
		// finish it.
		AboutPatchActivity patch = Robolectric.buildActivity(AboutPatchActivity.class).setup().get();
		screen(patch, "about-patch");
		patch.findViewById(R.id.retrun).performClick();
		assertTrue(patch.isFinishing());
	}


	@Test
	public void feedbackUploadsPictureAndSaves() throws Exception {
		// Registers the picture under the authority that the pick result below points at, so the
		// form can read the bitmap back through that content Uri.
		galleryPicture("com.torsabex.account.gallery", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
		final FeekBackActivity feedback = Robolectric.buildActivity(FeekBackActivity.class, fromProfile(R.id.layout_06)).setup().get();
		GridView grid = (GridView) feedback.findViewById(R.id.comment_pic);
		// The grid's last cell is the add-picture cell, and tapping it starts an ACTION_PICK for a
		// result.
		grid.performItemClick(null, grid.getCount() - 1, 0);
		ShadowActivity shadow = shadowOf(feedback);
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// Hands back the picked Uri as a gallery would. The grid then holds the picture plus the
		// add cell, so it has 2 items.
		shadow.receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://com.torsabex.account.gallery/1")));
		assertEquals(2, grid.getAdapter().getCount());
		type(feedback, R.id.call, "13800000000");
		// The nanoTime suffix makes each run's feedback text different.
		type(feedback, R.id.content, "反馈" + System.nanoTime());
		screen(feedback, "feedback");
		feedback.findViewById(R.id.send).performClick();
		// Submission does not complete at once, so the test waits for the form to finish before
		// checking the success toast.
		waitFor(() -> feedback.isFinishing());
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
	}
}
