package com.graphhopper.util;

/**
 * Stand-in for the routing library's stop watch.
 */
public class StopWatch
{
	private long started;
	private long elapsed;

	/** Starts. */
	public StopWatch a()
	{
		started = System.nanoTime();
		return this;
	}

	/** Stops. */
	public StopWatch b()
	{
		elapsed += System.nanoTime() - started;
		return this;
	}

	/** The time measured, in seconds. */
	public float c()
	{
		return elapsed / 1e9f;
	}
}
