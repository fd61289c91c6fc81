package com.graphhopper;

/**
 * Stand-in for the routing library's routing interface (served only under its long member names).
 */
public interface GraphHopperAPI
{
	/** Routes the request. */
	GHResponse a(GHRequest request);
}
