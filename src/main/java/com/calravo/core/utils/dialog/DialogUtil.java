package com.calravo.core.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * This class is used for dialog building for the application.
 *
 */
public class DialogUtil {

	/**
	 * Message dialog.
	 *
	 * @param cxt The context
	 * @param title - dialog title 
	 * @param message -  dialog meesage
	 * @param iconResourceId - dialog icon resource id
	 * @param okMsg - message for Ok button
	 * @param cancelMsg - message for Cancel button
	 * @param listener - dialog click listener
	 * @return Dialog, can call show to display
	 */
	public static AlertDialog createDialog(Context cxt, String title, String message,int iconResourceId,String okMsg,
					String cancelMsg, DialogInterface.OnClickListener listener) {

		AlertDialog.Builder builder = new AlertDialog.Builder(cxt);
		// The dialog cannot be dismissed with back or an outside touch; only the buttons close it.
		builder.setCancelable(false);
		// A null label falls back to the platform's yes and no strings; both buttons share one
		// listener, which tells them apart by the which argument.
		if (okMsg == null) {
			builder.setPositiveButton(android.R.string.yes, listener);
		}
		else {
			builder.setPositiveButton(okMsg, listener);
		}

		if (cancelMsg == null){
			builder.setNegativeButton(android.R.string.no, listener);
		}
		else {
			builder.setNegativeButton(cancelMsg, listener);
		}
		
		builder.setTitle(title);
		builder.setMessage(message);
		// iconResourceId is always set, so callers must pass a valid resource id or 0.
		builder.setIcon(iconResourceId);
		return builder.create();
	}
}
