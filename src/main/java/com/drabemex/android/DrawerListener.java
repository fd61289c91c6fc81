/*
 * Drawer toggle that uses the home button to open or close the drawer anchored at Gravity.END, and
 * rebuilds the drawer menu and the options menu whenever the drawer opens or closes.
 */
package com.drabemex.android;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

class DrawerListener extends ActionBarDrawerToggle {

	final MainActivity activity;

	DrawerListener(MainActivity activity, Activity host, DrawerLayout drawerLayout, int drawerImageRes, int openRes, int closeRes) {
		super(host, drawerLayout, drawerImageRes, openRes, closeRes);

		this.activity = activity;
	}

	@Override
	public void onDrawerOpened(View view) {
		// setupDrawerMenu runs before the invalidate, so the recreated options menu sees the
		// refreshed drawer content.
		activity.setupDrawerMenu();
		activity.invalidateOptionsMenu();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item != null && item.getItemId() == android.R.id.home) {
			if (activity.drawerLayout.isDrawerOpen(Gravity.END)) {
				activity.drawerLayout.closeDrawer(Gravity.END);
			} else {
				activity.drawerLayout.openDrawer(Gravity.END);
			}
		}
		// Returns false even after toggling the drawer, so a caller that checks this result goes
		// on handling the item itself.
		return false;
	}
	
	@Override
	public void onDrawerClosed(View view) {
		activity.invalidateOptionsMenu();

	}
}
