/*
 * Button handler that cancels the dialog given at construction; the dialog passed to onClick and
 * the button id are ignored.
 */
package com.drabemex.android;

import android.app.AlertDialog;
import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	private final AlertDialog dialog;
	
	CancelDialogListener(MainActivity activity, AlertDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int id) {
		dialog.cancel();
	}
}
