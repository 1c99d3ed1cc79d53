/*
 * Receives the error code and the result of a content load.
 */
package vn.gq.tym.util;

public interface ResultCallback {
	public void onResult(int errorCode, Object data);
}
