package vn.gq.tym.util;

import android.util.Base64;

public class KeyDecoder {
	/**
	 * Base64 with android.util.Base64's flags; 8 is URL_SAFE.
	 */
	public static byte[] decode(String text, int flags) {
		return Base64.decode(text, flags);
	}
}
