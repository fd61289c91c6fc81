/*
 * Handles a tap on a list row by reading text from the tapped row's views, showing a short toast,
 * and starting the owning ReadSms activity's mainIntent with the row's full location text as the
 * "pointall" extra.
 */
package com.drabemex.android.sms;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.drabemex.android.R;

public class SmsItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Owning activity; it supplies the toast's context and the intent that gets launched.
	 */
	final ReadSms sms;

	public SmsItemClickListener(ReadSms _sms) {
		sms = _sms;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
		String pAll = ((TextView) arg1.findViewById(R.id.locationtext))
				.getText().toString();
		String pArray[] = pAll.split("\\*");

		String lon = ((TextView) arg1.findViewById(R.id.sms_txt_lon)).getText()
				.toString();
		String lat = ((TextView) arg1.findViewById(R.id.sms_txt_lat)).getText()
				.toString();
		// Throws NumberFormatException when the id text is not a decimal integer.
		int type = Integer.valueOf(
				((TextView) arg1.findViewById(R.id.idtext)).getText()
						.toString()).intValue();

		Toast.makeText(
				sms.getApplicationContext(),
				"\u0634\u0645\u0627 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u06cc\u0646 \u0646\u0642\u0637\u0647 \u0631\u0627 \u0631\u0648\u06cc \u0646\u0642\u0634\u0647 \u0645\u0644\u0627\u062d\u0638\u0647 \u0641\u0631\u0645\u0627\u06cc\u06cc\u062f",
				Toast.LENGTH_SHORT).show();
		// Replaces any earlier pointall extra on the reused intent, so each tap sends only this
		// row's text.
		sms.mainIntent.putExtra("pointall", pAll);
		sms.startActivity(sms.mainIntent);
	}
}
