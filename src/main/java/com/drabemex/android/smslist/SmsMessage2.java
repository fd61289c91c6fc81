/*
 * Value holder for one listed message: phone, time, location as lat*lon, the status icon resource
 * and the smstab row id.
 */
package com.drabemex.android.smslist;

public class SmsMessage2
{
	private String phone;
	private String time;
	private String location;
	private int icon;
	private int id;
    /**
     * Public and set after construction: ReadSms fills it from the row's read column, and it stays
     * false otherwise.
     */
    public boolean read = false;
    public boolean isRead () { return read; }
    
    public SmsMessage2(String phone, String time, String location,int icon,int id)
    {
            this.phone = phone;
            this.time = time;
            this.location = location;
            this.icon = icon;
            this.id = id;
    }
    
    public int getIcon()
    {
            return this.icon;
    }
    
    public String getPhone()
    {
            return this.phone;
    }
    
    public int getId()
    {
            return this.id;
    }

    public String getTime()
    {
            return this.time;
    }
    public String getLocation()
    {
            return this.location;
    }
}
