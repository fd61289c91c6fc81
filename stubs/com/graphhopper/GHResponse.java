package com.graphhopper;

import com.graphhopper.util.InstructionList;
import com.graphhopper.util.PointList;

/**
 * Stand-in for the routing library's route response: the path's points, length and
 * instructions, or an error.
 */
public class GHResponse
{
	String error;
	PointList points = new PointList();
	double distance;
	InstructionList instructions = new InstructionList();
	String debug = "";

	/** True when the route has errors; an empty response has "no route" as its error. */
	public boolean b()
	{
		return error != null || points.d() == 0;
	}

	/** The error text. */
	public String c()
	{
		return error != null ? error : "no route";
	}

	/** The path's points. */
	public PointList d()
	{
		return points;
	}

	/** The path's length in metres. */
	public double e()
	{
		return distance;
	}

	public InstructionList f()
	{
		return instructions;
	}

	/** Records the error that stopped the routing. */
	public GHResponse a(Throwable error)
	{
		this.error = error.toString();
		return this;
	}

	/** A short debug text. */
	public String a()
	{
		return debug;
	}
}
