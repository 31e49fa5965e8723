/*
 * Base for the Robolectric tests, which drive the app against a local stub server on port 8080
 * with the main looper paused. The static block waits for that server when the class loads.
 * waitFor idles the main looper so that replies posted by the HTTP client's worker threads get
 * handled, and awaitReplies uses it after each test to drain outstanding requests. The remaining
 * helpers capture started activities, render windows to PNG files, post setup forms straight to
 * the server and serve one picture through a fake gallery provider.
 */
package com.torsabex;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.loopj.android.http.AsyncHttpClient;
import com.torsabex.net.HttpHelper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: runs the app under Robolectric against the stub server (stubs/server). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

	static {
		// the stub server is started by the build alongside the tests: wait until it answers
		long end = System.currentTimeMillis() + 20000;
		// Polls every 200ms for up to 20 seconds. If the server never answers, the loop simply
		// ends and the tests run anyway.
		while (System.currentTimeMillis() < end) {
			// A successful connect proves the port is listening; the try block closes the socket
			// right away.
			try (java.net.Socket socket = new java.net.Socket("127.0.0.1", 8080)) {
				break;
			} catch (java.io.IOException e) {
				try { Thread.sleep(200); } catch (InterruptedException ignored) { }
			}
		}
	}

	/** Lets the replies to this test's requests arrive before the next test: loopj posts them to the shared main looper. */
	@After
	public void awaitReplies() throws Exception {
		// Reads HttpHelper's private static client through reflection, hence get(null).
		Field client = HttpHelper.class.getDeclaredField("client");
		client.setAccessible(true);
		ThreadPoolExecutor pool = (ThreadPoolExecutor) ((AsyncHttpClient) client.get(null)).getThreadPool();
		// Waits until no pool thread is still running a request.
		waitFor(() -> pool.getActiveCount() == 0);
	}

	/** Idles the main looper until the condition holds (replies arrive on loopj's threads). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Idling first runs whatever the worker threads posted since the last round, so the
			// condition sees its effects.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) return;
			// Fails the test after 15 seconds; between rounds it sleeps 50ms to let the worker
			// threads progress.
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}

	/** The next activity the given one started. */
	protected static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Saves a PNG of the activity's window under target/screens/. */
	protected static void screen(Activity activity, String name) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		// A window not yet laid out falls back to 480 by 800, and is measured and laid out at that
		// size so that draw has something to render.
		int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
		if (root.getWidth() == 0) {
			root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, w, h);
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The screens.dir system property overrides the output directory; mkdirs just returns
		// false when the directory already exists.
		File dir = new File(System.getProperty("screens.dir", "target/screens"));
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Test setup only: POSTs a form straight to the stub server (a path under the API, or a whole URL). */
	protected static String api(String path, String form) throws Exception {
		// A path not starting with http is appended to the stub server's API base.
		String url = (path.startsWith("http") ? "" : "http://app.shopapp.example:8080/shopapp-web/ws/") + path;
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.getBytes("UTF-8"));
		}
		try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
			// The \A delimiter makes the whole body one token; an empty body yields an empty
			// string.
			return s.useDelimiter("\\A").hasNext() ? s.next() : "";
		}
	}

	/** The phone's gallery: answers the app's path query (MediaStore's DATA column) with one picture file. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static because Robolectric creates the provider instance itself; galleryPicture must set
		 * it before any query.
		 */
		static File picture;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			// Answers every query with the same single row, ignoring uri, projection and
			// selection.
			cursor.addRow(new Object[] { picture.getPath() });
			return cursor;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return "image/png"; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	/** Puts the picture in a file that the gallery serves under the authority of the app's pick. */
	protected static void galleryPicture(String authority, Bitmap picture) throws Exception {
		Gallery.picture = File.createTempFile("picked", ".png");
		try (FileOutputStream out = new FileOutputStream(Gallery.picture)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Registers a new provider instance under the given authority, so that content resolver
		// queries there reach Gallery.
		Robolectric.setupContentProvider(Gallery.class, authority);
	}
}
