/*
 * Shows the app's help page in a WebView with zoom controls and scrollbars that stay visible, and
 * wires the navigation button to start a new MainActivity through OpenMainListener.
 */
package com.drabemex.android.help;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

import com.drabemex.android.R;

public class Help extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		
		WebView helpWebView = (WebView)findViewById(R.id.helpWebView);

		helpWebView.getSettings().setBuiltInZoomControls(true);
		helpWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		helpWebView.setScrollbarFadingEnabled(false);
		// The android_res scheme reads help.html from the app's own res/drawable folder rather
		// than from the network.
		helpWebView.loadUrl("file:///android_res/drawable/help.html");
		
		Button navButton = (Button)findViewById(R.id.navButtonHelp);
		navButton.setOnClickListener(new OpenMainListener(this));
	}
}
