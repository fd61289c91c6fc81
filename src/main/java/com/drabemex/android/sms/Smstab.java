/*
 * Tab host with three tabs tagged All, Input and Output, each running ReadSms. Before each tab is
 * built it checks whether any row matches that tab (every row, sent=1, or sent=2). It then puts
 * the tab's filter extra on the Intent, or non when nothing matches so ReadSms shows its empty
 * layout. Each check opens the shared tempdbsms database through ensureDatabase and closes it
 * again.
 */
package com.drabemex.android.sms;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.widget.TabHost;

import com.drabemex.android.R;

public class Smstab extends TabActivity
{
	public SQLiteDatabase database;
	
	/**
	 * Returns 1 when smstab has any row and 0 when it is empty; the other two checks work the same
	 * way with their own condition.
	 */
	public int hasAllMessages()
	{
		this.ensureDatabase();
		Cursor c_edit = database.rawQuery("SELECT * FROM smstab", null);
		Log.e("database", c_edit.getColumnCount() + "\n");
		int count = c_edit.getCount();
		c_edit.moveToFirst();
		int hasMessage = 0;
		
		if(count != 0)
		{
			hasMessage = 1;
		}
		
		c_edit.close();
		database.close();
		return hasMessage;
	}
	
	public int hasInputMessages()
	{
		this.ensureDatabase();
		Cursor c_edit = database.rawQuery("SELECT * FROM smstab WHERE sent=1", null);
		int count = c_edit.getCount();
		c_edit.moveToFirst();
		int hasMessage = 0;
		
		if(count != 0)
		{
			hasMessage = 1;
		}
		
		c_edit.close();
		database.close();
		return hasMessage;
		
	}
	
	public int hasOutputMessages()
	{
		this.ensureDatabase();
		Cursor c_edit = database.rawQuery("SELECT * FROM smstab WHERE sent=2", null);
		int count = c_edit.getCount();
		c_edit.moveToFirst();
		int hasMessage = 0;
		
		if(count != 0)
		{
			hasMessage = 1;
		}
		
		c_edit.close();
		database.close();
		return hasMessage;
	}
	
	/**
	 * Opens a new handle on every call, unlike the ReadSms version, and creates the table with the
	 * same schema if it is missing.
	 */
	public void ensureDatabase()
	{
		database = this.openOrCreateDatabase("tempdbsms", Context.MODE_PRIVATE, null);
		database
			.execSQL("CREATE TABLE IF NOT EXISTS smstab(id INTEGER PRIMARY KEY AUTOINCREMENT,phone VARCHAR,read BOOLEAN,lat  VARCHAR,lon  VARCHAR,time VARCHAR,sent INTEGER);");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smsbase);
		TabHost tabHost = this.getTabHost(); // The activity TabHost
		TabHost.TabSpec spec; // Reusable TabSpec for each tab
		Intent intent; // Reusable Intent for each tab
		spec = tabHost.newTabSpec("All");
		spec.setIndicator("همه");
		
		// Each tab's Intent carries exactly one extra: its filter name when rows exist, otherwise
		// non.
		if(hasAllMessages() == 1)
		{
			intent = new Intent(this, ReadSms.class);
			intent.putExtra("all", "all");
		}
		else
		{
			intent = new Intent(this, ReadSms.class);
			intent.putExtra("non", "non");
		}
		
		spec.setContent(intent);
		TabHost.TabSpec spec2 = tabHost.newTabSpec("Input");
		spec2.setIndicator("دریافتی ها");
		
		if(hasInputMessages() == 1)
		{
			intent = new Intent(this, ReadSms.class);
			intent.putExtra("input", "input");
		}
		else
		{
			intent = new Intent(this, ReadSms.class);
			intent.putExtra("non", "non");
		}
		
		spec2.setContent(intent);
		TabHost.TabSpec spec3 = tabHost.newTabSpec("Output");
		spec3.setIndicator("ارسالی ها");
		
		if(hasOutputMessages() == 1)
		{
			intent = new Intent(this, ReadSms.class);
			intent.putExtra("output", "output");
		}
		else
		{
			intent = new Intent(this, ReadSms.class);
			intent.putExtra("non", "non");
		}
		
		spec3.setContent(intent);
		// Tabs are added only after all three Intents are set, in the order all, input, output.
		tabHost.addTab(spec);
		tabHost.addTab(spec2);
		tabHost.addTab(spec3);
	}
}
