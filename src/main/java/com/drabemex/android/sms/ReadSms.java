/*
 * Lists stored location messages for one tab, chosen by the extra the tab host put on the
 * launching Intent, and lets the user delete a message or view its details from a context menu.
 * onCreate sets the filter, loadMessages reads matching rows into SmsMessage2 objects for an
 * SmsAdapter, and the dialog listeners reach back into this activity's database, adapter and
 * mainIntent. Because those listeners close the database, each path calls ensureDatabase first to
 * reopen it.
 */
package com.drabemex.android.sms;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.drabemex.android.MainActivity;
import com.drabemex.android.R;
import com.drabemex.android.smslist.SmsAdapter;
import com.drabemex.android.smslist.SmsMessage2;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class ReadSms extends Activity
{
	public SQLiteDatabase database;
	/**
	 * This tab's own adapter, through which dialog listeners remove rows.
	 */
	SmsAdapter adapter = null;
	/**
	 * Sent status of the row loadMessages is reading: 1 picks the back icon, 2 forward and 3 undo.
	 */
	int sentStatus = 0;
	Intent mainIntent;
	/**
	 * 1 lists all rows, 2 those with sent=1 and 3 those with sent 2 or 3; onCreate must set it
	 * before loadMessages runs, since 0 chooses no query.
	 */
	int filter = 0;
	int readStatus;
	private ListView listView;
	
	/**
	 * Appended to by loadMessages and given to the adapter as its list, so removals through the
	 * adapter change it too.
	 */
	ArrayList messages = new ArrayList();
	
	/**
	 * Reads a row's read flag into readStatus, which loadMessages hands on to the row's message;
	 * the row view colored here is inflated and never attached.
	 */
	private void loadReadState(int index)
	{
		ensureDatabase();
		String selectQuery = "SELECT * FROM smstab WHERE id=" + index;
		Cursor c_edit = database.rawQuery(selectQuery, null);
		c_edit.moveToFirst();
		readStatus = Integer.valueOf(c_edit.getString(c_edit.getColumnIndex("read")));
		View rowview = getLayoutInflater().inflate(R.layout.rowlayout, null);
		TextView textView = (TextView) rowview.findViewById(R.id.phonetext);
		
		if(readStatus == 1)
		{
			textView.setTextColor(this.getResources().getColor(R.color.itemlistcolor));
		}
		else
		{
			textView.setTextColor(this.getResources().getColor(R.color.white_faded));
		}
		
		c_edit.close();
	}
	
	private void confirmDelete(final int messageId, final SmsMessage2 message)
	{
		// Delete goes through this confirm dialog, and only its positive button touches the
		// database.
		final AlertDialog confirmAlert = new AlertDialog.Builder(this).create();
		confirmAlert.setTitle("حذف");
		confirmAlert.setMessage("این پیام حذف خواهد شد");
		confirmAlert.setButton("تایید", new DeleteListener(this, messageId, message));
		confirmAlert.setButton2("لغو", new CancelListener(this, confirmAlert));
		confirmAlert.show();
	}
	
	private ArrayList loadMessages()
	{
		ensureDatabase();
		Cursor c_edit = null;
		
		if(this.filter == 1)
		{
			c_edit = database.rawQuery("SELECT * FROM smstab ORDER BY time DESC", null);
		}
		
		if(this.filter == 2)
		{
			c_edit = database.rawQuery("SELECT * FROM smstab WHERE sent=1 ORDER BY time DESC", null);
		}
		
		if(this.filter == 3)
		{
			c_edit = database.rawQuery("SELECT * FROM smstab WHERE (sent=2 OR sent=3) ORDER BY time DESC", null);
		}
		
		c_edit.moveToFirst();
		
		while(!c_edit.isAfterLast())
		{
			// Rows whose sent is not 1, 2 or 3 keep icon 0, and getIdentifier also gives 0 when
			// the named drawable is missing.
			int drawableResourceId = 0;
			
			sentStatus = c_edit.getInt(c_edit.getColumnIndex("sent"));
			
			if(sentStatus == 1)
			{
				drawableResourceId = this.getResources().getIdentifier("back", "drawable", this.getPackageName());
			}
			
			if(sentStatus == 2)
			{
				drawableResourceId = this.getResources().getIdentifier("forward", "drawable", this.getPackageName());
			}
			
			if(sentStatus == 3)
			{
				drawableResourceId = this.getResources().getIdentifier("undo", "drawable", this.getPackageName());
			}
			
			// loadReadState leaves the row's read flag in readStatus, which the new message takes
			// right after it is added.
			this.loadReadState(c_edit.getInt(c_edit.getColumnIndex("id")));
			// The location is stored as lat and lon joined by an asterisk, such as 35.7*51.4,
			// which onContextItemSelected splits apart again.
			messages.add(new SmsMessage2(
				c_edit.getString(c_edit.getColumnIndex("phone")),
				c_edit.getString(c_edit.getColumnIndex("time")),
				c_edit.getString(c_edit.getColumnIndex("lat")) + "*" + c_edit.getString(c_edit.getColumnIndex("lon")),
				drawableResourceId,
				c_edit.getInt(c_edit.getColumnIndex("id"))));
			((SmsMessage2) messages.get(messages.size() - 1)).read = readStatus == 1;
			c_edit.moveToNext();
		}
		
		c_edit.close();
		return messages;
	}
	
	public void ensureDatabase()
	{
		// Keeps an open handle, and opens one when there is none; the table is created only on
		// first use.
		if(database == null || !database.isOpen())
			database = this.openOrCreateDatabase("tempdbsms", Context.MODE_PRIVATE, null);
		// The schema must match the one Smstab creates, since both open the same tempdbsms file.
		database
			.execSQL("CREATE TABLE IF NOT EXISTS smstab(id INTEGER PRIMARY KEY AUTOINCREMENT,phone VARCHAR,read BOOLEAN,lat  VARCHAR,lon  VARCHAR,time VARCHAR,sent INTEGER);");
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		int position = info.position;
		SmsMessage2 smsMessage = (SmsMessage2) listView.getItemAtPosition(position);
		int messageId = smsMessage.getId();
		String locationStr = smsMessage.getLocation();
		String phone = smsMessage.getPhone();
		// split takes a regular expression, so the asterisk is escaped; latlon[0] is the stored
		// lat and latlon[1] the lon.
		String[] latlon = locationStr.split("\\*");
		String time = smsMessage.getTime();
		
		// Both menu items share group, id and order, so only the title tells them apart; it is
		// compared with == against the same literals onCreateContextMenu adds.
		if(item.getTitle() == "حذف")
		{
			confirmDelete(messageId, smsMessage);
		}
		else if(item.getTitle() == "مشاهده جزییات")
		{
			final AlertDialog confirmAlert = new AlertDialog.Builder(this).create();
			confirmAlert.setTitle(phone);
			ensureDatabase();
			Cursor c = database.rawQuery("SELECT sent FROM smstab WHERE id=" + messageId, null);
			c.moveToFirst();
			int sendstatus = c.getInt(c.getColumnIndex("sent"));
			
			// The dialog text depends on sent being 1, 2 or 3; any other value leaves the dialog
			// without a message.
			if(sendstatus == 1)
			{
				confirmAlert.setMessage("شما مختصات جغرافیایی \n" + latlon[0] + "\n" + latlon[1] + "\nرا در زمان\n" + time + "\nدریافت کرده اید.");
			}
			
			if(sendstatus == 2)
			{
				confirmAlert.setMessage("شما مختصات جغرافیایی \n" + latlon[0] + "\n" + latlon[1] + "\nرا در زمان\n" + time + "\nارسال کرده اید.");
			}
			
			if(sendstatus == 3)
			{
				confirmAlert.setMessage(" مختصات جغرافیایی \n" + latlon[0] + "\n" + latlon[1] + "\nدر زمان\n" + time + "\nارسال نشد.");
			}
			
			c.close();
			// Dismissing with OK marks the message read through MarkReadListener.
			confirmAlert.setButton("OK", new MarkReadListener(this, messageId));
			confirmAlert.show();
		}
		else
		{
			// Returning false leaves items this method does not handle to the normal menu
			// processing.
			return false;
		}
		
		return true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// A tab with no matching messages gets the extra non and only an empty layout, so adapter,
		// listView and mainIntent stay unset.
		if(this.getIntent().hasExtra("non"))
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.nonsmstab);
		}
		else
		{
			// Checked in order, so output overrides input and input overrides all when several
			// extras are present.
			if(this.getIntent().hasExtra("all"))
			{
				this.filter = 1;
			}
			
			if(this.getIntent().hasExtra("input"))
			{
				this.filter = 2;
			}
			
			if(this.getIntent().hasExtra("output"))
			{
				this.filter = 3;
			}
			
			mainIntent = new Intent(this, MainActivity.class);
			super.onCreate(savedInstanceState);
			this.setContentView(R.layout.smsactivity);
			ColorDrawable sage = new ColorDrawable(this.getResources().getColor(R.color.divider));
			listView = (ListView) findViewById(R.id.messagelist);
			listView.setDivider(sage);
			listView.setDividerHeight(1);
			listView.setOnItemClickListener(new SmsItemClickListener(this));
			adapter = new SmsAdapter(this, this.loadMessages());
			listView.setAdapter(adapter);
			// Long presses on rows then open the menu built in onCreateContextMenu.
			registerForContextMenu(listView);
		}
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle("نوع عمل را مشخص کنید");
		menu.add(0, v.getId(), 0, "حذف");
		menu.add(0, v.getId(), 0, "مشاهده جزییات");
	}
}
