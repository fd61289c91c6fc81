/*
 * OK handler of the details dialog. It sets a message's read flag to 1 in smstab when it is still
 * 0, closes the database, and marks the owner's mainIntent with a refresh extra.
 */
package com.drabemex.android.sms;

import android.content.DialogInterface;
import android.database.Cursor;

class MarkReadListener implements DialogInterface.OnClickListener
{
	private final int messageId;
	final ReadSms owner;
	
	MarkReadListener(ReadSms owner, int messageId)
	{
		this.owner = owner;
		this.messageId = messageId;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1)
	{
		this.owner.ensureDatabase();
		String selectQuery = "SELECT read FROM smstab WHERE id=" + this.messageId;
		Cursor c_edit = this.owner.database.rawQuery(selectQuery, null);
		// id is the primary key, so the query yields at most one row; moving onto it makes the
		// read column readable.
		c_edit.moveToFirst();
		int isReaded = c_edit.getInt(c_edit.getColumnIndex("read"));
		
		if(isReaded == 0)
		{
			String selectQueryy = "UPDATE smstab SET read=1 WHERE id=" + messageId;
			Cursor c_editt = this.owner.database.rawQuery(selectQueryy, null);
			c_editt.moveToFirst();
			c_editt.close();
		}
		
		c_edit.close();
		this.owner.database.close();
		this.owner.mainIntent.putExtra("refresh", "yes");
	}
}
