/*
 * Positive button of the PickContactMultiListener dialog: sends the coded text to the number in
 * activity.phoneText through activity.sendSms, then stores a record whose status follows smsSent.
 */
package com.drabemex.android;

import android.content.DialogInterface;
import android.widget.Toast;

import b.b.b.a.c;

class ContactPositiveListener implements DialogInterface.OnClickListener {
	final PickContactMultiListener owner;
	private final c info;
	
	ContactPositiveListener(final PickContactMultiListener pcml, final c info){
		this.owner = pcml;
		this.info = info;
	}
	
	@Override
   public void onClick(DialogInterface dialog, int which) {
		String number = owner.activity.phoneText.getText().toString().trim();
		Toast.makeText(owner.activity.getApplicationContext(),
				number, Toast.LENGTH_SHORT).show();
		// The body is a fixed prefix, then info.a, "*", info.b_3: with a = 12 and b_3 = 34 it is
		// "!#@$12*34". smsSent as left by sendSms picks status 2 or 3.
		owner.activity.sendSms(number, "!#@$"+ info.a + "*" + info.b_3);
		
		// Save SMS in local database
		if(owner.activity.smsSent)
			owner.activity.insertSms(number, ""+info.a, ""+info.b_3, 2);
		else
			owner.activity.insertSms(number, ""+info.a, ""+info.b_3, 3);
   }
}
