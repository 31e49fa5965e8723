/*
 * Replacement for the scanner demo's CaptureActivityHandler (com.dtr.zxing.utils), written from its
 * caller ui/activity/CaptureActivity: starts the preview and a decode thread, asks the camera for one
 * frame at a time, and hands a decoded zxing Result to CaptureActivity.handleDecode(Result, Bundle).
 */
package com.dtr.zxing.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dtr.zxing.camera.CameraManager;
import com.google.zxing.Result;
import com.torsabex.ui.activity.CaptureActivity;

public class CaptureActivityHandler extends Handler {

	static final int DECODE = 1;
	static final int QUIT = 2;
	static final int DECODE_SUCCEEDED = 3;
	static final int DECODE_FAILED = 4;

	private static final int STATE_PREVIEW = 0;
	private static final int STATE_SUCCESS = 1;
	private static final int STATE_DONE = 2;

	private final CaptureActivity activity;
	private final DecodeThread decodeThread;
	private final CameraManager cameraManager;
	private int state;

	public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager, int decodeMode) {
		super(Looper.getMainLooper());
		this.activity = activity;
		this.cameraManager = cameraManager;
		decodeThread = new DecodeThread(activity, decodeMode);
		decodeThread.start();
		state = STATE_SUCCESS;

		// 开始预览并解码
		cameraManager.startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case DECODE_SUCCEEDED:
			state = STATE_SUCCESS;
			activity.handleDecode((Result) message.obj, message.getData());
			break;
		case DECODE_FAILED:
			// 没解出来，再要一帧
			state = STATE_PREVIEW;
			cameraManager.requestPreviewFrame(decodeThread.getHandler(), DECODE);
			break;
		// Unlike the scanner demo's handler, which also handles restart-preview and
		// return-scan-result messages, this stub ignores every message except decode success and
		// failure, so nothing restarts scanning after a result is handed over.
		default:
			break;
		}
	}

	public void quitSynchronously() {
		state = STATE_DONE;
		cameraManager.stopPreview();
		Message quit = Message.obtain(decodeThread.getHandler(), QUIT);
		quit.sendToTarget();
		try {
			// 最多等半秒
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// continue
		}
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}

	private void restartPreviewAndDecode() {
		if (state == STATE_SUCCESS) {
			state = STATE_PREVIEW;
			cameraManager.requestPreviewFrame(decodeThread.getHandler(), DECODE);
		}
	}
}
