/*
 * Replacement for the android-wheel library's OnWheelChangedListener, written from its implementer
 * widgets/dialog/WheelScrollListener.
 */
package kankan.wheel.widget;

public interface OnWheelChangedListener {

	/** 当前项改变 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
