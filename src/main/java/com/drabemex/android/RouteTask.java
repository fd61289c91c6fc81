/*
 * AsyncTask that asks the activity's graphApi for a route between two fixed points and returns the
 * response to the main thread. In the background it walks the instruction list and adds a turn
 * marker for each recognised sign. It also builds a digit code in pointParam and a comma-separated
 * list in routeParam, with the route length placed in front. onRouteComputed then shows that text,
 * draws the route overlay and clears routeCalculating. Any exception is wrapped into a response
 * that takes the error branch.
 */
package com.drabemex.android;

import android.os.AsyncTask;
import android.view.View;

import b.b.b.a.c;

import com.graphhopper.GHRequest;
import com.graphhopper.GHResponse;
import com.graphhopper.util.InstructionList;
import com.graphhopper.util.StopWatch;

class RouteTask extends AsyncTask {
    /**
     * Written in the background by computeRoute and read in onRouteComputed for the log line.
     */
    float elapsedTime;

    final MainActivity activity;
    private final double fromLat;
    private final double fromLon;
    private final double toLat;
    private final double toLon;

    RouteTask(MainActivity mainActivity, double fromLat, double fromLon, double toLat, double toLon) {
        this.activity = mainActivity; this.fromLat = fromLat; this.fromLon = fromLon; this.toLat = toLat; this.toLon = toLon;
    }

    protected GHResponse computeRoute(Void... v) {
        try {
            // Started before the request is built, so elapsedTime covers both the route search and
            // the instruction walk.
            StopWatch sw = new StopWatch().a();

            GHRequest request = new GHRequest(fromLat, fromLon, toLat, toLon).
                    a("dijkstrabi");
            GHResponse resp = activity.graphApi.a(request);
            InstructionList list = resp.f();
            int n = list.a();
            // pointParam is rebuilt from empty for each route, while routeParam is only appended
            // to here. It relies on onRouteComputed or the catch block having emptied it after the
            // previous route.
            activity.pointParam = "";

            // mark each turn on the map and record its code
            for (int i = 0; i < n; i++) {
                // Each sign writes one digit: 0, 2, 3, 4 and 6 map to themselves, -3 maps to 8 and
                // -2 maps to 9. Sign 1 and any other value add nothing and place no marker.
                switch (list.a(i).b()) {
                    case 0:
                        activity.pointParam = activity.pointParam + "0";
                        break;
                    case 2:
                        activity.pointParam = activity.pointParam + "2";
                        // The marker sits at the coordinates read from index 0 of the
                        // instruction's f() list, with a drawable chosen per sign.
                        activity.addMarkerToOverlay(new c(list.a(i).f().a(0), list.a(i).f().c(0)), R.drawable.turn_right_90_small);
                        break;
                    case 3:
                        activity.pointParam = activity.pointParam + "3";
                        activity.addMarkerToOverlay(new c(list.a(i).f().a(0), list.a(i).f().c(0)), R.drawable.turn_right_45_small);
                        break;
                    case 4:
                        activity.pointParam = activity.pointParam + "4";
                        activity.addMarkerToOverlay(new c(list.a(i).f().a(0), list.a(i).f().c(0)), R.drawable.turn_straight_small);
                        break;
                    case 6:
                        activity.pointParam = activity.pointParam + "6";
                        activity.addMarkerToOverlay(new c(list.a(i).f().a(0), list.a(i).f().c(0)), R.drawable.turn_right_25_small);
                        break;
                    case -3:
                        activity.pointParam = activity.pointParam + "8";
                        activity.addMarkerToOverlay(new c(list.a(i).f().a(0), list.a(i).f().c(0)), R.drawable.turn_left_45_small);
                        break;
                    case -2:
                        activity.pointParam = activity.pointParam + "9";
                        activity.addMarkerToOverlay(new c(list.a(i).f().a(0), list.a(i).f().c(0)), R.drawable.turn_left_90_small);
                        break;
                    case 1:
                        break;
                }
                // Instructions whose c() is empty are skipped, so no empty entries appear in the
                // list.
                if (!"".equals(list.a(i).c()))
                    activity.routeParam = activity.routeParam + list.a(i).c() + ',';
            }
            activity.logInfo("پیمایش مسیر:" + activity.routeParam);
            // The length keeps one decimal by truncation: e() of 12345 becomes 123 after the int
            // division by 100, and then 12.3 after dividing by 10f.
            activity.routeParam = "طول مسیر:" + ((int) (resp.e() / 100)) / 10f + " کیلومتر\n" + activity.routeParam;
            elapsedTime = sw.b().c();
            return resp;
        } catch (Exception ex) {
            activity.logInfo(ex.toString());
            activity.routeParam = "";
            return new GHResponse().a(ex);
        }
    }

    protected void onRouteComputed(GHResponse ph) {
        // b() true takes the error branch, which toasts c().
        if (!ph.b()) {
            activity.placeSuggestions.setText(activity.routeParam);
            activity.routeParam = "";
            // Removing and re-adding the suggestions view puts it last among the container's
            // children, so it is drawn above the map.
            activity.mapContainer.removeView(activity.placeSuggestions);
            activity.placeSuggestions.setVisibility(View.VISIBLE);
            activity.mapContainer.addView(activity.placeSuggestions);
            activity.logInfo("from:" + fromLat + "," + fromLon + " to:" + toLat + "," + toLon +
                    " found path with distance:" + ph.e() / 1000.0
                    + ", nodes:" + ph.d().d() + ", time:" + elapsedTime + " " + ph.a());
            // The new overlay is added to the existing list without clearing it, so routes from
            // earlier runs stay drawn.
            activity.routeOverlay.a().add(activity.createRouteOverlay(ph));
            activity.mapView.c();

        } else {
            activity.showToast("Error:" + ph.c());
        }
        // Cleared on both branches so that another route can be requested.
        activity.routeCalculating = false;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return computeRoute();
    }

    @Override
    protected void onPostExecute(Object o) {
        onRouteComputed((GHResponse) o);
    }
}
