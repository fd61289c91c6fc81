/*
 * Follows an SMS from its arrival to the map. A received message that carries a point launches
 * MainActivity with the sender and the point; the activity stores and marks the point and routes
 * to it on the first fix. The Smstab tabs and the ReadSms list are also tested: listing, deleting,
 * marking a row read, and opening a row on the map. The tests write rows straight into the
 * tempdbsms database, and SmsTest.rows reads them back as strings.
 */
package com.drabemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import b.b.b.a.c;

import com.drabemex.android.sms.ReadSms;
import com.drabemex.android.sms.Smstab;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

public class InboxTest extends AppTest {
    private final ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * Broadcasts an incoming SMS from a fixed sender and returns the activity the receiver
     * started, or null if it started none.
     */
    private Intent receive(String body) {
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(
                SmsTest.received("09127654321", body), null);
        idle(100);
        return application.getNextStartedActivity();
    }

    @Test
    public void aReceivedPointOpensTheAppIsStoredMarkedAndRoutedToOnTheFirstFix() {
        // Plain text starts nothing; only a body with the prefix followed by a lat*lon pair
        // launches the map.
        assertNull(receive("hello"));
        Intent launch = receive("!#@$31.893*54.381");
        // The intent carries the sender under "mb" and the point, with its prefix stripped, under
        // "message".
        assertEquals("09127654321", launch.getStringExtra("mb"));
        assertEquals("31.893*54.381", launch.getStringExtra("message"));
        start(launch);
        // One row is stored for the point, with sent 1 and read 0.
        assertEquals("[09127654321|31.893|54.381|1|0]",
                SmsTest.rows(activity, "SELECT phone, lat, lon, sent, read FROM smstab").toString());
        // The map is centred on the received point: latitude is a.a and longitude a.b_3.
        assertEquals(31.893, activity.mapView.getMapViewPosition().c().a.a, 1e-9);
        assertEquals(54.381, activity.mapView.getMapViewPosition().c().a.b_3, 1e-9);
        // Back from another screen, the point is neither stored nor marked again.
        int overlays = activity.mapView.getOverlays().size();
        // Pausing and resuming runs onResume again with the same intent, and neither the row count
        // nor the overlay count may grow.
        controller.pause().resume();
        assertEquals(1, SmsTest.rows(activity, "SELECT id FROM smstab").size());
        assertEquals(overlays, activity.mapView.getOverlays().size());

        // The first fix, at speed 0, starts routing to the stored point; settle lets the route
        // task finish before the summary text is checked.
        fix(31.9010, 54.3690, 0);
        settle();
        assertTrue(activity.placeSuggestions.getText().toString()
                .endsWith("خیابان امام خمینی,خیابان قیام,"));
    }

    /**
     * Creates the table if needed and adds an unread row at a fixed point with the given sent
     * value.
     */
    private void store(String phone, int sent) {
        android.database.sqlite.SQLiteDatabase db = RuntimeEnvironment.getApplication()
                .openOrCreateDatabase("tempdbsms", 0, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS smstab(id INTEGER PRIMARY KEY AUTOINCREMENT,phone VARCHAR,read BOOLEAN,lat VARCHAR,lon VARCHAR,time VARCHAR,sent INTEGER);");
        db.execSQL("INSERT INTO smstab(phone, read, lat, lon, time, sent) VALUES(?, 0, '31.9', '54.37', '2026/12/13 10:00:00', ?)",
                new Object[] { phone, sent });
        db.close();
    }

    @Test
    public void tabsShowTheEmptyLayoutWhereTheirQueryFindsNothing() {
        // A single row with sent 2 leaves the received tab's query empty, so that tab's ReadSms
        // shows the empty layout, which has no messagelist.
        store("09120000001", 2);
        TabHost host = Robolectric.buildActivity(Smstab.class).setup().get().getTabHost();
        assertTrue(tabIntent(host, "All").hasExtra("all"));
        Intent received = tabIntent(host, "Input");
        assertTrue(received.hasExtra("non"));
        assertTrue(tabIntent(host, "Output").hasExtra("output"));
        ReadSms empty = Robolectric.buildActivity(ReadSms.class, received).setup().get();
        assertNull(empty.findViewById(R.id.messagelist));
    }

    private static Intent tabIntent(TabHost host, String tag) {
        // Reads the intent that the tab's spec launches as its content.
        return shadowOf(shadowOf(host).getSpecByTag(tag)).getContentAsIntent();
    }

    private ReadSms openAll() {
        return Robolectric.buildActivity(ReadSms.class,
                new Intent(RuntimeEnvironment.getApplication(), ReadSms.class).putExtra("all", "all"))
                .setup().get();
    }

    /**
     * Acts out a long-press menu choice. The item reports the menu info of the row at position and
     * is told apart by its title, and the confirmation dialog that follows is accepted.
     */
    private void contextItem(ReadSms inbox, int position, String title) {
        ListView list = (ListView) inbox.findViewById(R.id.messagelist);
        final ContextMenu.ContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(
                list.getChildAt(position), position, 0);
        RoboMenuItem item = new RoboMenuItem() {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return info;
            }
        };
        item.setTitle(title);
        inbox.onContextItemSelected(item);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE)
                .performClick();
        idle(100);
    }

    @Test
    public void inboxListsDeletesMarksReadAndShowsARowOnTheMap() {
        store("09120000001", 1);
        store("09120000002", 3);
        ReadSms inbox = openAll();
        // the received tab, opened after this one
        Robolectric.buildActivity(ReadSms.class, new Intent(RuntimeEnvironment.getApplication(),
                ReadSms.class).putExtra("input", "input")).setup();
        ListView list = (ListView) inbox.findViewById(R.id.messagelist);
        // The all-messages list shows both rows, whatever their sent value.
        assertEquals(2, list.getAdapter().getCount());

        // Deleting the first row removes it from both the list and the database.
        contextItem(inbox, 0, "حذف");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("[09120000002]", SmsTest.rows(inbox, "SELECT phone FROM smstab").toString());

        // Opening the details marks the remaining row read. A list opened afterwards draws a read
        // row's number in itemlistcolor.
        contextItem(inbox, 0, "مشاهده جزییات");
        assertEquals("[1]", SmsTest.rows(inbox, "SELECT read FROM smstab").toString());
        ReadSms reopened = openAll();
        ListView rows = (ListView) reopened.findViewById(R.id.messagelist);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(reopened.getResources().getColor(R.color.itemlistcolor),
                ((TextView) row.findViewById(R.id.phonetext)).getCurrentTextColor());

        // Clicking a row starts MainActivity with the row's point, as lat*lon, under "pointall".
        rows.performItemClick(row, 0, 0);
        Intent map = shadowOf(reopened).getNextStartedActivity();
        assertEquals("31.9*54.37", map.getStringExtra("pointall"));
        start(map);
        assertEquals(31.9, activity.mapView.getMapViewPosition().c().a.a, 1e-9);
        // The point appears as one marker.
        assertEquals(1, activity.pointOverlay2.a().size());
        int overlays = activity.mapView.getOverlays().size();
        // The map is moved away before pausing and resuming, and it stays there, so resuming
        // neither recentres on pointall nor adds overlays again.
        activity.mapView.getMapViewPosition().a(new c(31.89, 54.38));
        controller.pause().resume();
        assertEquals(31.89, activity.mapView.getMapViewPosition().c().a.a, 1e-9);
        assertEquals(overlays, activity.mapView.getOverlays().size());
    }
}
