/*
 * ArrayAdapter over SmsMessage2 objects that inflates a new rowlayout view for each position,
 * without reusing convertView. It fills in the phone, time, location, id and status icon, and
 * colors the phone text by the message's read flag.
 */
package com.drabemex.android.smslist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabemex.android.R;

import java.util.ArrayList;

public class SmsAdapter extends ArrayAdapter
{
	private final Context context;
	/**
	 * The same list passed to the superclass, so messages removed through the adapter also leave
	 * it and positions stay aligned.
	 */
	private final ArrayList items;
	
	public SmsAdapter(Context context, ArrayList values)
	{
		super(context, R.layout.rowlayout, values);
		this.context = context;
		this.items = values;
	}
	
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.rowlayout, parent, false);
		
		TextView textView = (TextView) rowView.findViewById(R.id.phonetext);
		TextView time = (TextView) rowView.findViewById(R.id.timetext);
		TextView location = (TextView) rowView.findViewById(R.id.locationtext);
		TextView id = (TextView) rowView.findViewById(R.id.idtext);
		
		ImageView imageView = (ImageView) rowView.findViewById(R.id.statusicon);
		
		if(((SmsMessage2) items.get(position)) != null)
		{
			// Read messages use itemlistcolor and unread ones white_faded, the same colors ReadSms
			// picks in loadReadState.
			if(((SmsMessage2) items.get(position)).isRead())
			{
				Log.e("select:", "" + ((SmsMessage2) items.get(position)).isRead());
				textView.setTextColor(context.getResources().getColor(R.color.itemlistcolor));
			}
			else
			{
				textView.setTextColor(context.getResources().getColor(R.color.white_faded));
			}
			
			textView.setText(((SmsMessage2) items.get(position)).getPhone());
		}
		
		time.setText(((SmsMessage2) items.get(position)).getTime());
		location.setText(((SmsMessage2) items.get(position)).getLocation());
		id.setText(String.valueOf(((SmsMessage2) items.get(position)).getId()));
		// An icon of 0, from a row with an unknown sent status, clears the background instead of
		// setting one.
		imageView.setBackgroundResource(((SmsMessage2) items.get(position)).getIcon());
		return rowView;
	}
}
