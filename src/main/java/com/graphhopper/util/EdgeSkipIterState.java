/*
 * Extends EdgeIteratorState with six members, one of which takes two skipped edge ids.
 */
package com.graphhopper.util;

public interface EdgeSkipIterState extends EdgeIteratorState {

    EdgeSkipIterState b(double dist);

    void a(int skippedEdge1, int skippedEdge2);

    boolean g();

    int h();

    int i();

    double j();
}
