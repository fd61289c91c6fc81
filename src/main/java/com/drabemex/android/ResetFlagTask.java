/*
 * Runnable that sets activity.exitPending back to false when run.
 */
package com.drabemex.android;

class ResetFlagTask implements Runnable {
	final MainActivity activity;
	
	ResetFlagTask(final MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.exitPending = false;
	}
}
