/*
 * View click handler that cancels the given dialog, then clears the list from
 * activity.smsOverlay.a() and calls activity.mapView.c(); the clicked view itself is ignored.
 */
package com.drabemex.android;

import android.app.Dialog;
import android.view.View;

class DismissAndClearSmsListener implements View.OnClickListener {
	final MainActivity activity;
	private final Dialog dialog;
	
	DismissAndClearSmsListener(final MainActivity activity, final Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View cat_btn) {
		dialog.cancel();
		activity.smsOverlay.a().clear();
		activity.mapView.c();
	}
}
