/*
 * Cancel button of the PickContactMultiListener dialog: cancels that dialog, clears the list from
 * smsOverlay.a() and calls mapView.c() on the owner's activity.
 */
package com.drabemex.android;

import android.content.DialogInterface;

class ContactNegativeListener implements DialogInterface.OnClickListener {
	final PickContactMultiListener owner;
	
	ContactNegativeListener(final PickContactMultiListener pcml){
		this.owner = pcml;
	}
	
	@Override
   public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		owner.activity.smsOverlay.a().clear();
		owner.activity.mapView.c();
   }
}
