/*
 * Confirm handler for deleting one message. It removes the row by id from smstab, closes the
 * owner's database, drops the message from the owner's adapter so its row leaves the list, and
 * shows a toast.
 */
package com.drabemex.android.sms;

import android.content.DialogInterface;
import android.database.Cursor;
import android.widget.Toast;

import com.drabemex.android.smslist.SmsMessage2;

class DeleteListener implements DialogInterface.OnClickListener
{
	final ReadSms owner;
	private final int messageId;
	private final SmsMessage2 message;
	
	DeleteListener(ReadSms owner, int messageId, SmsMessage2 message)
	{
		this.owner = owner;
		this.messageId = messageId;
		this.message = message;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1)
	{
		// Reopens the owner's handle, which an earlier listener may already have closed.
		this.owner.ensureDatabase();
		String selectQuery = "DELETE FROM smstab WHERE id = " + this.messageId;
		Cursor c_edit = owner.database.rawQuery(selectQuery, null);
		c_edit.moveToFirst();
		c_edit.close();
		owner.database.close();
		owner.adapter.remove(this.message);
		owner.adapter.setNotifyOnChange(true);
		Toast.makeText(owner, "این پیام حذف شد", Toast.LENGTH_SHORT).show();
	}
}
