/*
 * Callbacks for the two buttons of the confirm dialogs.
 */
package vn.gq.tym.util;

public interface ConfirmListener {
	public void onConfirm();

	public void onCancel();
}
