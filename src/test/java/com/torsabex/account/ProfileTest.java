/*
 * Exercises the profile tab end to end in three cases. The first registers a fresh number and
 * edits the profile. The second resumes a camera capture after the host activity is recreated. The
 * third opens the tab for a signed-in user before the server's user has arrived. Results are read
 * back from the account prefs after MainActivity's reload, or from the name field once the
 * server's user is shown.
 */
package com.torsabex.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;

import com.cvgbsgu.dfghud.R;
import com.torsabex.ui.activity.MainActivity;
import com.torsabex.ui.consultation.ProfileFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A6: the profile tab shows the user from user/getById, saves nickname and signature, replaces the avatar. */
public class ProfileTest extends AccountBase {

	@Test
	public void profileShowsEditsAndReplacesAvatar() throws Exception {
		String tel = newMobile();
		Intent start = register(tel, "pw1234", 0);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, start).setup();
		final MainActivity main = controller.get();
		main.findViewById(R.id.lab_04).performClick();
		final EditText name = (EditText) main.findViewById(R.id.name);
		EditText sign = (EditText) main.findViewById(R.id.signature);
		// A new user's name is the prefix plus the last four digits of the number: 13556789012
		// gives 9012.
		waitFor(() -> ("用户" + tel.substring(7)).equals(name.getText().toString()));
		screen(main, "profile");

		// avatar from the gallery: pick, crop, qiniu/getToken, upload, user/updateHeadIco
		main.findViewById(R.id.ic_header).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_pop_menu)).performItemClick(null, 1, 1);
		File picture = File.createTempFile("avatar", ".png");
		// A 250 by 250 solid picture is saved as the picked file and reused as the crop result.
		Bitmap bitmap = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.MAGENTA);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ShadowActivity shadow = shadowOf(main);
		ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
		assertEquals("android.intent.action.GET_CONTENT", gallery.intent.getAction());
		// Answering the pick with the file's uri makes the app start the crop next.
		shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// The crop answer carries the bitmap in its data extra.
		shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
		// read back through the app's own refresh (MainActivity: user/getById -> sp_account)
		waitFor(reading(main, () -> account().getString("headIcoUrl", "").startsWith("http://cdn.example/")));

		// nickname and signature are saved when the screen pauses
		final String newName = "昵称" + System.nanoTime(), newSign = "签名" + System.nanoTime();
		name.setText(newName);
		sign.setText(newSign);
		controller.pause();
		// Both values must come back from the server before the wait ends, through the same reload
		// as the avatar check.
		waitFor(reading(main, () -> newName.equals(account().getString("nickname", null))
				&& newSign.equals(account().getString("Sign", null))));
		assertTrue(account().getString("uid", "").length() > 0);
	}

	/** A photo taken while the system closed the profile (the camera in front) still goes on to the crop. */
	@Test
	public void cropsAPhotoTakenWhileTheProfileWasClosed() throws Exception {
		signIn();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
		ProfileFragment profile = new ProfileFragment();
		// commitNow attaches the fragment synchronously, so its views exist before the lookups
		// below.
		controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).commitNow();
		profile.ensureInitialized();
		final EditText name = (EditText) controller.get().findViewById(R.id.name);
		waitFor(() -> "小美".equals(name.getText().toString())); // user/getById has answered
		controller.get().findViewById(R.id.ic_header).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_pop_menu)).performItemClick(null, 0, 0);
		ShadowActivity.IntentForResult camera = shadowOf(controller.get()).getNextStartedActivityForResult();
		// Recreation destroys the host and builds a new one, as when the system closes it behind
		// the camera. The result then goes to that new instance, with no data Intent.
		FragmentActivity host = controller.recreate().get();
		shadowOf(host).receiveResult(camera.intent, Activity.RESULT_OK, null);
		// The crop started by the new host must open the same uri that the camera was asked to
		// write.
		assertEquals(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), next(host).getData());
	}

	/** A saved user with no head icon url opens the profile tab, which then shows the server's user. */
	@Test
	public void profileOpensForUserWithoutHeadIcon() throws Exception {
		signIn();
		// Created and started but not resumed, and the tab is opened right away.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().get();
		main.findViewById(R.id.lab_04).performClick(); // before user/getById answers
		final EditText name = (EditText) main.findViewById(R.id.name);
		waitFor(() -> "小美".equals(name.getText().toString()));
	}
}
