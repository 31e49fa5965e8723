/*
 * Stand-in for the wkvideoplayer library's SuperVideoPlayer (a video renderer). Plain: a FrameLayout
 * that renders no video; it shows the address and a controller bar (play/pause, full screen), takes
 * the app's calls (loadMultipleVideo play, pausePlay pause, close) and reports to the app's
 * VideoPlayCallbackImpl: onSwitchPageType when the full-screen button is pressed, onPlayFinish when
 * playing ends (close).
 */
package com.android.tedcoder.wkvideoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tedcoder.wkvideoplayer.model.Video;

import java.util.ArrayList;

public class SuperVideoPlayer extends FrameLayout {

	/** 播放器回调 */
	public interface VideoPlayCallbackImpl {

		/** 切换全屏 */
		void onSwitchPageType();

		/** 播放结束 */
		void onPlayFinish();
	}

	/** 自动隐藏控制栏的延时 */
	private static final long HIDE_DELAY = 3000L;

	static final int STATE_IDLE = 0;
	static final int STATE_PLAYING = 1;
	static final int STATE_PAUSED = 2;
	static final int STATE_CLOSED = 3;

	private VideoPlayCallbackImpl videoPlayCallback;
	private MediaController.PageType pageType = MediaController.PageType.SHRINK;
	private boolean autoHideController;
	int state = STATE_IDLE;
	private String url;

	private final TextView statusView;
	final LinearLayout controllerView;
	private final TextView playView;
	private final TextView expandView;
	private final Runnable hideTask;

	public SuperVideoPlayer(Context context) {
		this(context, null);
	}

	public SuperVideoPlayer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SuperVideoPlayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setBackgroundColor(Color.BLACK);

		statusView = new TextView(context);
		statusView.setTextColor(Color.WHITE);
		statusView.setGravity(Gravity.CENTER);
		addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		controllerView = new LinearLayout(context);
		controllerView.setOrientation(LinearLayout.HORIZONTAL);
		controllerView.setBackgroundColor(0x99000000);
		playView = newControl(context);
		expandView = newControl(context);
		controllerView.addView(playView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		controllerView.addView(expandView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(controllerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

		PlayerClickListener clickListener = new PlayerClickListener(this);
		playView.setOnClickListener(clickListener);
		expandView.setOnClickListener(clickListener);
		setOnClickListener(clickListener);
		hideTask = new HideControllerTask(this);
		updateViews();
	}

	private static TextView newControl(Context context) {
		TextView view = new TextView(context);
		view.setTextColor(Color.WHITE);
		view.setGravity(Gravity.CENTER);
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		view.setPadding(pad, pad, pad, pad);
		return view;
	}

	public void setVideoPlayCallback(VideoPlayCallbackImpl callback) {
		videoPlayCallback = callback;
	}

	public void setPageType(MediaController.PageType type) {
		pageType = type;
		updateViews();
	}

	public void setAutoHideController(boolean autoHide) {
		autoHideController = autoHide;
		showController();
	}

	/**
	 * 加载视频列表并从 videoIndex 的第 urlIndex 个地址开始播放（seekTime 毫秒处）。
	 */
	public void loadMultipleVideo(ArrayList<Video> videos, int videoIndex, int urlIndex, int seekTime) {
		// seekTime is never read in this stub, so nothing starts part-way, whereas the library's
		// player seeks to that many milliseconds before playing.
		url = null;
		if (videos != null && videoIndex >= 0 && videoIndex < videos.size() && videos.get(videoIndex) != null) {
			url = videos.get(videoIndex).urlAt(urlIndex);
		}
		state = STATE_PLAYING;
		updateViews();
		showController();
	}

	/** 暂停；isShowController 为 true 时显示控制栏 */
	public void pausePlay(boolean isShowController) {
		if (state == STATE_PLAYING) {
			state = STATE_PAUSED;
		}
		updateViews();
		if (isShowController) {
			showController();
		}
	}

	/** 关闭播放器，通知播放结束 */
	public void close() {
		removeCallbacks(hideTask);
		boolean wasOpen = state == STATE_PLAYING || state == STATE_PAUSED;
		state = STATE_CLOSED;
		updateViews();
		if (wasOpen && videoPlayCallback != null) {
			videoPlayCallback.onPlayFinish();
		}
	}

	void onControlClick(View v) {
		if (v == playView) {
			if (state == STATE_PLAYING) {
				state = STATE_PAUSED;
			} else if (state == STATE_PAUSED) {
				state = STATE_PLAYING;
			}
			updateViews();
			showController();
		} else if (v == expandView) {
			if (videoPlayCallback != null) {
				videoPlayCallback.onSwitchPageType();
			}
		} else {
			showController();
		}
	}

	void showController() {
		controllerView.setVisibility(View.VISIBLE);
		removeCallbacks(hideTask);
		if (autoHideController && state == STATE_PLAYING) {
			postDelayed(hideTask, HIDE_DELAY);
		}
	}

	private void updateViews() {
		String label;
		switch (state) {
		case STATE_PLAYING:
			label = "▶ " + (url == null ? "" : url);
			break;
		case STATE_PAUSED:
			label = "❚❚ " + (url == null ? "" : url);
			break;
		default:
			label = "";
			break;
		}
		statusView.setText(label);
		playView.setText(state == STATE_PLAYING ? "暂停" : "播放");
		expandView.setText(pageType == MediaController.PageType.EXPAND ? "退出全屏" : "全屏");
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(hideTask);
		super.onDetachedFromWindow();
	}
}

class PlayerClickListener implements View.OnClickListener {

	final SuperVideoPlayer player;

	PlayerClickListener(SuperVideoPlayer player) {
		this.player = player;
	}

	@Override
	public void onClick(View v) {
		player.onControlClick(v);
	}
}

class HideControllerTask implements Runnable {

	final SuperVideoPlayer player;

	HideControllerTask(SuperVideoPlayer player) {
		this.player = player;
	}

	@Override
	public void run() {
		player.controllerView.setVisibility(View.GONE);
	}
}
