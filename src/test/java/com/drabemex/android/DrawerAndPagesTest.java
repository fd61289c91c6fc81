/*
 * Checks the drawer and the screens it leads to: its six entries and the unread count on the inbox
 * entry, clearing the map, confirming entry 5's dialog, opening the inbox, pressing back twice to
 * exit, the options item that toggles the drawer, and the help activity's launcher entry. Every
 * drawer open or close is followed by slideDrawer, because the drawer's open state changes only as
 * its slide is stepped.
 */
package com.drabemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.drabemex.android.help.Help;
import com.drabemex.android.sms.Smstab;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

public class DrawerAndPagesTest extends AppTest {
    /**
     * Clicks the drawer row at position, passing it as both position and id. It returns the most
     * recent AlertDialog, which is the row's own dialog only if the row opened one.
     */
    private AlertDialog drawerItem(int position) {
        activity.drawerList.performItemClick(null, position, position);
        idle(100);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void drawerListsSixEntriesWithTheUnreadCountOnTheSmsEntry() {
        // The SMS table is created before start(), so the drawer, built at start, finds one unread
        // row (read 0) and shows the count "1".
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("tempdbsms", 0, null);
        db.execSQL("CREATE TABLE smstab(id INTEGER PRIMARY KEY AUTOINCREMENT,phone VARCHAR,read BOOLEAN,lat VARCHAR,lon VARCHAR,time VARCHAR,sent INTEGER);");
        db.execSQL("INSERT INTO smstab(phone, read, lat, lon, time, sent) VALUES('0912', 0, '31.9', '54.37', 't', 1)");
        db.close();
        start();
        ListView drawer = activity.drawerList;
        assertEquals(6, drawer.getAdapter().getCount());
        // Position 2 is the inbox entry, which shows a counter; position 0 shows none.
        View sms = drawer.getAdapter().getView(2, null, drawer);
        assertEquals("صندوق پیامک", ((TextView) sms.findViewById(R.id.title)).getText().toString());
        assertEquals("1", ((TextView) sms.findViewById(R.id.counter)).getText().toString());
        assertEquals(View.VISIBLE, sms.findViewById(R.id.counter).getVisibility());
        assertEquals(View.GONE, drawer.getAdapter().getView(0, null, drawer).findViewById(R.id.counter).getVisibility());
    }

    @Test
    public void drawerClearsAboutAndOpensTheInbox() {
        start();
        // The tap puts an overlay on the map, so clearing it afterwards has something to remove.
        tapMap(31.8940, 54.3705, 0, 0);
        activity.clearButton.performClick();
        slideDrawer();
        AlertDialog clear = drawerItem(1);
        ListView choices = clear.getListView();
        // Checks the first choice in the clear dialog before confirming it; the test then expects
        // the overlay list to be empty.
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        clear.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        slideDrawer();
        assertTrue(activity.mapView.getOverlays().isEmpty());
        assertFalse(activity.drawerLayout.isDrawerOpen(activity.drawerList));

        activity.clearButton.performClick();
        slideDrawer();
        assertTrue(activity.drawerLayout.isDrawerOpen(activity.drawerList));
        // Confirming the dialog of entry 5 is expected to close the drawer as well.
        drawerItem(5).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        slideDrawer();
        assertFalse(activity.drawerLayout.isDrawerOpen(activity.drawerList));

        // Entry 2 starts Smstab instead of opening a dialog, so the dialog this returns is not
        // used.
        drawerItem(2);
        assertEquals(new ComponentName(activity, Smstab.class),
                shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsAndTheMenuTogglesTheDrawer() {
        start();
        // The first press arms the exit. After 2500 ms, more than the two-second window, it has
        // lapsed, so the second press only arms it again, and the third, pressed at once, finishes
        // the activity.
        activity.onBackPressed();
        idle(2500);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // The options menu is created and prepared by hand, in the order the framework uses before
        // it shows the menu.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.action_settings));
        slideDrawer();
        assertTrue(activity.drawerLayout.isDrawerOpen(activity.drawerList));
        activity.onPrepareOptionsMenu(menu);
        // While the drawer is open, onPrepareOptionsMenu hides the item, yet selecting it still
        // closes the drawer.
        assertFalse(menu.findItem(R.id.action_settings).isVisible());
        activity.onOptionsItemSelected(menu.findItem(R.id.action_settings));
        slideDrawer();
        assertFalse(activity.drawerLayout.isDrawerOpen(activity.drawerList));
    }

    @Test
    public void theMenuItemWorksBeforeAnyMapHasLoaded() throws Exception {
        // With a local map that does not open, no graph is loaded, and preparing and selecting the
        // item must still return true.
        breakLocalMap();
        start();
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertTrue(activity.onPrepareOptionsMenu(menu));
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }

    @Test
    public void helpStartsFromItsLauncherEntryShowsItsPageAndGoesBackToTheMap() {
        // Looks up Help among this package's launcher entries, so its label and launch intent come
        // from the manifest.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo entry = null;
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            if (info.activityInfo.name.equals(Help.class.getName())) {
                entry = info.activityInfo;
            }
        }
        assertEquals("راهنما", entry.loadLabel(pm).toString());
        Help help = Robolectric.buildActivity(Help.class,
                launcher.setClassName(entry.packageName, entry.name)).setup().get();
        WebView page = (WebView) help.findViewById(R.id.helpWebView);
        // Help loads its page from the app's drawable resources.
        assertEquals("file:///android_res/drawable/help.html", shadowOf(page).getLastLoadedUrl());
        // The navigation button goes back by starting MainActivity.
        help.findViewById(R.id.navButtonHelp).performClick();
        assertEquals(new ComponentName(help, MainActivity.class),
                shadowOf(help).getNextStartedActivity().getComponent());
    }
}
