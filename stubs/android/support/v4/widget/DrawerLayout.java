package android.support.v4.widget;

import android.content.Context;
import android.support.v4.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's side drawer layout (not served under this name). Its child
 * whose layout parameters carry a gravity is the drawer on that edge: hidden while closed, shown
 * above the content while open. It tells its listener when a drawer opens or closes.
 */
public class DrawerLayout extends FrameLayout
{
	private ActionBarDrawerToggle listener;

	public DrawerLayout(Context context)
	{
		super(context);
	}

	public void setDrawerListener(ActionBarDrawerToggle listener)
	{
		this.listener = listener;
	}

	private int edge(int gravity)
	{
		return Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
				& Gravity.HORIZONTAL_GRAVITY_MASK;
	}

	private boolean isDrawer(View child)
	{
		return child.getLayoutParams() instanceof c && ((c) child.getLayoutParams()).a != 0;
	}

	private View findDrawer(int gravity)
	{
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			if (isDrawer(child) && edge(((c) child.getLayoutParams()).a) == edge(gravity))
				return child;
		}
		return null;
	}

	@Override
	public void onViewAdded(View child)
	{
		super.onViewAdded(child);
		if (isDrawer(child))
		{
			((c) child.getLayoutParams()).gravity = ((c) child.getLayoutParams()).a;
			child.setVisibility(View.GONE);
		}
	}

	private void open(View drawer)
	{
		if (drawer != null && drawer.getVisibility() != View.VISIBLE)
		{
			drawer.setVisibility(View.VISIBLE);
			drawer.bringToFront();
			if (listener != null)
				listener.onDrawerOpened(drawer);
		}
	}

	private void close(View drawer)
	{
		if (drawer != null && drawer.getVisibility() == View.VISIBLE)
		{
			drawer.setVisibility(View.GONE);
			if (listener != null)
				listener.onDrawerClosed(drawer);
		}
	}

	/** Closes all drawers. */
	public void b()
	{
		for (int i = 0; i < getChildCount(); i++)
		{
			if (isDrawer(getChildAt(i)))
				close(getChildAt(i));
		}
	}

	/** Opens the drawer on that edge. */
	public void c(int gravity)
	{
		open(findDrawer(gravity));
	}

	/** Closes the drawer on that edge. */
	public void d(int gravity)
	{
		close(findDrawer(gravity));
	}

	/** Whether the drawer on that edge is open. */
	public boolean e(int gravity)
	{
		View drawer = findDrawer(gravity);
		return drawer != null && drawer.getVisibility() == View.VISIBLE;
	}

	/** Whether that drawer is open. */
	public boolean j(View drawer)
	{
		return isDrawer(drawer) && drawer.getVisibility() == View.VISIBLE;
	}
}
