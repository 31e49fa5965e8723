/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.IWXAPI). Plain: WeChat is not installed
 * here, so nothing is sent and no answer comes back.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * The SDK interface also declares calls such as openWXApp and unregisterApp, which are not present
 * here.
 */
public interface IWXAPI {

	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	boolean sendReq(BaseReq req);

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
