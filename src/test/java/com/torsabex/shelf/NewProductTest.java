/*
 * Drives the add-product flow through the real screens in Robolectric. openScanner opens the shelf
 * and taps the first group's add button, then builds the scanner screen from the intent main
 * started. typeByHand goes on from the scanner to the form by its manual-input button and keeps
 * formController, so a test can recreate that form. Every picker or photo step is answered with
 * receiveResult for the intent the form just started, so the clicks and results must come in the
 * same order the form launches them. A test that saves a product deletes it on the server at the
 * end.
 */
package com.torsabex.shelf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.cvgbsgu.dfghud.R;
import com.dtr.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torsabex.MyApplication;
import com.torsabex.model.Product;
import com.torsabex.ui.activity.CaptureActivity;
import com.torsabex.ui.activity.NewProductActivity;
import com.torsabex.ui.adapter.ProductExpandableAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E3 and E4: a product added from a shelf group through the scanner screen, by hand or by a scanned code. */
public class NewProductTest extends ShelfBase {

	/**
	 * Name of the shelf's first group, read before its add button is tapped; the form's category
	 * field must show the same name.
	 */
	String group;
	/**
	 * Kept from typeByHand so cropsAPhotoTakenWhileTheFormWasClosed can recreate the very form it
	 * built.
	 */
	ActivityController<NewProductActivity> formController;

	/** The shelf's first group "+": the scanner screen the app opens for it. */
	CaptureActivity openScanner() throws Exception {
		openShelf();
		group = ((ProductExpandableAdapter) list().getExpandableListAdapter()).groupNames.get(0);
		// getGroupView builds a fresh header for group 0; clicking its add button starts the
		// scanner from main, and the intent taken from main with next builds it below.
		list().getExpandableListAdapter().getGroupView(0, true, null, list()).findViewById(R.id.header_add).performClick();
		return Robolectric.buildActivity(CaptureActivity.class, next(main)).setup().get();
	}

	NewProductActivity typeByHand() throws Exception {
		CaptureActivity capture = openScanner();
		// The manual-input button leads from the scanner to the form; the form is built from the
		// intent this click started.
		capture.findViewById(R.id.input).performClick();
		formController = Robolectric.buildActivity(NewProductActivity.class, next(capture)).setup();
		NewProductActivity form = formController.get();
		assertEquals(group, text(form, R.id.categoryName));
		return form;
	}

	/**
	 * Moves the year wheel of the latest dialog to item 50 plus yearsAhead and confirms it;
	 * addsAProductByHand checks that an offset of 1 gives a date in next year.
	 */
	void pickWheelDate(int yearsAhead) {
		kankan.wheel.widget.WheelView year = (kankan.wheel.widget.WheelView) dialog().findViewById(R.id.year);
		year.setCurrentItem(50 + yearsAhead);
		dialog().findViewById(R.id.sure).performClick();
	}

	/** E3: brand and product pickers, dates, opened shelf life, price and photo; saved, the shelf shows it. */
	@Test
	public void addsAProductByHand() throws Exception {
		NewProductActivity form = typeByHand();
		// nanoTime keeps the name unique, so row(name) and the product-list loop below find only
		// this run's product.
		String name = "E3-" + System.nanoTime();
		form.findViewById(R.id.brand).performClick();
		// Answers the brand picker: text is the brand shown, and productId is the id the product
		// picker is given next as its brand extra.
		shadowOf(form).receiveResult(next(form), Activity.RESULT_OK, new Intent().putExtra("text", "花语").putExtra("productId", "b1"));
		form.findViewById(R.id.product).performClick();
		Intent productPicker = next(form);
		assertEquals("b1", productPicker.getStringExtra("brand"));
		// The openShelf extra is a month count; the form shows 6 as 6M until the grid choice below
		// replaces it.
		shadowOf(form).receiveResult(productPicker, Activity.RESULT_OK, new Intent().putExtra("text", name).putExtra("openShelf", "6"));
		assertEquals("6M", text(form, R.id.open_shelf));

		form.findViewById(R.id.shelf).performClick();
		// Offset 1 puts the guarantee date in next year, well past the 9-month opened limit chosen
		// below, so the opened limit decides the days left.
		pickWheelDate(1);
		assertTrue(text(form, R.id.shelf).startsWith((Calendar.getInstance().get(Calendar.YEAR) + 1) + "-"));
		((CompoundButton) form.findViewById(R.id.open_switch)).setChecked(true);
		// Switching opened on shows the opened-date row; pickWheelDate(0) keeps the current year
		// for that date.
		assertEquals(View.VISIBLE, form.findViewById(R.id.layout_open_bzq).getVisibility());
		form.findViewById(R.id.open_bzq).performClick();
		pickWheelDate(0);
		form.findViewById(R.id.open_shelf).performClick();
		((GridView) dialog().findViewById(R.id.grid)).performItemClick(null, 5, 0); // 9M
		assertEquals("9M", text(form, R.id.open_shelf));
		((EditText) form.findViewById(R.id.amount)).setText("59.5");

		// photo from the gallery, cropped
		File png = File.createTempFile("cover", ".png");
		// A 250-pixel square bitmap is what the crop step hands back under the data extra.
		Bitmap photo = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.MAGENTA);
		// Menu item 1 picks the gallery; the form starts the gallery first and, on its result, a
		// crop, so the two results below must come in that order.
		form.findViewById(R.id.img_albums).performClick();
		((ListView) dialog().findViewById(R.id.lv_pop_menu)).performItemClick(null, 1, 0);
		shadowOf(form).receiveResult(next(form), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		shadowOf(form).receiveResult(next(form), Activity.RESULT_OK, new Intent().putExtra("data", photo));
		screen(form, "new-product");

		// Saving finishes the form; pausing and resuming main makes the shelf fetch again, and
		// reload waits until productList is replaced.
		form.findViewById(R.id.save).performClick();
		waitFor(form::isFinishing);
		reload(() -> mainController.pause().resume());
		View row = row(name);
		assertEquals("已开封", text(row, R.id.kaifeng));
		assertEquals("花语", text(row, R.id.brand));
		// Only the digits of the label are kept, so the day count can be compared as a number.
		int days = Integer.parseInt(text(row, R.id.surplus_time).replaceAll("\\D", ""));
		assertTrue(String.valueOf(days), days >= 270 && days <= 276); // opened today, 9 months < the guarantee
		// Looks the saved product up in the list just loaded to check fields no row shows, then
		// deletes it on the server so repeated runs do not pile up products.
		for (Product p : MyApplication.getInstance().productList)
			if (name.equals(p.getProductName())) {
				assertTrue(p.getCoverUrl().startsWith("http://images.example/"));
				assertEquals(59.5, p.getPrice(), 0.001);
				api("user/product/realDelegateById", "id=" + p.getId());
			}
	}

