/*
 * Offers two share targets and a cancel button in a full-width bottom dialog. build() inflates the
 * layout and attaches one listener to each target layout and one to the cancel button. The two
 * target listeners dismiss the dialog and report 0 or 1 through OnShareTypeListener. setTitle and
 * show() need build() to have run first, and setListener must be called before a target is tapped.
 */
package com.torsabex.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsabex.util.DensityUtils;
import com.cvgbsgu.dfghud.R;

public class ShareWeChatDialog {
	
	OnShareTypeListener listener;
	
	Dialog dialog;
	
	private View contentView;
	
	private Context context;
	
	private TextView titleView;
	
	private Button cancelButton;
	
	private LinearLayout wechatLayout,timelineLayout;
	
	public void setListener(OnShareTypeListener listener) {
		this.listener = listener;
	}

	private Display display;

	public ShareWeChatDialog(Context context) {
		this.context = context;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
	}
	
	private int itemWidth;
	
	/**
	 * titleView is only looked up in build(), so this must be called after it.
	 */
	public void setTitle(String title) {
		titleView.setText(title);
	}

	public ShareWeChatDialog build() {
		contentView = LayoutInflater.from(context).inflate(
				R.layout.pop_share, null);
		// The minimum width equals the display width, so the content spans the screen.
		contentView.setMinimumWidth(display.getWidth());// 设置pop菜单的最小宽度
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(contentView);
		Window dialogWindow = dialog.getWindow();
		// The window is full width with wrapped height, and the bottom gravity places the sheet at
		// the bottom edge.
		dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);

		itemWidth = (DensityUtils.getScreenSize(context))[0]/4; 
		wechatLayout = (LinearLayout) contentView.findViewById(R.id.layout_wechat);
		timelineLayout = (LinearLayout) contentView.findViewById(R.id.layout_wechat_SceneTimeline);
		titleView = (TextView) contentView.findViewById(R.id.title);
		cancelButton = (Button) contentView.findViewById(R.id.cancel);
		
		//初始化控件
		wechatLayout.setOnClickListener(new ShareWeChatSessionListener(this));
		timelineLayout.setOnClickListener(new ShareWeChatTimelineListener(this));
		cancelButton.setOnClickListener(new ShareWeChatCancelListener(this));
		
		return this;
	}
	
	/**
	 * 显示pop菜单
	 */
	public void show() {
		dialog.show();
	}

}
