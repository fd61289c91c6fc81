/*
 * Click handler that swaps the current dialog for a contact-number dialog: it cancels the given
 * dialog, starts the contacts picker, and shows an AlertDialog whose send button is
 * ContactSendListener and cancel button ContactCancelListener, both reaching the activity through
 * this object.
 */
package com.drabemex.android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import b.b.b.a.c;

class PickContactListener implements View.OnClickListener {
	final MainActivity activity;
	private final Dialog dialog;
	private final c info;
	
	PickContactListener(final MainActivity activity, final Dialog dialog,
			final c info){
		this.activity = activity;
		this.dialog = dialog;
		this.info = info;
	}
	
	@Override
	public void onClick(View cat_btn) {
		dialog.cancel();
		Intent pickContact = new Intent(Intent.ACTION_PICK);
		pickContact.setType(ContactsContract.Contacts.CONTENT_TYPE);
		// The picker starts with request code 2 only if some activity resolves the intent; the
		// number dialog below is shown either way.
		if (pickContact.resolveActivity(activity.getPackageManager()) != null)
			activity.startActivityForResult(pickContact, 2);
		
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		
		
		// Each click replaces activity.phoneText with a new TextView; ContactSendListener reads
		// the number from this field when pressed.
		activity.phoneText = new TextView(activity);
		activity.phoneText.setBackgroundColor(Color.WHITE);
		
		builder.setTitle("شماره تلفن را از دفترچه تلفن انتخاب کنید");
		builder.setView(activity.phoneText);
		builder.setPositiveButton("ارسال", 
				new ContactSendListener(this, info));
		builder.setNegativeButton("لغو", 
				new ContactCancelListener(this));
		
		// Create the AlertDialog
		AlertDialog contactDialog = builder.create();
		contactDialog.show();
	}
}
