/*
 * Handles a tap on a place search result. It copies the shown text into placeInput and reads the
 * matching coordinates from SuggestTask.suggestions at the same position. It then places a
 * location marker there, passes the same point to the map position, and hides the soft keyboard.
 */
package com.drabemex.android;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import b.b.b.a.c;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    SearchItemClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // show input on the search field
        String s = parent.getItemAtPosition(position).toString();
        activity.placeInput.setText(s);
        // suggestion coordinates are stored as "lat*lon"
        String[] tmp = SuggestTask.suggestions[position].split("\\*");

        activity.showLocationMarker(new c(Double.parseDouble(tmp[0]), Double.parseDouble(tmp[1])));
        // The coordinate strings are parsed again here rather than reused from the marker's point.
        activity.mapView.getMapViewPosition().a(new c(Double.parseDouble(tmp[0]), Double.parseDouble(tmp[1])));

        // hide the virtual keyboard after selecting a result
        InputMethodManager in = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags of 0 hide the keyboard whether it was opened implicitly or explicitly.
        in.hideSoftInputFromWindow(activity.placeInput.getWindowToken(), 0);
    }
}
