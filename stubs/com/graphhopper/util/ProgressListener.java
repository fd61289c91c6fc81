package com.graphhopper.util;

/**
 * Stand-in for the routing library's progress listener.
 */
public interface ProgressListener
{
	void update(long value);
}
