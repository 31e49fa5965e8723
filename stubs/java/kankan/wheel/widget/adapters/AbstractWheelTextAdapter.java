/*
 * Replacement for the android-wheel library's AbstractWheelTextAdapter: builds a centred TextView
 * per item; setTextColor sets the text colour, configureTextView styles an item view (subclasses
 * extend it).
 * Part of the kankan.wheel replacement, written from widgets/dialog/{Day,Month}WheelAdapter.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	/** 默认文字颜色 */
	static final int DEFAULT_TEXT_COLOR = 0xFF101010;
	/** 默认字号（sp） */
	static final int DEFAULT_TEXT_SIZE = 24;

	protected final Context context;

	private int textColor = DEFAULT_TEXT_COLOR;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	/** 第 index 项的文字 */
	protected abstract CharSequence getItemText(int index);

	/** 设置文字颜色 */
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	/** 设置单项 TextView 的样式 */
	protected void configureTextView(TextView view) {
		view.setTextColor(textColor);
		view.setGravity(Gravity.CENTER);
		// The size is always DEFAULT_TEXT_SIZE here, while the library's adapter also offers
		// setTextSize and item layouts from resources (setItemResource).
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
		view.setLines(1);
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		view.setText(getItemText(index));
		configureTextView(view);
		return view;
	}
}
