package android.support.v4.widget;

import android.widget.FrameLayout;

/**
 * Stand-in for the support library's drawer layout parameters (not served under this name): a
 * child whose gravity a is set is a drawer on that edge.
 */
public class c extends FrameLayout.LayoutParams
{
	public int a;

	public c(int width, int height)
	{
		super(width, height);
	}
}
