/*
 * Shows the periods as a grid in a full-width bottom dialog and reports the tapped one through an
 * OnShelfValueListener. build() inflates the layout, computes itemWidth and attaches
 * OpenShelfAdapter and OpenShelfItemClickListener, both of which read this object's fields. show()
 * needs build() to have run first. setListener must be called before any tap, because the click
 * listener calls the listener without a check.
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
import android.widget.GridView;

import com.torsabex.util.DensityUtils;
import com.cvgbsgu.dfghud.R;

public class OpenShelfDialog {
	
	/**
	 * Cells appear in this order, and the click listener passes the string itself, not its index.
	 */
	public String[] periods = new String[] {"1M","2M","3M","4M","6M","9M","12M","15M","18M","20M","24M","30M","36M","48M","60M","∞"};
	private Display display;
	
	OnShelfValueListener listener;
	
	Dialog dialog;
	
	private View contentView;

	Context context;
	
	int itemWidth;
	
	private GridView gridView;
	
	public void setListener(OnShelfValueListener listener) {
		this.listener = listener;
	}
	
	public OpenShelfDialog(Context context) {
		this.context = context;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
	}

	public OpenShelfDialog build() {
		contentView = LayoutInflater.from(context).inflate(
				R.layout.pop_open, null);
		contentView.setMinimumWidth(display.getWidth());// 设置pop菜单的最小宽度
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(contentView);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);

		// A quarter of the first value from DensityUtils.getScreenSize, so 1080 gives 270. It is
		// computed before setAdapter because the adapter reads it when binding cells.
		itemWidth = (DensityUtils.getScreenSize(context))[0]/4;
		gridView = (GridView) contentView
				.findViewById(R.id.grid);
		
		gridView.setAdapter(new OpenShelfAdapter(this));
		gridView.setOnItemClickListener(new OpenShelfItemClickListener(this));

		return this;
	}

	/**
	 * 显示pop菜单
	 */
	public void show() {
		dialog.show();
	}

}
