package com.drabemex.android;

import android.app.ProgressDialog;

import com.graphhopper.util.Downloader;
import com.graphhopper.util.Helper;

import java.io.File;
import java.io.IOException;

/**
 * Downloads the chosen map file into mapsDir/<name>-gh and unzips it there, showing the progress
 * in the dialog, then loads the map.
 */
class MapFileDownloader extends ErrorAwareTask {
    final MainActivity activity;
    private final ProgressDialog dialog;

    MapFileDownloader(MainActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    protected Object runInBackground(Object... args) throws IOException {
        // The folder is named after the URL's last segment, so a URL ending in shiraz.ghz unpacks
        // into mapsDir/shiraz-gh.
        String name = Helper.c(PathUtil.lastPathSegment(activity.mapDownloadName));
        String folder = new File(activity.mapsDir, name + "-gh").getAbsolutePath();
        new Downloader("GraphHopper Android").downloadAndUnzip(activity.mapDownloadName, folder,
                new ProgressForwarder(this));
        return null;
    }

    /** Lets ProgressForwarder hand on a progress value, 0 to 100. */
    void publishProgress(int progress) {
        super.publishProgress(progress);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        // This runs on the main thread, so the dialog can be updated here; values[0] is the
        // Integer that publishProgress sent.
        dialog.setProgress((Integer) values[0]);
    }

    @Override
    protected void onPostExecute(Object o) {
        // The dialog is dismissed on both outcomes, and only a download without error goes on to
        // initMap.
        dialog.dismiss();
        if (hasError()) {
            activity.showToast("An error happend while retrieving maps:" + getErrorMessage());
        } else {
            activity.initMap();
        }
    }
}
