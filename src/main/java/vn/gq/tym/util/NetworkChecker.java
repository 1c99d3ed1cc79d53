/*
 * Reports whether the device has an active network, counting one that is still connecting as
 * online.
 */
package vn.gq.tym.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;

public class NetworkChecker {
	private FragmentActivity activity;

	public NetworkChecker(FragmentActivity input) {
		activity = input;
	}

	public boolean isOnline() {
		ConnectivityManager manager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		// With no active network this is null, which counts as offline.
		return networkInfo != null
				&& (networkInfo.getState() == NetworkInfo.State.CONNECTED || networkInfo
						.getState() == NetworkInfo.State.CONNECTING);
	}

	public static NetworkChecker create(FragmentActivity activity) {
		return new NetworkChecker(activity);
	}
}
