package b.b.a.a.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map library's chain of geographic points.
 */
public class f
{
	final List<b.b.b.a.c> points;

	public f(List points)
	{
		this.points = new ArrayList<b.b.b.a.c>(points);
	}
}
