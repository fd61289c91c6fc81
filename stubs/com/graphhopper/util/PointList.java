package com.graphhopper.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the routing library's list of points.
 */
public class PointList
{
	private final List<double[]> points = new ArrayList<double[]>();

	public void add(double latitude, double longitude)
	{
		points.add(new double[] { latitude, longitude });
	}

	/** The latitude of point i. */
	public double a(int i)
	{
		return points.get(i)[0];
	}

	/** The longitude of point i. */
	public double c(int i)
	{
		return points.get(i)[1];
	}

	/** The number of points. */
	public int d()
	{
		return points.size();
	}
}
