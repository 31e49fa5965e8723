package com.torsabex.net;

public interface ResultCallback<activityInfo> {

	public void onSuccess(activityInfo result);
	public void onFailure(String errMsg);

}
