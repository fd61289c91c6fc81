package com.drabemex.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import crypto.CryptoProvider;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.security.Security;
import b.b.b.a.c;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The host's set-up for the tests: the "Crypto" provider stand-in, AsyncTasks on an executor the
 * test runs, and MainActivity started as the launcher starts it on a phone-sized screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTest {
    /**
     * Holds every AsyncTask until settle runs it, so each test decides when background work
     * happens.
     */
    protected PausedExecutorService executor;
    protected MainActivity activity;
    protected ActivityController<MainActivity> controller;
    /** The map server the start points the app at; a closed local port unless a test serves one. */
    protected String mapServer = "http://127.0.0.1:9/";

    @Before
    public void setUpHost() {
        executor = new PausedExecutorService();
        // This is installed before any activity is built, so the activity's first tasks already
        // land on this executor.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        // The host has no media decoder: any sound is taken as a playable clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // addProvider refuses a name that is already installed, and this check skips the call in
        // later tests within the same JVM.
        if (Security.getProvider(CryptoProvider.NAME) == null) {
            Security.addProvider(new CryptoProvider());
        }
    }

    @After
    public void tearDownHost() {
        // Drops any tasks still queued, so none of them runs into the next test.
        executor.shutdownNow();
    }

    /** Starts MainActivity with the intent, its map server pointed at mapServer. */
    protected MainActivity start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // This is set after setup but before settle. Queued tasks have not run yet, so they read
        // mapServer when they do run.
        activity.baseUrl = activity.mapUrl = mapServer;
        settle();
        return activity;
    }

    protected MainActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Leaves a local map folder whose map file does not open; it holds no routing graph. */
    protected static void breakLocalMap() throws IOException {
        File local = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "saafaamap/maps/yazd-gh");
        local.mkdirs();
        try (FileWriter broken = new FileWriter(new File(local, "yazd.map"))) {
            broken.write("not a map");
        }
    }

    /** Runs the background tasks and the main looper until both are idle. */
    protected void settle() {
        // This loops because a finished task posts to the main looper, which may start another
        // task; it stops after a pass that ran no task.
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (executor.runAll() > 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A GPS fix at the point, moving at the speed in m/s. */
    protected void fix(double latitude, double longitude, float speed) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setSpeed(speed);
        // Both times are set because on Android a Location lacking either one counts as
        // incomplete.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(location);
        // Advances the looper clock by 5 s so the callbacks and delayed work that follow a fix
        // have run.
        idle(5000);
    }

    /** Lets the drawer slide to its end, as the screen's frames would. */
    protected void slideDrawer() {
        // 50 frames of 20 ms give one second of clock, enough for the slide to settle.
        for (int frame = 0; frame < 50; frame++) {
            activity.drawerLayout.computeScroll();
            idle(20);
        }
    }

    protected void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same spot 50 ms apart read as a tap, not a move or a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A second of clock lets delayed tap handling run, such as a single tap confirmed after
        // the double-tap timeout.
        idle(1000);
    }

    /** Pans the map to the point, draws it as the screen shows it, and taps dx, dy pixels from it. */
    protected void tapMap(double latitude, double longitude, int dx, int dy) {
        activity.mapView.getMapViewPosition().a(new c(latitude, longitude));
        // Drawing applies the new position, so the tap below lands where the screen would show the
        // point.
        activity.mapView.draw(new Canvas(Bitmap.createBitmap(activity.mapView.getWidth(),
                activity.mapView.getHeight(), Bitmap.Config.ARGB_8888)));
        // With dx = dy = 0 the tap hits the panned-to point itself; dx = 10 taps 10 pixels to its
        // right.
        touch(activity.mapContainer, activity.mapView.getWidth() / 2 + dx,
                activity.mapView.getHeight() / 2 + dy);
    }

    /** Touches the radial menu shown at the map's centre, at an angle clockwise from the top. */
    protected void touchMenu(double degrees, double radius) {
        // Screen y grows downward, hence the minus before cos. For example, 60 degrees at radius
        // 33 is about 28.6 pixels right and 16.5 pixels up.
        touch(activity.mapContainer,
                (float) (activity.mapView.getWidth() / 2 + radius * Math.sin(Math.toRadians(degrees))),
                (float) (activity.mapView.getHeight() / 2 - radius * Math.cos(Math.toRadians(degrees))));
    }

    /** The radial menu's items: 0 place details, 1 send, 2 routing (0 origin, 1 destination). */
    protected void chooseMenuItem(int item, int child) {
        // Items are 120 degrees apart and each is touched at its middle: item 0 at 60, item 1 at
        // 180 (straight below), item 2 at 300, all 33 pixels out.
        touchMenu(item * 120 + 60, 33);
        // A negative child chooses no sub-item.
        if (child >= 0) {
            // The two children form an outer ring 63 pixels out: child 0 at 90 degrees (right) and
            // child 1 at 270 (left).
            touchMenu(child * 180 + 90, 63);
        }
        settle();
    }
}
