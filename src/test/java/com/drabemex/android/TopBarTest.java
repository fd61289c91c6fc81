/*
 * Checks the top bar's toggles, the drawer and zoom buttons, and location following under
 * Robolectric. topToggle picks a bar control by its index among the children of placeInput's
 * parent: 1 is search, 3 is GPS and 5 is follow. The location test also shows that routing from
 * the user's own position needs a fix, and that destroying the screen removes its location
 * listeners.
 */
package com.drabemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TopBarTest extends AppTest {
    private ToggleButton topToggle(int index) {
        return (ToggleButton) ((FrameLayout) activity.placeInput.getParent()).getChildAt(index);
    }

    @Test
    public void barTogglesAndButtonsDoTheirJobs() {
        start();
        ToggleButton gps = topToggle(3);
        gps.performClick();
        // Turning GPS off clears toggleChecked and shows the off toast; the second click shows the
        // on toast.
        assertFalse(activity.toggleChecked);
        assertTrue(ShadowToast.showedToast(" خاموشGPS"));
        gps.performClick();
        assertTrue(ShadowToast.showedToast("روشنGPS"));

        ToggleButton search = topToggle(1);
        search.performClick();
        // Search shows the input and the route button and hides the GPS and follow toggles; a
        // second click brings those toggles back.
        assertEquals(View.VISIBLE, activity.placeInput.getVisibility());
        assertEquals(View.GONE, gps.getVisibility());
        assertEquals(View.GONE, topToggle(5).getVisibility());
        assertEquals(View.VISIBLE, activity.routeButton.getVisibility());
        search.performClick();
        assertEquals(View.GONE, activity.placeInput.getVisibility());
        assertEquals(View.VISIBLE, gps.getVisibility());
        assertEquals(View.VISIBLE, topToggle(5).getVisibility());

        activity.clearButton.performClick();
        slideDrawer();
        assertTrue(activity.drawerLayout.isDrawerOpen(activity.drawerList));
        activity.clearButton.performClick();
        slideDrawer();
        assertFalse(activity.drawerLayout.isDrawerOpen(activity.drawerList));

        // The zoom is read first so each step can be checked against it: one startButton click
        // raises it by one, and two endButton clicks then leave it one below the start.
        byte zoom = activity.mapView.getMapViewPosition().d();
        activity.startButton.performClick();
        assertEquals(zoom + 1, activity.mapView.getMapViewPosition().d());
        activity.endButton.performClick();
        activity.endButton.performClick();
        assertEquals(zoom - 1, activity.mapView.getMapViewPosition().d());
    }

    @Test
    public void locationUpdatesFollowMeAndRouteFromMyPosition() {
        start();
        tapMap(31.8930, 54.3810, 0, 0);
        activity.routeButton.performClick();
        settle();
        // Before any fix the own position is 0.0,0.0, so routing from it fails with this toast and
        // leaves the summary empty.
        assertEquals("Error:cannot find point 0.0,0.0", ShadowToast.getTextOfLatestToast());
        assertEquals("", activity.placeSuggestions.getText().toString());

        topToggle(5).performClick();
        assertTrue(activity.followLocation);
        // With follow on, each fix recentres the map on itself.
        fix(31.9010, 54.3690, 0);
        assertEquals(31.9010, activity.mapView.getMapViewPosition().c().a.a, 1e-9);
        fix(31.8975, 54.3700, 5);
        // The third value 5 shows as 18.0 Km/h, that is times 3.6, as for metres per second;
        // distance is about 400 m, the gap between the two fixes.
        assertEquals("18.0 Km/h", activity.addressText.getText().toString());
        assertEquals(400, activity.distance, 20);
        assertEquals(31.8975, activity.mapView.getMapViewPosition().c().a.a, 1e-9);

        tapMap(31.8930, 54.3810, 0, 0);
        // With a fix known, the same tap and button now route from it.
        activity.routeButton.performClick();
        settle();
        assertTrue(activity.placeSuggestions.getText().toString().endsWith("خیابان امام خمینی,خیابان قیام,"));

        activity.gpsButton.performClick();
        // gpsButton marks the own position with one item in pointOverlay2 and puts that overlay on
        // the map.
        assertEquals(1, activity.pointOverlay2.a().size());
        assertTrue(activity.mapView.getOverlays().contains(activity.pointOverlay2));

        // Closing the screen ends its location updates.
        LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        assertFalse(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        // Taking the activity through pause, stop and destroy must leave no location listener
        // registered.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }
}
