/*
 * OPTION_USE_NETWORK makes a load accept cached files whatever their expiry.
 */
package vn.gq.tym.util;

public enum LoadOption {
	OPTION_USE_NETWORK, OPTION_USE_CACHE
}
