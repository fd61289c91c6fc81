/*
 * Map selection callback that passes the newly chosen value to activity.initGraph and ignores the
 * previous value.
 */
package com.drabemex.android;

class LocalMapChoiceListener implements MapSelectionCallback {
	final MainActivity activity;
	
	LocalMapChoiceListener(final MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onMapSelected(String value, String oldValue) {
		activity.initGraph(value);
	}
}
