/*
 * Dialog button handler that records a one-SIM choice by inserting a simtab row with num 1, then
 * shows a confirmation toast.
 */
package com.drabemex.android;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.Toast;

class AddSimOneListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	AddSimOneListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ContentValues cv = new ContentValues();
		cv.put("num", 1);
		activity.simDb.insert("simtab", null, cv);
		// simDb is closed right after the insert, so any later query on it needs it opened again.
		activity.simDb.close();
		Toast.makeText(activity.getApplicationContext(), "گوشی شما تک سیم کارته است", Toast.LENGTH_SHORT).show();
	}
}
