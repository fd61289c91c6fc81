package android.support.v4.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;

/**
 * Stand-in for the support library's drawer toggle (not served under this name): the drawer
 * layout's listener. The stand-in shows no indicator in the action bar.
 */
public class ActionBarDrawerToggle
{
	public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout,
			int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes)
	{
	}

	public void onDrawerOpened(View drawerView)
	{
	}

	public void onDrawerClosed(View drawerView)
	{
	}

	/** True when the item was the drawer indicator's; the stand-in has none. */
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return false;
	}
}
