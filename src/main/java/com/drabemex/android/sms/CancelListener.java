/*
 * Negative button handler for the delete confirmation: it cancels the dialog it was built with,
 * and neither the database nor the list is touched.
 */
package com.drabemex.android.sms;

import android.app.AlertDialog;
import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener
{
	final ReadSms owner;
	private final AlertDialog dialog;
	
	CancelListener(ReadSms owner, AlertDialog dialog)
	{
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1)
	{
		this.dialog.cancel();
	}
}
