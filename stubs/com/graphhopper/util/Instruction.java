package com.graphhopper.util;

/**
 * Stand-in for the routing library's instruction: a turn sign (0 straight on, 1 / -1 slight
 * right / left, 2 / -2 right / left, 3 / -3 sharp right / left, 4 finish), a street name and
 * its points.
 */
public class Instruction
{
	private final int sign;
	private final String name;
	private final PointList points = new PointList();

	public Instruction(int sign, String name)
	{
		this.sign = sign;
		this.name = name;
	}

	/** The turn sign. */
	public int b()
	{
		return sign;
	}

	/** The street name. */
	public String c()
	{
		return name;
	}

	/** The points of this instruction. */
	public PointList f()
	{
		return points;
	}
}
