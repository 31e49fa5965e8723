/*
 * Replacement for the android-wheel library's changing listener (obfuscated `kankan.wheel.widget.b`,
 * OnWheelChangedListener), written from its implementer widgets/dialog/WheelScrollListener.
 */
package kankan.wheel.widget;

public interface b {

	/** 当前项改变 */
	void a(WheelView wheel, int oldValue, int newValue);
}
