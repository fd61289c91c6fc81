/*
 * Keeps three int arrays and one float array, all the same size. It also keeps a Trove int-to-int
 * map that uses -1 as its no-key and no-value marker. a(edgeId) reads array b, b reads d and c
 * reads c, all at index edgeId.
 */
package com.graphhopper.util;

import gnu.trove.map.hash.TIntIntHashMap;

@NotThreadSafe
public class EdgeWrapper {

    private int[] b;
    private int[] d;
    private int[] c;
    private float[] e;
    protected TIntIntHashMap a;

    public EdgeWrapper() {
        this(10);
    }

    /**
     * Edge ids must be below size, or the array lookups throw.
     */
    public EdgeWrapper(int size) {
        b = new int[size];
        d = new int[size];
        c = new int[size];
        e = new float[size];
        a = new TIntIntHashMap(size, 1.5f, -1, -1);
    }

    public int a(int edgeId) {
        return b[edgeId];
    }

    public int b(int edgeId) {
        return d[edgeId];
    }

    public int c(int edgeId) {
        return c[edgeId];
    }
}
