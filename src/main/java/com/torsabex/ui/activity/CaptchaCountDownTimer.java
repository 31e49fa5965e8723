/*
 * Drives a countdown on a TextView: each tick shows the remaining whole seconds and blocks clicks,
 * and finishing restores a fixed label and makes the view clickable again.
 */
package com.torsabex.ui.activity;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CaptchaCountDownTimer extends CountDownTimer {

	private TextView countdownView;

	public CaptchaCountDownTimer(long millisInFuture, long countDownInterval, TextView countdownView) {
		super(millisInFuture, countDownInterval);
		this.countdownView = countdownView;
	}

	@Override
	public void onFinish() {
		countdownView.setText("立即获取");
		countdownView.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		countdownView.setClickable(false);
		// Integer division truncates, so 59999 ms remaining shows as 59.
		countdownView.setText(millisUntilFinished / 1000 + "秒");
	}
}
