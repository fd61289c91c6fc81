/*
 * Extends EdgeExplorer with c, which takes an edge id and returns an EdgeSkipIterator.
 */
package com.graphhopper.util;

public interface EdgeSkipExplorer extends EdgeExplorer
{
    EdgeSkipIterator c( int edge );
}
