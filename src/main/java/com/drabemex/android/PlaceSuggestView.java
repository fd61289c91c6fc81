package com.drabemex.android;

import android.content.Context;
import android.widget.TextView;

/**
 * The text view at the bottom of the map that shows the route summary.
 */
public class PlaceSuggestView extends TextView {
    /**
     * There is only the code constructor, so this view cannot be inflated from an XML layout.
     */
    public PlaceSuggestView(Context context) {
        super(context);
    }
}
