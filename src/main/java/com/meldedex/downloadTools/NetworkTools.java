/*
 * Reads the active network from ConnectivityManager and folds its state into one int.
 */
package com.meldedex.downloadTools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkTools {

	/**
	 * 0 when offline, else the active network's type + 1 (1 mobile, 2 wifi, ...).
	 */
	public static int getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected())
			return 0;
		// Adding 1 keeps 0 free for offline; TYPE_MOBILE is 0 and TYPE_WIFI is 1, giving 1 and 2.
		return info.getType() + 1;
	}
}
