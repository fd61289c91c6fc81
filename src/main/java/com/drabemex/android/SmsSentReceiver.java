/*
 * Broadcast receiver for SMS send results: on RESULT_OK it sets activity.smsSent and upgrades the
 * stored record; the four SmsManager errors listed each show a toast, and other codes do nothing.
 */
package com.drabemex.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

class SmsSentReceiver extends BroadcastReceiver {
	final MainActivity activity;
	
	SmsSentReceiver(MainActivity activity){
		this.activity = activity;
	}

	@Override 
	public void onReceive(Context arg0, Intent arg1) { 
		switch (getResultCode()) {
		case Activity.RESULT_OK: 
			Toast.makeText(activity.getBaseContext(), "پیغام ارسال شد", Toast.LENGTH_SHORT).show();
			// sendSms resets smsSent; the send it stored as not sent (3) is now marked sent (2).
			activity.smsSent = true;
			// initSmsDb runs first so smsDb is open for the update, and it is closed again right
			// after.
			activity.initSmsDb();
			// Only the newest row changes, and only if its status is 3: with ids 5 and 6 both at
			// 3, row 6 becomes 2 and row 5 stays 3; if row 6 is already 2 nothing changes.
			activity.smsDb.execSQL("UPDATE smstab SET sent=2 WHERE sent=3 AND id=(SELECT MAX(id) FROM smstab)");
			activity.smsDb.close();
			break; 
		case SmsManager.RESULT_ERROR_GENERIC_FAILURE: 
			Toast.makeText(activity.getBaseContext(), "Generic failure", Toast.LENGTH_SHORT).show(); 
			break; 
		case SmsManager.RESULT_ERROR_NO_SERVICE: 
			Toast.makeText(activity.getBaseContext(), "عدم سرویس", Toast.LENGTH_SHORT).show(); 
			break; 
		case SmsManager.RESULT_ERROR_NULL_PDU:
			Toast.makeText(activity.getBaseContext(), "Null PDU", Toast.LENGTH_SHORT).show(); 
			break; 
		case SmsManager.RESULT_ERROR_RADIO_OFF: 
			Toast.makeText(activity.getBaseContext(), "Radio off", Toast.LENGTH_SHORT).show(); 
			break; 
		} 
	}
}
