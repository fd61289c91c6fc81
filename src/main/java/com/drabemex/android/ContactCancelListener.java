/*
 * Cancel button of the PickContactListener dialog: cancels that dialog, clears the list from
 * smsOverlay.a() and calls mapView.c() on the owner's activity.
 */
package com.drabemex.android;

import android.content.DialogInterface;

class ContactCancelListener implements DialogInterface.OnClickListener {
	final PickContactListener owner;
	
	ContactCancelListener(final PickContactListener pcl){
		this.owner = pcl;
	}
	
	@Override
   public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		owner.activity.smsOverlay.a().clear();
		owner.activity.mapView.c();
   }
}
