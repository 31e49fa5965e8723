/*
 * Shared steps for the account tests. signIn writes the seed user into the account prefs and into
 * the application. register walks the login screen's register or reset button through both
 * registration screens, reading the SMS code that the stub server appends to a file. reading wraps
 * a waitFor condition so that the main screen reloads the user while waiting. mainOnProfile opens
 * the profile tab of a fresh main screen.
 */
package com.torsabex.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.cvgbsgu.dfghud.R;
import com.torsabex.AppTest;
import com.torsabex.MyApplication;
import com.torsabex.model.UserInfo2;
import com.torsabex.ui.activity.LoginActivity;
import com.torsabex.ui.activity.MainActivity;
import com.torsabex.ui.activity.RegisterActivity;
import com.torsabex.ui.activity.RegisterNextActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the account tests: signing in as the app does, registering through its screens. */
abstract class AccountBase extends AppTest {

	static SharedPreferences account() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("sp_account", Context.MODE_PRIVATE);
	}

	/** The seed user 13800000000 (id 10001), put as LoginResponseHandler puts it after user/login. */
	static void signIn() {
		account().edit().putString("uid", "10001").putString("username", "13800000000")
				.putString("phone", "13800000000").commit();
		UserInfo2 user = new UserInfo2();
		user.setId("10001");
		user.setUsername("13800000000");
		user.setPhone("13800000000");
		MyApplication.getInstance().setUserInfo(user);
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static String newMobile() {
		// The last eight digits come from the microsecond clock: a nanoTime of 123456789012345
		// gives 123456789012, which modulo 100000000 is 56789012, so the number is 13556789012.
		return "135" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
	}

	static List<String> smsLines() throws Exception {
		String file = System.getProperty("stubserver.smsFile");
		// A missing file means no code has been sent yet and reads as an empty list.
		return Files.exists(Paths.get(file)) ? Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)
				: Collections.<String>emptyList();
	}

	/** Login `register` (type 0) or `forget_pwd` (type 1) -> RegisterActivity -> RegisterNextActivity; the started Intent. */
	static Intent register(final String tel, String password, int type) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Type 0 clicks register; any other value clicks forget_pwd.
		login.findViewById(type == 0 ? R.id.register : R.id.forget_pwd).performClick();
		final RegisterActivity first = Robolectric.buildActivity(RegisterActivity.class, next(login)).setup().get();
		type(first, R.id.edit_tel, tel);
		// Lines already in the file are skipped, so only a code sent by this click counts.
		final int seen = smsLines().size();
		first.findViewById(R.id.txt_code).performClick();
		final String[] code = new String[1];
		waitFor(() -> {
			List<String> lines = smsLines();
			for (int i = seen; i < lines.size(); i++)
				if (lines.get(i).startsWith(tel + " ")) code[0] = lines.get(i).substring(tel.length() + 1);
			return code[0] != null;
		});
		type(first, R.id.edit_code, code[0]);
		screen(first, "register" + type);
		first.findViewById(R.id.btn_next).performClick();
		final RegisterNextActivity second = Robolectric.buildActivity(RegisterNextActivity.class, next(first)).setup().get();
		// The same password goes into both fields of the second screen, whose ids are edit_tel and
		// edit_code.
		type(second, R.id.edit_tel, password);
		type(second, R.id.edit_code, password);
		screen(second, "register-next" + type);
		second.findViewById(R.id.btn_next).performClick();
		final Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = next(second)) != null);
		return started[0];
	}

	/** The condition, asking the server again through MainActivity.loadUserInfo every ~0.5 s until it holds. */
	static Callable<Boolean> reading(final MainActivity main, final Callable<Boolean> condition) {
		final int[] calls = new int[1];
		return () -> {
			if (condition.call()) return true;
			// Reloads on the 1st, 11th and 21st calls and so on, so the server is asked once every
			// ten polls.
			if (calls[0]++ % 10 == 0) main.loadUserInfo();
			return false;
		};
	}

	/** Signed-in MainActivity, profile tab (4) open. */
	static MainActivity mainOnProfile() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Lets queued startup work run before the tab is clicked.
		shadowOf(main.getMainLooper()).idle();
		main.findViewById(R.id.lab_04).performClick();
		return main;
	}
}
