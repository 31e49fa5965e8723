/*
 * Lets the user pick a date on three scrolling wheels in a full-width bottom dialog. build()
 * inflates the layout, wires cancel and confirm, and calls initWheels, which puts the month and
 * year wheels on today and then builds the day wheel through updateDays. WheelScrollListener calls
 * updateDays again whenever the year or month wheel changes, so the day count follows the chosen
 * month. WheelSureListener copies the wheel positions into the selected fields and passes them to
 * the listener, which must be set before the user confirms.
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
import android.widget.TextView;

import com.cvgbsgu.dfghud.R;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;

public class WheelDialog {
	
	/**
	 * Filled by WheelSureListener with wheel positions, not calendar values: year position 50 is
	 * the current year, and month and day count from zero.
	 */
	int selectedYear,selectedMonth,selectedDay;
	
	OnDateSelectedListener listener;
	
	Dialog dialog;
	
	private View contentView;
	
	private Context context;
	
	private Display display;
	
	WheelView yearWheel,monthWheel,dayWheel;
	
	private TextView cancelView,sureView;
	
	private NumberWheelAdapter yearAdapter;
	
	private MonthWheelAdapter monthAdapter;
	
	private int[] shadowColors = new int[] {
			0xFFFFFFFF, 0x99FFFFFF, 0x66FFFFFF };

	/**
	 * Position i shows month i+1, matching Calendar.MONTH, which counts January as 0.
	 */
	private String[] monthNames = new String[] { "1", "2", "3", "4", "5", "6",
			"7", "8", "9", "10", "11", "12", };
	
	public void setListener(OnDateSelectedListener listener) {
		this.listener = listener;
	}

	public WheelDialog(Context context) {
		this.context = context;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = wm.getDefaultDisplay();
	}

	public WheelDialog build() {
		contentView = LayoutInflater.from(context).inflate(
				R.layout.wheel, null);
		contentView.setMinimumWidth(display.getWidth());// 设置pop菜单的最小宽度
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(contentView);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);

		cancelView = (TextView) contentView.findViewById(R.id.cancel);
		sureView = (TextView) contentView.findViewById(R.id.sure);
		
		initWheels();
		
		cancelView.setOnClickListener(new WheelCancelListener(this));
		sureView.setOnClickListener(new WheelSureListener(this));
		
		return this;
	}
	
	/**
	 * 显示pop菜单
	 */
	public void show() {
		dialog.show();
	}
	
	private void initWheels() {
		yearWheel = (WheelView) contentView.findViewById(R.id.year);
		monthWheel = (WheelView) contentView.findViewById(R.id.month);
		dayWheel = (WheelView) contentView.findViewById(R.id.day);
		
		yearWheel.setShadowColor(shadowColors);
		monthWheel.setShadowColor(shadowColors);
		dayWheel.setShadowColor(shadowColors);
		yearWheel.setWheelBackground(R.drawable.wheel_bg_holo);
		yearWheel.setWheelForeground(R.drawable.wheel_val_holo);
		monthWheel.setWheelBackground(R.drawable.wheel_bg_holo);
		monthWheel.setWheelForeground(R.drawable.wheel_val_holo);
		dayWheel.setWheelBackground(R.drawable.wheel_bg_holo);
		dayWheel.setWheelForeground(R.drawable.wheel_val_holo);

		WheelScrollListener scrollListener = new WheelScrollListener(this);

		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so it is used directly as the month wheel position.
		int curMonth = calendar.get(Calendar.MONTH);
		monthAdapter = new MonthWheelAdapter(this, context, monthNames, curMonth);
		monthAdapter.setTextColor(context.getResources().getColor(R.color.txt_claims));
		monthWheel.setViewAdapter(monthAdapter);
		monthWheel.setCurrentItem(curMonth);
		monthWheel.addChangingListener(scrollListener);

		int curYear = calendar.get(Calendar.YEAR);
		// The year wheel spans 101 years: for current year Y, position 0 is Y-50, position 50 is Y
		// and position 100 is Y+50.
		int minYear = curYear - 50;
		int maxYear = curYear + 50;
		yearAdapter = new NumberWheelAdapter(this,context, minYear,
				maxYear, 0);
		yearAdapter.setTextColor(context.getResources().getColor(R.color.txt_claims));
		yearWheel.setViewAdapter(yearAdapter);
		yearWheel.setCurrentItem(50);
		yearWheel.addChangingListener(scrollListener);

		// Month and year are positioned before this call because updateDays reads both. The day is
		// set after it because updateDays replaces the day adapter and sizes the wheel for the
		// current month.
		updateDays(yearWheel, monthWheel, dayWheel);
		dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
	}
	
	/**
	 * Rebuilds the day wheel's adapter for the month shown by the year and month wheels, then
	 * keeps the day position inside that month. For example, month position 1 in a non-leap year
	 * gives maxDays 28, so a day at position 30 is clamped to min(28, 31) = 28 and moved to
	 * position 27.
	 */
	void updateDays(WheelView year, WheelView month, WheelView day) {
		Calendar calendar = Calendar.getInstance();
		// the year wheel is centred on the current year, so read it before clearing
		int curYear = calendar.get(Calendar.YEAR);
		calendar.clear();
		calendar.set(Calendar.YEAR, curYear
				+ year.getCurrentItem() - 50);
		calendar.set(Calendar.MONTH, month.getCurrentItem());
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // After clear() and setting only the year and month, the day of month is 1, so the last
        // argument is 0.
        NumberWheelAdapter adapter = new NumberWheelAdapter(this,context, 1, maxDays, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        adapter.setTextColor(context.getResources().getColor(R.color.txt_claims));
        day.setViewAdapter(adapter);
        // Clamping keeps the previous day unless the new month is shorter.
        int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
        day.setCurrentItem(curDay - 1, true);
	}

}
