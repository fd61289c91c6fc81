/*
 * Drives the map screen's jobs through taps and menus and checks what each leaves behind. The jobs
 * are marking a tapped point, routing between two chosen points, reporting when no path exists,
 * toggling place layers, listing the places under a tap and suggesting places from typed text.
 * Each test calls start() first, then acts through AppTest helpers and reads the activity's fields
 * and overlays directly.
 */
package com.drabemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MapJobsTest extends AppTest {
    /**
     * Opens the layer dialog from the search button and clicks the row for group; the dialog must
     * list four groups with the bank layer second. Choosing a group that is already shown hides it
     * again, which the layer test relies on.
     */
    private void chooseLayer(int group) {
        activity.searchButton.performClick();
        ListView list = ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView();
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("بانک", list.getAdapter().getItem(1));
        // getView supplies a real row, so the click reaches the list's item listener as a touch
        // would.
        list.performItemClick(list.getAdapter().getView(group, null, list), group, group);
        settle();
    }

    @Test
    public void tapMarksThePointAndOpensTheRadialMenuThere() {
        start();
        tapMap(31.8940, 54.3705, 0, 0);
        // The tap leaves exactly one mark in tempRouteOverlay; lastPoint keeps the latitude in a
        // and the longitude in b_3.
        assertEquals(1, activity.tempRouteOverlay.a().size());
        assertEquals(View.VISIBLE, activity.radialMenu.getVisibility());
        assertEquals(31.8940, activity.lastPoint.a, 1e-4);
        assertEquals(54.3705, activity.lastPoint.b_3, 1e-4);
        // This touch closes the radial menu and also removes the tap's mark.
        touchMenu(0, 0);
        assertTrue(activity.tempRouteOverlay.a().isEmpty());
        assertEquals(View.GONE, activity.radialMenu.getVisibility());
    }

    @Test
    public void originAndDestinationDrawARouteWithItsSummary() {
        start();
        tapMap(31.9010, 54.3690, 0, 0);
        // Menu item 2 is chosen with 0 for the first point and with 1 for the second; the summary
        // is read right after the second.
        chooseMenuItem(2, 0);
        tapMap(31.8930, 54.3810, 0, 0);
        chooseMenuItem(2, 1);
        String summary = activity.placeSuggestions.getText().toString();
        // The summary begins with the route length in kilometres and ends with the streets passed,
        // each followed by a comma.
        assertTrue(summary, summary.startsWith("طول مسیر:1.7 کیلومتر\n"));
        assertTrue(summary, summary.endsWith("خیابان امام خمینی,خیابان قیام,"));
        // start and end markers, a left turn, the finish and the line
        assertEquals(5, activity.routeOverlay.a().size());
        assertFalse(activity.routeCalculating);
    }

    @Test
    public void pointsWithNoPathBetweenThemShowTheError() {
        start();
        tapMap(31.9080, 54.3850, 0, 0);
        chooseMenuItem(2, 0);
        tapMap(31.8940, 54.3705, 0, 0);
        chooseMenuItem(2, 1);
        // With no path between the points, an error toast is shown and the summary stays empty.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error:no path"));
        assertEquals("", activity.placeSuggestions.getText().toString());
    }

    @Test
    public void layersShowAndHideTheirPlacesWhereTheyAre() {
        start();
        chooseLayer(1);
        assertTrue(activity.placeSelected[1]);
        assertTrue(activity.mapView.getOverlays().contains(activity.placeOverlays[1]));
        // Layer 1 puts two places on the map.
        assertEquals(2, activity.placeOverlays[1].getCount());
        chooseLayer(1);
        assertFalse(activity.placeSelected[1]);
        assertFalse(activity.mapView.getOverlays().contains(activity.placeOverlays[1]));
    }

    @Test
    public void placeDetailsListTheTappedPlaceOfAShownLayer() {
        start();
        chooseLayer(1);
        // on the bank's icon, which hangs down and to the right of its point
        tapMap(31.8942, 54.3712, 3, 3);
        // Menu item 0 opens the details dialog for the places under the tapped point.
        chooseMenuItem(0, -1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String details = ((TextView) dialog.findViewById(R.id.details)).getText().toString();
        assertTrue(details, details.contains("نوع مکان:  بانک"));
        assertTrue(details, details.contains("نام مکان:بانک ملی میدان امیرچخماق"));
        dialog.findViewById(R.id.button_close_dialog).performClick();
        // Closing the dialog also clears the tap's mark.
        assertTrue(activity.tempRouteOverlay.a().isEmpty());

        // Every layer shown and the map zoomed out to the city: one tap finds a place of each.
        chooseLayer(0);
        chooseLayer(2);
        chooseLayer(3);
        // Each endButton click lowers the zoom by one, as TopBarTest checks, so ten clicks zoom
        // far out.
        for (int i = 0; i < 10; i++) {
            activity.endButton.performClick();
        }
        tapMap(31.8942, 54.3712, 0, 0);
        chooseMenuItem(0, -1);
        details = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.details)).getText().toString();
        // Counts the type labels: n labels split the text into n+1 parts, so four places give five
        // parts and a count of 4.
        assertEquals(details, 4, details.split("نوع مکان").length - 1);
    }

    @Test
    public void threeLettersSuggestPlacesAndChoosingOneMarksAndCentresIt() {
        start();
        ((ToggleButton) ((FrameLayout) activity.placeInput.getParent()).getChildAt(1)).performClick();
        // Brackets are plain text, searched for or typed on while a search runs.
        activity.placeInput.setText("(باغ");
        settle();
        assertEquals(0, activity.placeInput.getAdapter().getCount());
        activity.placeInput.setText("دولت");
        // The append causes a second text change straight after the first, and the field still
        // ends up with one suggestion.
        activity.placeInput.append(" (");
        settle();
        assertEquals(1, activity.placeInput.getAdapter().getCount());
        activity.placeInput.setText("دولت");
        settle();
        ListAdapter suggestions = activity.placeInput.getAdapter();
        assertEquals(1, suggestions.getCount());
        assertEquals("باغ دولت آباد", suggestions.getItem(0));
        // A ListView holding the adapter serves as the drop-down, so the listener can look up the
        // chosen row by position.
        ListView dropDown = new ListView(activity);
        dropDown.setAdapter(suggestions);
        activity.placeInput.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
        assertEquals("باغ دولت آباد", activity.placeInput.getText().toString());
        // Choosing the suggestion fills the field, puts one marker in pointOverlay2 and centres
        // the map on the place.
        assertEquals(1, activity.pointOverlay2.a().size());
        assertEquals(31.9017, activity.mapView.getMapViewPosition().c().a.a, 1e-9);
        assertEquals(54.3560, activity.mapView.getMapViewPosition().c().a.b_3, 1e-9);
    }
}