	/** A photo taken while the system closed the form (the camera in front) still goes on to the crop. */
	@Test
	public void cropsAPhotoTakenWhileTheFormWasClosed() throws Exception {
		// Set before typeByHand builds the form, so the camera choice below runs with storage
		// reported mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		NewProductActivity form = typeByHand();
		form.findViewById(R.id.img_albums).performClick();
		((ListView) dialog().findViewById(R.id.lv_pop_menu)).performItemClick(null, 0, 0); // 拍照
		// The camera intent is held on to because the form is replaced before its result arrives.
		Intent camera = next(form);
		// recreate destroys the form and builds a new instance, as happens when the system
		// reclaims it while the camera is in front.
		form = formController.recreate().get();
		// The result carries no data, so the new form has only what it kept about the camera's
		// output.
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
		// The crop it starts must read the same uri the camera intent named as EXTRA_OUTPUT, which
		// holds only if that uri survived recreation.
		assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), next(form).getData());
	}

	/** The checked mistake: saving without a brand, then without a product, is refused with the form's message. */
	@Test
	public void refusesAFormWithoutBrandOrProduct() throws Exception {
		NewProductActivity form = typeByHand();
		// Nothing chosen yet, so the brand check is the one that answers.
		form.findViewById(R.id.save).performClick();
		assertEquals("请选择品牌！", ShadowToast.getTextOfLatestToast());
		form.findViewById(R.id.brand).performClick();
		shadowOf(form).receiveResult(next(form), Activity.RESULT_OK, new Intent().putExtra("text", "花语").putExtra("productId", "b1"));
		// With a brand but no product the second message shows, and the form stays open.
		form.findViewById(R.id.save).performClick();
		assertEquals("请选择产品！", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
	}

	/** E4: a camera frame with the product's code is decoded, product/getByBarCode fills the form. */
	@Test
	public void scansABarcodeIntoTheForm() throws Exception {
		CaptureActivity capture = openScanner();
		screen(capture, "capture");
		// Calls the surface callback directly, before the camera manager's resolution and its
		// camera are read below.
		capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.capture_preview)).getHolder());
		CameraManager cameras = capture.getCameraManager();
		// The private camera field is read by reflection because the shadow camera is what
		// delivers a preview frame.
		Field f = CameraManager.class.getDeclaredField("camera");
		f.setAccessible(true);
		int w = cameras.getCameraResolution().x, h = cameras.getCameraResolution().y;
		// the frame is landscape; the scanner turns it upright (width h, height w) and reads the framing rect
		Rect crop = new Rect(capture.getFramingRect());
		// intersect clips the framing rect to the upright frame; if the two do not overlap at all,
		// the whole upright frame is used instead.
		if (!crop.intersect(new Rect(0, 0, h, w))) crop.set(0, 0, h, w);
		// A square side that fits the clipped rect, so the whole code lands inside the area the
		// scanner reads.
		int side = Math.min(crop.width(), crop.height());
		BitMatrix code = new QRCodeWriter().encode("6900000000011", BarcodeFormat.QR_CODE, side, side);
		// Size of a YUV 4:2:0 preview frame: w*h luminance bytes plus half as many chroma bytes.
		byte[] frame = new byte[w * h * 3 / 2];
		// 255 everywhere makes the luminance white; only dark code modules are written below.
		java.util.Arrays.fill(frame, (byte) 255);
		// Upright pixel (x, y) is stored at landscape index y + (h-1-x)*w; e.g. with w=640 and
		// h=480, upright (0, 0) goes to 0 + 479*640 = 306560, the start of the last landscape row.
		for (int r = 0; r < side; r++)
			for (int c = 0; c < side; c++)
				if (code.get(c, r)) frame[(crop.top + r) + (h - 1 - (crop.left + c)) * w] = 0;
		// Handing the frame to the preview callback starts decoding; the scanner finishes once a
		// code is read and looked up.
		shadowOf((Camera) f.get(cameras)).invokePreviewCallback(frame);
		waitFor(capture::isFinishing);

		// Built from the intent the finished scanner started; its fields must match the seeded
		// product for the encoded code and keep the group.
		NewProductActivity form = Robolectric.buildActivity(NewProductActivity.class, next(capture)).setup().get();
		screen(form, "scanned-product");
		assertEquals("花语氨基酸洁面乳", text(form, R.id.product));
		assertEquals("花语", text(form, R.id.brand));
		assertEquals("12M", text(form, R.id.open_shelf));
		assertEquals(group, text(form, R.id.categoryName));
	}
}
