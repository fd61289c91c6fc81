/*
 * Background task that builds a GraphHopper instance from the current map's folder under the
 * activity's maps directory and stores it on the activity as both graphHopper and graphApi.
 * runInBackground calls buildGraph, and its null result reaches onGraphLoaded through
 * onPostExecute on the main thread. onGraphLoaded shows either the base task's recorded error or a
 * success toast.
 */
package com.drabemex.android;

import android.graphics.Path;

import com.graphhopper.GraphHopper;

import java.io.File;

class GraphLoadTask extends ErrorAwareTask {
    final MainActivity activity;

    GraphLoadTask(MainActivity mainActivity) {
        activity = mainActivity;
    }

    protected Path buildGraph(Void... v) {
        GraphHopper gh = new GraphHopper().c();
        // The graph location is mapsDir joined with currentMap, so both must be set on the
        // activity before the task is started.
        gh.b(new File(activity.mapsDir, activity.currentMap).getAbsolutePath());

        activity.graphHopper = gh;
        activity.logInfo("found graph " + gh.f().toString() + ", nodes:" + gh.f().a_());
        activity.graphApi = gh;

        return null;
    }

    @Override
    protected Object runInBackground(Object... params) {
        return buildGraph();
    }

    protected void onGraphLoaded(Path path) {
        if (hasError()) {
            activity.showToast("An error happend while creating graph:" + getErrorMessage());
        } else {
            activity.showToast("گراف مسیریابی با موفقیت بارگذاری شد.می توانید مسیریابی را انجام دهید");
        }

        // Runs on both branches, so place search is set up even when loading failed.
        activity.setupPlacesSearch();
    }

    @Override
    protected void onPostExecute(Object o) {
        onGraphLoaded((Path) o);
    }
}
