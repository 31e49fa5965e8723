/*
 * Shows four batch details in a centered dialog with a close icon and a search button. The
 * constructor only stores the strings; build() inflates the layout, writes them into the text
 * views and wires PatchDialogCloseListener and PatchDialogSearchListener, which read dialog and
 * listener from this object. show() and setButtonText need build() to have run, and setListener
 * must be called before the search button is tapped.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.torsabex.util.DensityUtils;
import com.cvgbsgu.dfghud.R;

public class PatchDialog {
	
	Dialog dialog;
	
	/**
	 * Called without a null check by PatchDialogSearchListener.
	 */
	OnPatchSearchListener listener;
	
	private View contentView;
	
	private TextView pinpaiView,batchCodeView,dateView,warrantyView;
	
	private ImageView closeView;
	
	private Button searchButton;
	
	private Context context;
	
	private String pinpai,batchCode,productDate,warrantyDate;
	
	private Display display;
	
	private int itemWidth;
	
	public PatchDialog setListener(OnPatchSearchListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * The strings reach the views only inside build(), so changing them after build has no effect
	 * on what is shown.
	 */
	public PatchDialog(Context context,String pinpai,String batchCode,String productDate,String warrantyDate) {
		this.context = context;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
		this.pinpai = pinpai;
		this.batchCode = batchCode;
		this.productDate = productDate;
		this.warrantyDate = warrantyDate;
	}
 
	public PatchDialog build() {
		contentView = LayoutInflater.from(context).inflate(
				R.layout.pop_patch, null);
		dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(contentView);
		Window dialogWindow = dialog.getWindow();
		// Width is DensityUtils.dpToPx(context, 300) and height wraps the content, unlike the
		// full-width bottom dialogs in this package.
		dialogWindow.setLayout(DensityUtils.dpToPx(context, 300.0F), WindowManager.LayoutParams.WRAP_CONTENT);    //设置宽度
		dialogWindow.setGravity(Gravity.CENTER);

		itemWidth = (DensityUtils.getScreenSize(context))[0]/4; 
		pinpaiView = (TextView) contentView.findViewById(R.id.pinpai);
		batchCodeView = (TextView) contentView.findViewById(R.id.batchCode);
		dateView = (TextView) contentView.findViewById(R.id.txt_date);
		warrantyView = (TextView) contentView.findViewById(R.id.txt_warranty);
		searchButton = (Button) contentView.findViewById(R.id.btn_search);
		closeView = (ImageView) contentView.findViewById(R.id.close);
		
		//初始化控件
		pinpaiView.setText(pinpai);
		// Each detail line is a string resource label with the raw value appended to it.
		batchCodeView.setText(context.getResources().getString(R.string.patch_num)+batchCode);
		dateView.setText(context.getResources().getString(R.string.shengchanriqi)+productDate);
		warrantyView.setText(context.getResources().getString(R.string.baozhiqi)+warrantyDate);
		
		closeView.setOnClickListener(new PatchDialogCloseListener(this));
		searchButton.setOnClickListener(new PatchDialogSearchListener(this));
		
		return this;
	}
	
	/**
	 * 显示pop菜单
	 */
	public void show() {
		dialog.show();
	}
	
	/**
	 * Replaces the search button's label; calling this before build() fails because searchButton
	 * is still null.
	 */
	public PatchDialog setButtonText(String text) {
		searchButton.setText(text);
		return this;
	}

}
