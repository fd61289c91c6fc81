package com.graphhopper.util;

/**
 * Stand-in for the routing library's marker of a class to be used from one thread only.
 */
public @interface NotThreadSafe
{
}
