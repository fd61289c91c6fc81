package com.drabemex.android;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

/**
 * The search toggle of the top bar: unchecked shows the place search field in place of the bar's
 * other controls, checked brings them back and hides the field.
 */
class ToggleChangeListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;
    private final ToggleButton toggle;
    private final FrameLayout topMenu;

    ToggleChangeListener(MainActivity activity, ToggleButton toggle, FrameLayout topMenu,
            ToggleButton gps, ToggleButton tracking) {
        this.activity = activity;
        this.toggle = toggle;
        this.topMenu = topMenu;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        for (int i = 0; i < topMenu.getChildCount(); i++) {
            View control = topMenu.getChildAt(i);
            if (control == activity.placeInput) {
                control.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            } else if (control != toggle) {
                control.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        }
    }
}
