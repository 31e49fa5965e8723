/*
 * Drives the MyAlbum screen through adding pictures from the camera and the gallery, a camera
 * result that arrives after the activity is recreated, deleting pictures in manage mode, and
 * refusing the camera when there is no external storage. The helpers open the album, build grid
 * cells from the adapter, and tap the first cell to open the source dialog. A reload is detected
 * by waiting for a new adapter instance. Results for the camera, crop and picker are fed back
 * through ShadowActivity.receiveResult in the order the screen starts them.
 */
package com.torsabex.people;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cvgbsgu.dfghud.R;
import com.torsabex.ui.activity.MyAlbum;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** G3: my album, opened from the profile menu. */
public class AlbumTest extends PeopleTest {


	/**
	 * Returns as soon as the grid has any adapter, even an empty one.
	 */
	static MyAlbum open() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		MyAlbum album = Robolectric.buildActivity(MyAlbum.class, new Intent(ctx, MyAlbum.class)).setup().get();
		waitFor(() -> grid(album).getAdapter() != null);
		return album;
	}

	static GridView grid(MyAlbum album) {
		return (GridView) album.findViewById(R.id.grid);
	}

	static View cell(MyAlbum album, int i) {
		// Builds a fresh view on every call instead of reading a laid-out child, so the click
		// handlers the adapter attaches can be used without a layout pass.
		return grid(album).getAdapter().getView(i, null, grid(album));
	}

	/** Taps the add cell and picks a source in the dialog (0 camera, 1 gallery). */
	static void addFrom(MyAlbum album, int source) {
		// Cell 0 is the add cell, and tapping its image opens the dialog that lists the picture
		// sources.
		cell(album, 0).findViewById(R.id.img).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.lv_pop_menu);
		// The view, position and id all come from the source index, so 0 picks the first entry and
		// 1 picks the second.
		list.performItemClick(list.getAdapter().getView(source, null, list), source, source);
	}

	/** Waits for the grid to be rebuilt by a reload and returns its cell count. */
	static int reloaded(MyAlbum album, ListAdapter old) throws Exception {
		// The comparison is by identity: this returns only after the screen has set a different
		// adapter object, so a reload that kept the same adapter would never be seen here.
		waitFor(() -> grid(album).getAdapter() != old);
		return grid(album).getAdapter().getCount();
	}

	@Test
	public void addFromCameraAndGalleryThenDelete() throws Exception {
		// The camera path checks the external storage state, and a mounted card lets the capture
		// intent start.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MyAlbum album = open();
		screen(album, "album");
		int n = grid(album).getAdapter().getCount();
		ShadowActivity shadow = shadowOf(album);

		// camera: take a picture, crop it, and it is uploaded and saved to the album
		addFrom(album, 0);
		ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The capture result carries no data, because the photo is expected at the output location
		// named in the capture intent. Only after this result does the screen start the crop.
		shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		ListAdapter old = grid(album).getAdapter();
		// The crop result carries the bitmap under "data". Once the reload brings in the saved
		// picture, the grid has one more cell than n.
		shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		assertEquals(n + 1, reloaded(album, old));

		// gallery: the picked file is uploaded and saved
		galleryPicture("media", photo);
		addFrom(album, 1);
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		old = grid(album).getAdapter();
		shadow.receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		assertEquals(n + 2, reloaded(album, old));
		screen(album, "album-added");

		// both new pictures are stored on the image host
		cell(album, 1).findViewById(R.id.img).performClick();
		List<String> pics = next(album).getStringArrayListExtra("pics");
		for (String url : pics.subList(0, 2)) {
			assertTrue(url, url.startsWith("http://images.example/") && !url.contains("/seed/"));
			// Reading one byte shows that each uploaded URL actually serves content.
			assertTrue(new URL(url).openStream().read() >= 0);
		}

		// manage mode: the delete mark of each new picture removes it from the server
		album.findViewById(R.id.govern).performClick();
		// a picture still uploading shows first; the delete mark of the cell after it removes that cell's picture
		addFrom(album, 1);
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/8")));
		// Media 8 is still uploading, so it sits at cell 1. Cell 2 therefore holds the newest
		// upload, pics.get(0), and its delete mark removes that picture.
		cell(album, 2).findViewById(R.id.img_del).performClick();
		List<List<String>> now = new ArrayList<>();
		// Each round taps cell 1 and puts the latest picture list at index 0. Here n counts grid
		// cells including the add cell, so the album starts with n-1 pictures. Adding three and
		// deleting one gives n-1+3-1 = n+1. A first entry that no longer starts with content:
		// means the upload of media 8 has finished.
		waitFor(() -> {
			cell(album, 1).findViewById(R.id.img).performClick();
			now.add(0, next(album).getStringArrayListExtra("pics"));
			return now.get(0).size() == n + 1 && !now.get(0).get(0).startsWith("content:");
		});
		// The deleted picture is pics.get(0), while pics.get(1) is still in the album.
		assertTrue(now.get(0).contains(pics.get(1)) && !now.get(0).contains(pics.get(0)));
		// Deleting cell 1 twice removes the media 8 upload and then pics.get(1). Each deletion
		// waits for its own reload before the next cell is read.
		for (int i = 0; i < 2; i++) {
			View del = cell(album, 1).findViewById(R.id.img_del);
			assertEquals(View.VISIBLE, del.getVisibility());
			old = grid(album).getAdapter();
			del.performClick();
			reloaded(album, old);
		}
		// A newly opened album loads from the server, so getting n back shows the deletions
		// reached the server.
		assertEquals(n, grid(open()).getAdapter().getCount());
	}

	/** A photo taken while the system closed the album (the camera in front) still goes on to the crop. */
	@Test
	public void cropsAPhotoTakenWhileTheAlbumWasClosed() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ActivityController<MyAlbum> controller = Robolectric.buildActivity(MyAlbum.class).setup();
		waitFor(() -> grid(controller.get()).getAdapter() != null); // the album has loaded
		addFrom(controller.get(), 0);
		Intent camera = next(controller.get());
		// recreate destroys the activity and builds a new one. The capture result goes to the new
		// instance, which must still know the output location it gave the camera.
		MyAlbum album = controller.recreate().get();
		shadowOf(album).receiveResult(camera, Activity.RESULT_OK, null);
		// The crop must be started on the same URI that the capture intent named as EXTRA_OUTPUT.
		assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), next(album).getData());
	}

	@Test
	public void cameraWithoutSdCardIsRefused() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		MyAlbum album = open();
		addFrom(album, 0);
		assertEquals("SD卡不存在", ShadowToast.getTextOfLatestToast());
		// The refusal shows only a toast and starts no activity for a result.
		assertNull(shadowOf(album).getNextStartedActivityForResult());
	}
}
