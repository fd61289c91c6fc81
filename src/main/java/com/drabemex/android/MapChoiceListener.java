package com.drabemex.android;

import java.io.File;

/**
 * The routine that starts the download of map files when a selection has been
 * made from the list.
 */
class MapChoiceListener implements MapSelectionCallback {
    final MapListTask task;

    MapChoiceListener(MapListTask task) {
        this.task = task;
    }

    @Override
    public void onMapSelected(String selection, String url) {
        // A null url, or an existing .ghz file or -gh folder for this name, clears mapDownloadName
        // so nothing is downloaded.
        if (url == null || new File(task.activity.mapsDir, selection + ".ghz").exists()
                || new File(task.activity.mapsDir, selection + "-gh").exists()) {
            task.activity.mapDownloadName = null;
        } else {
            task.activity.mapDownloadName = url;
        }

        // initGraph runs in both cases, after mapDownloadName has been set.
        task.activity.initGraph(selection);
    }
}
