/*
 * Switch handler that copies the button state into toggleChecked and followLocation and shows a
 * long toast. LocationHandler reads followLocation on each fix to decide whether to pass the new
 * point to the map view position.
 */
package com.drabemex.android;

import android.widget.CompoundButton;
import android.widget.Toast;
import android.widget.ToggleButton;

class TrackingToggleListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;
    private final ToggleButton toggle;

    TrackingToggleListener(MainActivity activity, ToggleButton toggle) {
        this.activity = activity;
        this.toggle = toggle;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // GpsToggleListener also writes toggleChecked, so it holds the state of whichever switch
        // changed last.
        activity.toggleChecked = toggle.isChecked();
        if (activity.toggleChecked) {
            activity.followLocation = true;
            Toast.makeText(activity,
                    "تعقیب کردن موقعیت شما فعال شد", Toast.LENGTH_LONG)
                    .show();
        } else {
            activity.followLocation = false;
            Toast.makeText(activity,
                    "تعقیب کردن موقعیت شماغیرفعال شد", Toast.LENGTH_LONG)
                    .show();
        }
    }
}
