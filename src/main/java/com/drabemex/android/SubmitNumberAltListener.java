/*
 * Click handler that validates the number typed into numberInput and, when valid, sends the coded
 * text with activity.sendSms, stores a record, cancels the dialog and clears the overlay list; an
 * invalid number only shows a toast and leaves the dialog open.
 */
package com.drabemex.android;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import b.b.b.a.c;

class SubmitNumberAltListener implements View.OnClickListener {
	final MainActivity activity;
	private final EditText numberInput;
	private final c info;
	private final Dialog dialog;
	
	SubmitNumberAltListener(final MainActivity activity, final EditText numberInput,
			final c info, final Dialog dialog){
		this.activity = activity;
		this.numberInput = numberInput;
		this.info = info;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View map_btn) {
		String number = numberInput.getText().toString().trim();
		// The length must be exactly 11 after trim: "12345678901" passes, "1234567890" and
		// "123456789012" do not.
		if(number.length() >= 11 && number.length() < 12) {
			// [0-9] allows only ASCII digits, so "1234567890a" fails.
			if(number.matches("[0-9]+")) {
				Toast.makeText(activity.getApplicationContext(),
						number, Toast.LENGTH_SHORT).show();
				activity.sendSms(number, "!#@$"+info.a + "*" + info.b_3);
				
				// Save SMS in local database
				if(activity.smsSent)
					activity.insertSms(number, ""+info.a, ""+info.b_3, 2);
				else
					activity.insertSms(number, ""+info.a, ""+info.b_3, 3);
				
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
