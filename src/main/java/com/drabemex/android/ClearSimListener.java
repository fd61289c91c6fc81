/*
 * Dialog handler that empties simtab, then calls showSimSettingsDialog; AddSimOneListener and
 * AddSimTwoListener only insert rows, so this delete is what removes an earlier choice.
 */
package com.drabemex.android;

import android.content.DialogInterface;

class ClearSimListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	ClearSimListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// Delete old SIM table content
		activity.simDb.execSQL("delete from simtab");
		
		activity.showSimSettingsDialog();
	}
}
