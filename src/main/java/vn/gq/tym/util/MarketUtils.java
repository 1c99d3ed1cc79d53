package vn.gq.tym.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens pages of the store app.
 */
public class MarketUtils {
	public static void openStore(Context context, String query) {
		open(context, "market://search?q=" + query);
	}

	/**
	 * Opens this app's own store page.
	 */
	public static void rateApp(Context context) {
		open(context, "market://details?id=" + context.getPackageName());
	}

	private static void open(Context context, String uri) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}
}
