package com.touchmenotapps.widget.radialmenu.menu.v1;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the radial menu library's item (not served): a name and label, a listener and,
 * for an item that opens more, its children.
 */
public class RadialMenuItem
{
	/**
	 * The listener run when an item is touched.
	 */
	public interface RadialMenuItemClickListener
	{
		void execute();
	}

	final String name;
	final String label;
	RadialMenuItemClickListener listener;
	final List<RadialMenuItem> children = new ArrayList<RadialMenuItem>();

	public RadialMenuItem(String name, String displayName)
	{
		this.name = name;
		this.label = displayName;
	}

	/** Sets the icon resource; the stand-in draws labels only. */
	public void setDisplayIcon(int iconResource)
	{
	}

	/** Sets the listener run when the item is touched; null for none. */
	public void setOnMenuItemPressed(RadialMenuItemClickListener itemListener)
	{
		listener = itemListener;
	}

	/** Sets the items shown in the outer ring when this item is touched. */
	public void setMenuChildren(List items)
	{
		children.clear();
		children.addAll(items);
	}
}
