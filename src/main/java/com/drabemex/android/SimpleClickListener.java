/*
 * Dialog button handler that closes every open drawer of activity.drawerLayout, whatever button
 * was pressed.
 */
package com.drabemex.android;

import android.content.DialogInterface;

class SimpleClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	SimpleClickListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.drawerLayout.closeDrawers();
	}
}
