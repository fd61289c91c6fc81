/*
 * Neutral button of the PickContactMultiListener dialog: reads the number from activity.phoneText,
 * sends the coded text through MultiSimSms.send with the sent and delivered PendingIntents, and
 * stores a record of it.
 */
package com.drabemex.android;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.widget.Toast;

import b.b.b.a.c;

class ContactNeutralListener implements DialogInterface.OnClickListener {
	final PickContactMultiListener owner;
	private final c info;
	private final PendingIntent sentIntent;
	private final PendingIntent deliveredIntent;
	
	ContactNeutralListener(final PickContactMultiListener pcml, final c info,
			final PendingIntent sentIntent, final PendingIntent deliveredIntent){
		this.owner = pcml;
		this.info = info;
		this.sentIntent = sentIntent;
		this.deliveredIntent = deliveredIntent;
	}
	
	@Override
   public void onClick(DialogInterface dialog, int which) {
		String number = owner.activity.phoneText.getText().toString().trim();
		
		Toast.makeText(owner.activity.getApplicationContext(),
				number, Toast.LENGTH_SHORT).show();
		
		com.drabemex.android.sms.MultiSimSms.send(owner.activity, 1, number, null, "!#@$"+ info.a + "*" + info.b_3,
				sentIntent, deliveredIntent);
		
		// Unlike the sendSms path, smsSent is not checked here, so the record always gets status
		// 2.
		owner.activity.insertSms(number, ""+info.a, ""+info.b_3, 2);
   }
}
