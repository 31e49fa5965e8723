/*
 * Plain field container for a group header's views, with no adapter reference and no behaviour.
 */
package com.torsabex.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of a group header in ProductExpandableAdapter.
 */
class GroupHolder {
    TextView titleView;
    ImageView addView;
    View lineView;
}
