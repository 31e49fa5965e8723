/*
 * Replacement for the android-wheel library's NumericWheelAdapter: the integers min..max.
 * Part of the kankan.wheel replacement, written from widgets/dialog/{NumberWheelAdapter,WheelDialog}.
 */
package kankan.wheel.widget.adapters;

import android.content.Context;

public class NumericWheelAdapter extends AbstractWheelTextAdapter {

	private final int minValue;
	private final int maxValue;

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// The number is always plain Integer.toString here, while the library's
		// NumericWheelAdapter can also take a format string in its constructor.
		return Integer.toString(minValue + index);
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}
}
