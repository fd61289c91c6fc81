/*
 * Broadcast receiver that reports a delivery outcome by toast, choosing the message from
 * getResultCode().
 */
package com.drabemex.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class SmsDeliveryReceiver extends BroadcastReceiver {
	final MainActivity activity;
	
	SmsDeliveryReceiver(MainActivity activity){
		this.activity = activity;
	}

	@Override 
	public void onReceive(Context arg0, Intent arg1) { 
		// Only RESULT_OK and RESULT_CANCELED show a toast; any other result code is ignored.
		switch (getResultCode()) {
		case Activity.RESULT_OK: 
			Toast.makeText(activity.getBaseContext(), "پیغام توسط گیرنده دریافت شد", Toast.LENGTH_SHORT).show(); 
			break;
		case Activity.RESULT_CANCELED: 
			Toast.makeText(activity.getBaseContext(), "پیغام توسط گیرنده دریافت نشد", Toast.LENGTH_SHORT).show(); 
			break; 
		} 
	}
}
