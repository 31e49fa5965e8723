/*
 * Receives the outcome of an ApiService request; every handler shown calls one of the two methods
 * once per reply.
 */
package com.torsabex.net;

public interface ResultCallback<T> {

	public void onSuccess(T result);
	public void onFailure(String errMsg);

}
