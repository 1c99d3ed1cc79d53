package vn.gq.tym.util;

import android.content.Context;

import java.io.File;

public class CacheLocator {
	/**
	 * The app's cache folder, or the given sub folder of it when subFolder is not null.
	 */
	public static File getCacheDir(Context context, String subFolder) {
		File dir = context.getCacheDir();
		return subFolder != null ? new File(dir, subFolder) : dir;
	}
}
