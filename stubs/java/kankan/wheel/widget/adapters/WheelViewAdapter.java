/*
 * Replacement for the android-wheel library's adapter contract (WheelViewAdapter): what WheelView
 * needs from an adapter. Part of the kankan.wheel replacement.
 */
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * The library's contract also has getEmptyItem and data-set observer registration, which this stub
 * lacks.
 */
public interface WheelViewAdapter {

	/** 项数 */
	int getItemsCount();

	/** 第 index 项的视图 */
	View getItem(int index, View convertView, ViewGroup parent);
}
