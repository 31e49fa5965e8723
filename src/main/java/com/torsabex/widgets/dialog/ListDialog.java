/*
 * Builds a bottom-anchored dialog that lists the given strings, with a title view and a cancel
 * button. The constructor keeps the context and list and looks up the default display. build()
 * must run before setOnItemClickListener, show or dismiss, because it creates the Dialog and the
 * list view those methods use. ListDialogAdapter reads items and context straight from this
 * object, and ListDialogCancelListener dismisses dialog.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.torsabex.util.DensityUtils;
import com.cvgbsgu.dfghud.R;

import java.util.List;

public class ListDialog {
	
	Dialog dialog;
	
	private View contentView;
	
	MyListView listView;
	
	Context context;
	
	/**
	 * Read by ListDialogAdapter each time it counts or binds rows; a null list gives zero rows.
	 */
	List<String> items;
	
	private Display display;
	
	private TextView titleView;
	
	public ListDialog(Context context,List<String> items) {
		this.context = context;
		this.items = items;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
	}

	public ListDialog build() {
		contentView = LayoutInflater.from(context).inflate(
				R.layout.popupwindow_dialog, null);
		contentView.setMinimumWidth(display.getWidth());// 设置pop菜单的最小宽度
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(contentView);
		Window dialogWindow = dialog.getWindow();
		// The window fills the screen in both directions, and resetting x and y to 0 below leaves
		// no offset from the bottom-left gravity.
		dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值 
	    p.x = 0;
	    p.y = 0;
	    dialogWindow.setAttributes(p);

		titleView = (TextView) contentView.findViewById(R.id.txt_title); 
		Button cancelButton = (Button) contentView.findViewById(R.id.bt_pop_cancle); 
		listView = (MyListView) contentView.findViewById(R.id.lv_pop_menu);
		// Caps the list height at the value DensityUtils.dpToPx returns for 350, passed to
		// MyListView.
		listView.setListViewMaxHeight(DensityUtils.dpToPx(context, 350.0F));
		listView.setAdapter(new ListDialogAdapter(this));
		listView.setSelection(0);
		
		cancelButton.setOnClickListener(new ListDialogCancelListener(this));
		return this;
	}
	
	public ListDialog setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		// A null listener is ignored, so any listener set earlier stays in place.
		if(listener != null) {
			this.listView.setOnItemClickListener(listener);
		}
		return this;
	}
	
	/**
	 * 显示pop菜单
	 */
	public void show() {
		dialog.show();
	}
	
	public void dismiss() {
		dialog.dismiss();
	}

}
