package com.drabemex.android;

import android.view.GestureDetector;

/**
 * The map's first gesture listener. It handles no gesture of its own and consumes nothing, so
 * taps go on to MapTapListener.
 */
class MapGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Nothing is overridden, so every callback returns the default false of
     * SimpleOnGestureListener.
     */
    MapGestureListener(MainActivity activity) {
    }
}
