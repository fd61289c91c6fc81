package com.drabemex.android.help;

import android.content.Intent;
import android.view.View;

import com.drabemex.android.MainActivity;

/**
 * Invoked when the user wants to return from the Help page to the main screen.
 */
class OpenMainListener implements View.OnClickListener 
{

	/**
	 * Activity used as the context for starting the main screen.
	 */
	final Help helpActivity;
	
	OpenMainListener(Help helpActivity)
	{
		this.helpActivity = helpActivity;
	}
	
	@Override
	public void onClick(View v)
	{
		// Create an Intent to call MainActivity
		Intent newIntent = new Intent(helpActivity, MainActivity.class);
		
		// Launch a new instance of MainActivity
		helpActivity.startActivity(newIntent);
	}

}
