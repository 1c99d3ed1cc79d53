/*
 * Extra interface a chapter host may implement to hear load failures.
 */
package vn.gq.tym.util;

public interface FailureListener {
	public void onError();
}
