/*
 * Click handler that checks the number in numberInput, then sends the coded text through
 * MultiSimSms.send with the sent and delivered PendingIntents, saves a record, cancels the dialog
 * and clears the overlay list; invalid input only shows a toast and keeps the dialog.
 */
package com.drabemex.android;

import android.app.Dialog;
import android.app.PendingIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import b.b.b.a.c;

class SubmitNumberSmsListener implements View.OnClickListener {
	final MainActivity activity;
	private final EditText numberInput;
	private final c info;
	private final PendingIntent sentIntent;
	private final PendingIntent deliveredIntent;
	private final Dialog dialog;
	
	SubmitNumberSmsListener(final MainActivity activity, final EditText numberInput,
			final c info, final PendingIntent sentIntent,
			final PendingIntent deliveredIntent, final Dialog dialog){
		this.activity = activity;
		this.numberInput = numberInput;
		this.info = info;
		this.sentIntent = sentIntent;
		this.deliveredIntent = deliveredIntent;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View cat_btn) {
		String number = numberInput.getText().toString().trim();
		// The length must be exactly 11 after trim: "12345678901" passes, "1234567890" fails.
		if(number.length() >= 11 && number.length() < 12) {
			// Only ASCII digits pass, so "1234567890a" is rejected even at length 11.
			if(number.matches("[0-9]+")) {
				Toast.makeText(activity.getApplicationContext(),
						number, Toast.LENGTH_SHORT).show();
				
				com.drabemex.android.sms.MultiSimSms.send(activity, 1, number, null, "!#@$"+ info.a + "*" + info.b_3,
						sentIntent, deliveredIntent);
				
				// smsSent is not checked on this path, so the record always gets status 2.
				activity.insertSms(number, ""+info.a, ""+info.b_3, 2);
				
				dialog.cancel();
				activity.smsOverlay.a().clear();
				activity.mapView.c();
			}
			else
				activity.showToast("گیرنده نامعتبر است");
		}
		else
			activity.showToast("گیرنده نامعتبر است");
	}
}
