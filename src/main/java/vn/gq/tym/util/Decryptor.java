package vn.gq.tym.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Reads the cipher of the data files: Base64 over the UTF-8 text XORed with the key's UTF-8 bytes
 * in turn.
 */
public class Decryptor {
	private byte[] key;

	public Decryptor(String key) throws UnsupportedEncodingException {
		this.key = key.getBytes("UTF-8");
	}

	public String decrypt(String text) throws UnsupportedEncodingException {
		byte[] data = Base64.decode(text, Base64.DEFAULT);
		for (int i = 0; i < data.length; i++) {
			data[i] ^= key[i % key.length];
		}
		return new String(data, "UTF-8");
	}
}
