package vn.gq.tym.util;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class CacheKeys {
	/**
	 * A file name made from the MD5 of the whole URL, so the same URL always gives the same name.
	 */
	public static String toFileName(String url) {
		return new Md5FileNameGenerator().generate(url);
	}
}
