package com.graphhopper.util;

/**
 * Stand-in for the routing library's type of this name; only declared, for the project's own
 * com.graphhopper.util files to compile.
 */
public interface EdgeSkipIterator
{
}
