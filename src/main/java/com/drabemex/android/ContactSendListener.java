/*
 * Send button of the PickContactListener dialog: sends the coded text to the number in
 * activity.phoneText through activity.sendSms and stores it.
 */
package com.drabemex.android;

import android.content.DialogInterface;
import android.widget.Toast;

import b.b.b.a.c;

class ContactSendListener implements DialogInterface.OnClickListener {
	final PickContactListener owner;
	private final c info;
	
	ContactSendListener(final PickContactListener pcl, final c info){
		this.owner = pcl;
		this.info = info;
	}
	
	@Override
   public void onClick(DialogInterface dialog, int which) {
		String number = owner.activity.phoneText.getText().toString().trim();
		Toast.makeText(owner.activity.getApplicationContext(),
				number, Toast.LENGTH_SHORT).show();
		// Status 2 is saved when smsSent is set, 3 otherwise; SmsSentReceiver later turns a 3 in
		// the newest smstab row into 2.
		owner.activity.sendSms(number, "!#@$"+ info.a + "*" + info.b_3);
		
		// Save SMS in local database
		if(owner.activity.smsSent)
			owner.activity.insertSms(number, ""+info.a, ""+info.b_3, 2);
		else
			owner.activity.insertSms(number, ""+info.a, ""+info.b_3, 3);
   }
}
