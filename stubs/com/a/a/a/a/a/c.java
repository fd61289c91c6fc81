package com.a.a.a.a.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the radial menu library's item (not served under this name): a name and label, a
 * listener and, for an item that opens more, its children.
 */
public class c
{
	final String name;
	final String label;
	d listener;
	final List<c> children = new ArrayList<c>();

	public c(String name, String label)
	{
		this.name = name;
		this.label = label;
	}

	/** Sets the icon resource; the stand-in draws labels only. */
	public void a(int iconResource)
	{
	}

	/** Sets the listener run when the item is touched; null for none. */
	public void a(d itemListener)
	{
		listener = itemListener;
	}

	/** Sets the items shown in the outer ring when this item is touched. */
	public void a(List items)
	{
		children.clear();
		children.addAll(items);
	}
}
