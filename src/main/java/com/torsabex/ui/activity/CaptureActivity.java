/*
 * Runs a camera barcode scanner. onCreate wires the views and starts an endless scan-line
 * animation. onResume creates a fresh CameraManager and opens the camera either at once or when
 * surfaceCreated fires, depending on hasSurface. initCamera opens the driver, creates the decode
 * handler and computes framingRect, which getFramingRect exposes. handleDecode beeps, records the
 * frame size and decoded text in the given bundle, and posts the barcode to the product lookup
 * API.
 */
package com.torsabex.ui.activity;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsabex.net.HttpHelper;
import com.torsabex.widgets.MyProgressDialog;
import com.cvgbsgu.dfghud.R;
import com.dtr.zxing.camera.CameraManager;
import com.dtr.zxing.utils.BeepManager;
import com.dtr.zxing.utils.CaptureActivityHandler;
import com.dtr.zxing.utils.InactivityTimer;
import com.google.zxing.Result;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Scans a barcode with the camera and looks up the product by the decoded
 * barcode.
 */
public final class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

	private static final String logTag = CaptureActivity.class.getSimpleName();

	private CameraManager cameraManager;
	private CaptureActivityHandler captureHandler;

	private SurfaceView previewView = null;
	private Rect framingRect = null; // scanning area
	/**
	 * This is true between surfaceCreated and surfaceDestroyed. It decides whether onResume opens
	 * the camera immediately and whether onPause unregisters the holder callback.
	 */
	private boolean hasSurface = false;

	// 振动管理
	private BeepManager beepManager;
	private InactivityTimer inactivityTimer;

	private RelativeLayout containerLayout, cropLayout;
	private ImageView scanLineView;
	private TextView cancelView, inputView, input02View;

	List<String> categories;
	String title;
	MyProgressDialog progressDialog;

	public Handler getHandler() {
		return captureHandler;
	}

	public CameraManager getCameraManager() {
		return cameraManager;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 页面保持唤醒
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_capture);
		categories = (List<String>) getIntent().getSerializableExtra("categorys");
		title = getIntent().getStringExtra("title");

		progressDialog = new MyProgressDialog(this, R.style.dialog_progress);
		previewView = (SurfaceView) findViewById(R.id.capture_preview);
		containerLayout = (RelativeLayout) findViewById(R.id.capture_container);
		cropLayout = (RelativeLayout) findViewById(R.id.capture_crop_view);
		scanLineView = (ImageView) findViewById(R.id.capture_scan_line);

		cancelView = (TextView) findViewById(R.id.cancel);
		inputView = (TextView) findViewById(R.id.input);
		input02View = (TextView) findViewById(R.id.input02);
		cancelView.setOnClickListener(new CaptureCloseListener(this));
		inputView.setOnClickListener(new ProductFormClickListener(this));

		input02View.setOnClickListener(new CaptureSubmitClickListener(this));

		inactivityTimer = new InactivityTimer(this);
		beepManager = new BeepManager(this);

		// The scan line slides from the top of its parent to 90% of the parent's height over 4.5
		// s. A repeat count of -1 means it restarts forever.
		TranslateAnimation mAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.90f);
		mAnimation.setDuration(4500);
		mAnimation.setRepeatCount(-1);
		mAnimation.setRepeatMode(Animation.RESTART);
		scanLineView.startAnimation(mAnimation);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A new manager is built on every resume because onPause closes the previous driver.
		cameraManager = new CameraManager(getApplication());

		// Cleared so initCamera builds a new decode handler for this resume.
		captureHandler = null;
		if (hasSurface) {
			// surface已存在，直接初始化camera
			initCamera(previewView.getHolder());
		} else {
			// 重置callback，等待surfaceCreated()来初始化camera
			previewView.getHolder().addCallback(this);
		}

		inactivityTimer.onResume();

	}

	@Override
	public void onPause() {
		// Teardown runs in this order: the decode handler quits first, then the timer, the beep
		// and finally the camera driver.
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		inactivityTimer.onPause();
		beepManager.close();
		cameraManager.closeDriver();
		// The callback is removed only when the surface never appeared. When a surface exists, the
		// callback stays so that surfaceDestroyed can still reset hasSurface.
		if (!hasSurface) {
			previewView.getHolder().removeCallback(this);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A null holder is only logged here; initCamera then throws IllegalStateException for it.
		if (holder == null) {
			Log.e(logTag, "*** WARNING *** surfaceCreated() gave us a null surface!");
		}
		// This guards against repeated surfaceCreated calls. initCamera also returns early if the
		// camera is already open.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	/**
	 * bundle must be non-null, and framingRect must already be computed by a successful
	 * initCamera; otherwise this throws NullPointerException. Only the decoded text drives the
	 * lookup.
	 */
	public void handleDecode(Result rawResult, Bundle bundle) {
		inactivityTimer.onActivity();
		beepManager.playBeepSoundAndVibrate();
		// 记录扫描区域尺寸和扫描结果
		bundle.putInt("width", framingRect.width());
		bundle.putInt("height", framingRect.height());
		bundle.putString("result", rawResult.getText());
		queryByBarCode(rawResult.getText());
	}

	private void queryByBarCode(String barcode) {
		// The progress dialog is shown here, and nothing in this class dismisses it.
		progressDialog.show();
		RequestParams params = new RequestParams();
		params.put("barCode", barcode);
		HttpHelper.postApi("product/getByBarCode", params, new ProductScanResponseHandler(this));
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		// If the camera is already open, this returns without recreating the handler or
		// recomputing framingRect.
		if (cameraManager.isOpen()) {
			Log.w(logTag, "initCamera() while already open -- late SurfaceView callback?");
			return;
		}
		try {
			cameraManager.openDriver(surfaceHolder);
			if (captureHandler == null) {
				captureHandler = new CaptureActivityHandler(this, cameraManager, 768);
			}
			// This must follow openDriver because it reads the camera resolution.
			calculateFramingRect();
		} catch (IOException ioe) {
			Log.w(logTag, ioe);
			showCameraError();
		} catch (RuntimeException e) {
			Log.w(logTag, "Unexpected error initializing camera", e);
			showCameraError();
		}
	}

	private void showCameraError() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.app_name));
		builder.setMessage("相机打开出错，请稍后重试");
		builder.setPositiveButton("确定", new CaptureDialogOkListener(this));
		builder.setOnCancelListener(new CaptureDialogCancelListener(this));
		builder.show();
	}

	/**
	 * 动态获取framingRect
	 * 
	 * @return 扫描区域
	 */
	public Rect getFramingRect() {
		return framingRect;
	}

	/**
	 * 更地不同屏幕大小，调整扫描区域
	 */
	private void calculateFramingRect() {
		// Maps the crop view's position and size from container pixels into camera-resolution
		// pixels, with the axes swapped. Horizontal values scale by resolution y, vertical values
		// by resolution x, and integer division truncates. Example: resolution 1280x720, container
		// 1080x1800, crop at left 140, top 300, size 800x800. That gives x=93, y=213, width 533,
		// height 568.
		int screenHeight = cameraManager.getCameraResolution().y;
		int screenWidth = cameraManager.getCameraResolution().x;

		int[] screenLocation = new int[2];
		cropLayout.getLocationInWindow(screenLocation);
		int leftOffset = screenLocation[0];
		// The top offset is reduced by the status bar height from getStatusBarHeight. That method
		// returns 0 if it fails.
		int topOffset = screenLocation[1] - getStatusBarHeight();

		int width = cropLayout.getWidth();
		int height = cropLayout.getHeight();

		// 按比例计算扫描框大小
		int containerWidth = containerLayout.getWidth();
		int containerHeight = containerLayout.getHeight();
		int x = leftOffset * screenHeight / containerWidth;
		int y = topOffset * screenWidth / containerHeight;
		int width2 = width * screenHeight / containerWidth;
		int height2 = height * screenWidth / containerHeight;
		framingRect = new Rect(x, y, x + width2, y + height2);
	}

	/**
	 * Looks up the status-bar dimension id by reflection and converts it to pixels. Any exception
	 * is printed and 0 is returned.
	 */
	private int getStatusBarHeight() {
		int x = 0, sbar = 0;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			x = Integer.parseInt(field.get(obj).toString());
			sbar = getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return sbar;
	}
}
