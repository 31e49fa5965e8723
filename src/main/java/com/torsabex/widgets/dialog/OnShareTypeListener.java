package com.torsabex.widgets.dialog;

public interface OnShareTypeListener {
	
	/**
	 * shareType is 0 for the session target and 1 for the timeline target.
	 */
	public void onShareTypeSelected(int shareType);

}
