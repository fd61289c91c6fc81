package com.drabemex.android;

import com.touchmenotapps.widget.radialmenu.menu.v1.RadialMenuItem;

/**
 * Radial menu handler that re-initialises the database and sends the last point
 */
class SendPointListener implements RadialMenuItem.RadialMenuItemClickListener {
    final MainActivity activity;

    SendPointListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        // The menu closes before the database is set up again and lastPoint is sent.
        activity.radialMenu.dismiss();
        // initSimDb is called on every send, not just once, so it always runs right before
        // sendMessage.
        activity.initSimDb();
        activity.sendMessage(activity.lastPoint);
    }
}
