package com.graphhopper.util;

/**
 * Stand-in for the routing library's constants.
 */
public final class Constants
{
	/** The version text. */
	public static final String j = "0.3-standin";

	private Constants()
	{
	}
}
