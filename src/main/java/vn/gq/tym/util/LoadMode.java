/*
 * Steps a load applies: gzip unwrap, then decryption, then JSON parsing.
 */
package vn.gq.tym.util;

public enum LoadMode {
	NORMAL, GZIP, JSON, GZIP_JSON, CIPHER_JSON, CIPHER, GZIP_CIPHER_JSON
}
