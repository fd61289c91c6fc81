package com.graphhopper.util;

/**
 * Stand-in for the routing library's helper functions.
 */
public final class Helper
{
	private Helper()
	{
	}

	/** The file name without its extension: "berlin.ghz" gives "berlin"; "yazd-gh" stays. */
	public static String c(String file)
	{
		int dot = file.lastIndexOf('.');
		// The library cuts at the last dot even in a folder name, giving "maps" for
		// "maps.d/yazd-gh"; this stub leaves that path whole.
		return dot < 0 || dot < file.lastIndexOf('/') ? file : file.substring(0, dot);
	}
}
