/*
 * Receives the position and swipe row when a row's trash view is tapped.
 */
package com.torsabex.ui.adapter;

import com.daimajia.swipe.SwipeLayout;

public interface SwipeActionListener {
    public void onItemTrash(int position, SwipeLayout layout);
}
