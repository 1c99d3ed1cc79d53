/*
 * Holds build-wide settings: which content is encrypted, whether content comes from offline or
 * online sources, and two character arrays. This build selects ENCRYPT_BOTH and OFFLINE.
 */
package vn.talvatia.trangq;

public class AppConfig {
	public enum EncryptMode {
		ENCRYPT_CATEGORY_ONLY,
		ENCRYPT_BOTH,
		ENCRYPT_CHAPTER_ONLY,
		NO_ENCRYPT;
	}
	
	public enum SourceMode {
		OFFLINE,
		ONLINE
	}
	
	public static final EncryptMode encryptMode = EncryptMode.ENCRYPT_BOTH;
	public static final SourceMode sourceMode = SourceMode.OFFLINE;
	public static final char[] cipherKeyChars = {
		'K', 'E', 'Y', '_', 'P', 'L', 'A', 'C', 'E', 'H',
		'O', 'L', 'D', 'E', 'R'
	};
	public static final char[] cipherUrlChars = {
		'h', 't', 't', 'p', ':', '/', '/', 'b', 'l', 'o', 
		'g', 't', 'r', 'u', 'y', 'e', 0x0b, '.', 'c', 'o',
		'm', '/', 't', 'r', 'u', 'y', 'e', 'n', '/', 'c',
		'o', 'n', 'a', 'n'
	};
	
}
