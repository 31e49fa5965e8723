/*
 * Replacement for the scanner demo's CameraManager (com.dtr.zxing.camera), written from its callers
 * ui/activity/CaptureActivity and utils/CaptureActivityHandler: opens the back camera through
 * android.hardware.Camera (a device; Robolectric shadows it), picks a preview size, and hands single
 * preview frames to the decode handler.
 */
package com.dtr.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

public class CameraManager {

	private final Context context;
	private Camera camera;
	/** 预览尺寸（相机坐标，横屏：x 为宽） */
	private Point cameraResolution;
	private boolean previewing;

	public CameraManager(Context context) {
		this.context = context;
	}

	public synchronized boolean isOpen() {
		return camera != null;
	}

	/**
	 * 打开相机并设置预览
	 */
	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		Camera theCamera = camera;
		if (theCamera == null) {
			theCamera = Camera.open();
			if (theCamera == null) {
				throw new IOException("Camera.open() failed");
			}
			camera = theCamera;
		}
		theCamera.setPreviewDisplay(holder);
		Camera.Parameters parameters = theCamera.getParameters();
		Camera.Size size = findPreviewSize(parameters);
		if (size != null) {
			parameters.setPreviewSize(size.width, size.height);
			theCamera.setParameters(parameters);
		}
		// 竖屏显示
		theCamera.setDisplayOrientation(90);
		Camera.Size previewSize = theCamera.getParameters().getPreviewSize();
		if (previewSize != null) {
			cameraResolution = new Point(previewSize.width, previewSize.height);
		} else {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			cameraResolution = new Point(Math.max(dm.widthPixels, dm.heightPixels), Math.min(dm.widthPixels, dm.heightPixels));
		}
	}

	/** 与屏幕宽高比最接近、面积最大的预览尺寸 */
	private Camera.Size findPreviewSize(Camera.Parameters parameters) {
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		if (sizes == null || sizes.isEmpty()) {
			return null;
		}
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenLong = Math.max(dm.widthPixels, dm.heightPixels);
		int screenShort = Math.max(1, Math.min(dm.widthPixels, dm.heightPixels));
		double screenRatio = (double) screenLong / screenShort;
		Camera.Size best = null;
		double bestDiff = Double.MAX_VALUE;
		for (Camera.Size s : sizes) {
			if (s.height <= 0) {
				continue;
			}
			double diff = Math.abs((double) s.width / s.height - screenRatio);
			if (best == null || diff < bestDiff - 0.01
					|| (Math.abs(diff - bestDiff) <= 0.01 && s.width * s.height > best.width * best.height)) {
				best = s;
				bestDiff = diff;
			}
		}
		return best;
	}

	public synchronized void closeDriver() {
		if (camera != null) {
			camera.setOneShotPreviewCallback(null);
			camera.release();
			camera = null;
			previewing = false;
		}
	}

	public synchronized void startPreview() {
		if (camera != null && !previewing) {
			// No autofocus is started here, unlike zxing's CameraManager, whose startPreview also
			// starts an AutoFocusManager.
			camera.startPreview();
			previewing = true;
		}
	}

	public synchronized void stopPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewing = false;
		}
	}

	/**
	 * 请求一帧预览数据，送到 handler 的 message（arg1 宽，arg2 高，obj 数据）。
	 */
	public synchronized void requestPreviewFrame(Handler handler, int message) {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(new PreviewFrameCallback(handler, message, cameraResolution));
		}
	}

	public Point getCameraResolution() {
		return cameraResolution;
	}
}

/**
 * 把一帧预览数据转发给解码线程。
 */
class PreviewFrameCallback implements Camera.PreviewCallback {

	private final Handler handler;
	private final int message;
	private final Point resolution;

	PreviewFrameCallback(Handler handler, int message, Point resolution) {
		this.handler = handler;
		this.message = message;
		this.resolution = resolution;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (handler != null && resolution != null) {
			handler.obtainMessage(message, resolution.x, resolution.y, data).sendToTarget();
		}
	}
}
