package com.drabemex.android;

import android.widget.TextView;

/**
 * Call-back that reports a position for a text view
 */
public interface TextPositionListener {
    /**
     * The coordinates are screen positions for the given view.
     */
    void onPositionChanged(TextView hud, float screenX, float screenY);
}
