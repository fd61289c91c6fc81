package com.graphhopper;

/**
 * Stand-in for the routing library's route request: from and to.
 */
public class GHRequest
{
	final double fromLat;
	final double fromLon;
	final double toLat;
	final double toLon;

	public GHRequest(double fromLat, double fromLon, double toLat, double toLon)
	{
		this.fromLat = fromLat;
		this.fromLon = fromLon;
		this.toLat = toLat;
		this.toLon = toLon;
	}

	/** Sets the algorithm name; the stand-in runs Dijkstra for every name. */
	public GHRequest a(String algorithmName)
	{
		return this;
	}
}
