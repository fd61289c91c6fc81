package com.drabemex.android;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

/**
 * The search toggle of the top bar: unchecked shows the place search field in place of the GPS
 * and follow-me toggles, checked brings them back and hides the field.
 */
class ToggleChangeListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;
    private final ToggleButton gps;
    private final ToggleButton tracking;

    ToggleChangeListener(MainActivity activity, ToggleButton toggle, FrameLayout topMenu,
            ToggleButton gps, ToggleButton tracking) {
        this.activity = activity;
        this.gps = gps;
        this.tracking = tracking;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The field and the two toggles always take opposite states, so they swap places in the
        // top bar.
        activity.placeInput.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        // gps and tracking are only hidden, so their checked states survive while the search field
        // is shown.
        gps.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        tracking.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
