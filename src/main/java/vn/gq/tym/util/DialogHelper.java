/*
 * Shows two-button alert dialogs and passes each button press to a ConfirmListener, which may be
 * null.
 */
package vn.gq.tym.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {
	public static void showConfirm(Context context, String message,
			final ConfirmListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		// Dismissing with back or by touching outside calls neither listener method, as no cancel
		// listener is set.
		builder.setCancelable(true)
				.setPositiveButton("Có",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								if (listener != null) {
									listener.onConfirm();
								}
							}
						})
				.setNegativeButton("Không",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								if (listener != null) {
									listener.onCancel();
								}
							}
						});
		builder.create().show();
	}

	public static void showConfirmCancelable(Context context, String message,
			final ConfirmListener listener, boolean isCancelable) {
		// Uses the same fixed button labels as showConfirm.
		showCustomConfirm(context, message, "Có", "Không", listener,
				isCancelable);
	}

	public static void showCustomConfirm(Context context, String message,
			String yes, String no, final ConfirmListener listener,
			boolean isCancelable) {
		try {
			AlertDialog.Builder adb = new AlertDialog.Builder(context);
			// String.valueOf turns a null message into the text "null".
			adb.setMessage(String.valueOf(message))
					.setCancelable(isCancelable)
					.setPositiveButton(yes,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									if (listener != null) {
										listener.onConfirm();
									}
								}
							})
					.setNegativeButton(no, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (listener != null) {
								listener.onCancel();
							}
						}
					});
			adb.create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
