/*
 * Reports whether Wi-Fi is connected or still connecting, using ConnectivityManager's network info
 * for the Wi-Fi type.
 */
package com.torsabex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class NetworkUtils {

	private static WifiManager.WifiLock wifiLock = null;

	/** 检查WiFi是否已连接或正在连接 */
	public static boolean isWifiConnected(Context context) {
		boolean isOk = false;
		try {
			NetworkInfo.State wifiState = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
			if (wifiState == NetworkInfo.State.CONNECTING || wifiState == NetworkInfo.State.CONNECTED) {
				isOk = true;
			}
		} catch (Exception e) {
			// Any failure, such as the Wi-Fi info being unavailable, is printed, and the method
			// then reports false.
			e.printStackTrace();
		}
		return isOk;
	}




}
