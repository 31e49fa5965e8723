/*
 * Replacement for the scanner demo's DecodeHandler (com.dtr.zxing.utils): decodes one YUV preview
 * frame with zxing core. The frame's luminance plane is turned to portrait, cropped to the
 * activity's framing rect (the whole frame when there is none yet) and read by MultiFormatReader;
 * the Result goes to the activity's handler as DECODE_SUCCEEDED, otherwise DECODE_FAILED.
 */
package com.dtr.zxing.utils;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.torsabex.ui.activity.CaptureActivity;

import java.util.Map;

class DecodeHandler extends Handler {

	private final CaptureActivity activity;
	private final MultiFormatReader multiFormatReader;
	private boolean running = true;

	DecodeHandler(CaptureActivity activity, Map<DecodeHintType, Object> hints) {
		this.activity = activity;
		multiFormatReader = new MultiFormatReader();
		multiFormatReader.setHints(hints);
	}

	@Override
	public void handleMessage(Message message) {
		if (!running) {
			return;
		}
		switch (message.what) {
		case CaptureActivityHandler.DECODE:
			decode((byte[]) message.obj, message.arg1, message.arg2);
			break;
		case CaptureActivityHandler.QUIT:
			running = false;
			Looper.myLooper().quit();
			break;
		default:
			break;
		}
	}

	/**
	 * 解码一帧：data 为横屏 YUV 数据，width×height 为相机预览尺寸。
	 */
	private void decode(byte[] data, int width, int height) {
		Result rawResult = null;
		if (data != null && width > 0 && height > 0 && data.length >= width * height) {
			// 竖屏：亮度平面顺时针转 90 度
			byte[] rotated = new byte[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					rotated[x * height + height - y - 1] = data[x + y * width];
				}
			}
			int rotatedWidth = height;
			int rotatedHeight = width;
			Rect crop = cropRect(rotatedWidth, rotatedHeight);
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, rotatedWidth, rotatedHeight,
					crop.left, crop.top, crop.width(), crop.height(), false);
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
			try {
				rawResult = multiFormatReader.decodeWithState(bitmap);
			} catch (ReaderException re) {
				// 本帧没有可识别的码
			} finally {
				multiFormatReader.reset();
			}
		}

		Handler handler = activity.getHandler();
		if (handler == null) {
			return;
		}
		if (rawResult != null) {
			Message message = Message.obtain(handler, CaptureActivityHandler.DECODE_SUCCEEDED, rawResult);
			// The bundle stays empty here, while zxing's DecodeHandler puts the cropped barcode
			// image and its scale factor into it.
			message.setData(new Bundle());
			message.sendToTarget();
		} else {
			Message.obtain(handler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
		}
	}

	/** 扫描框与整帧的交集；没有扫描框或交集为空时用整帧 */
	private Rect cropRect(int width, int height) {
		Rect frame = new Rect(0, 0, width, height);
		Rect rect = activity.getFramingRect();
		if (rect != null) {
			Rect crop = new Rect(rect);
			if (crop.intersect(frame) && crop.width() > 0 && crop.height() > 0) {
				return crop;
			}
		}
		return frame;
	}
}
