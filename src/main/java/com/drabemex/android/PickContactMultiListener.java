/*
 * Click handler that swaps the current dialog for a contact-number dialog with three buttons:
 * positive sends through activity.sendSms (ContactPositiveListener), neutral through
 * MultiSimSms.send with the sent and delivered PendingIntents (ContactNeutralListener), and
 * negative cancels and clears the overlay list (ContactNegativeListener). The pending intents are
 * only passed on, to the neutral listener.
 */
package com.drabemex.android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import b.b.b.a.c;

class PickContactMultiListener implements View.OnClickListener {
	final MainActivity activity;
	private final Dialog dialog;
	private final c info;
	private final PendingIntent sentIntent;
	private final PendingIntent deliveredIntent;
	
	PickContactMultiListener(final MainActivity activity, final Dialog dialog,
			final c info, final PendingIntent sentIntent, final PendingIntent deliveredIntent){
		this.activity = activity;
		this.dialog = dialog;
		this.info = info;
		this.sentIntent = sentIntent;
		this.deliveredIntent = deliveredIntent;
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
		
		
		// Each click replaces activity.phoneText with a new TextView; the positive and neutral
		// listeners both read the number from this field when pressed.
		activity.phoneText = new TextView(activity);
		activity.phoneText.setBackgroundColor(Color.WHITE);
		
		builder.setTitle("شماره تلفن را از دفترچه تلفن انتخاب کنید");
		builder.setView(activity.phoneText);
		builder.setPositiveButton("سیم1", 
				new ContactPositiveListener(this, info));
		builder.setNeutralButton("سیم2",
				new ContactNeutralListener(this, info, sentIntent, deliveredIntent));
		builder.setNegativeButton("لغو", 
				new ContactNegativeListener(this));
		
		// Create the AlertDialog
		AlertDialog contactDialog = builder.create();
		contactDialog.show();
	}
}
