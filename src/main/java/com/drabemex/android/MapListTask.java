package com.drabemex.android;

import com.graphhopper.util.Downloader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the list of map files from the server and offers it for selection.
 */
class MapListTask extends ErrorAwareTask {
    final MainActivity activity;

    MapListTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object runInBackground(Object... args) throws IOException {
        return loadMapFiles();
    }

    /**
     * Gets the map files that are available on the server.
     */
    protected List loadMapFiles(Void... nothing) throws IOException {
        // Downloading the list of maps
        Downloader downloader = new Downloader("GraphHopper Android");
        String page = downloader.downloadAsString(activity.baseUrl);
        // The page is split on \n only. A trailing \r stays inside the entry and is never read,
        // because only the text between href=" and .ghz is taken.
        String[] entries = page.split("\n");
        List list = new ArrayList();

        // Cycling through the lines in the response and stripping the file names
        for (String entry : entries) {
            // Only the first href=" on each line is examined, so a second link on the same line is
            // not picked up.
            String file = "href=\"";
            // A line counts only if it has href=" followed later by ".ghz". The name between them
            // is appended to mapUrl with the extension put back, so href="berlin.ghz" gives mapUrl
            // + "berlin.ghz".
            int start = entry.indexOf(file);
            if (start >= 0) {
                start += file.length();
                int end = entry.indexOf(".ghz", start);
                if (end >= 0) {
                    // The prefix is mapUrl, not baseUrl, so the hrefs are taken as names relative
                    // to mapUrl.
                    list.add(activity.mapUrl + entry.substring(start, end) + ".ghz");
                }
            }
        }

        // An empty page or a page with no matching links gives an empty list, not null.
        return list;
    }

    /**
     * Presents the file list to the user so that he can choose a map for
     * download.
     */
    protected void chooseMap(List list) {
        // After a failed load the result is null and no spinner is filled.
        if (hasError()) {
            return;
        }
        // The full URLs go to populateSpinner, and MapChoiceListener is given the user's choice.
        MapChoiceListener listener = new MapChoiceListener(this);
        activity.populateSpinner(activity.placeSpinner2, list, listener);
    }

    @Override
    protected void onPostExecute(Object o) {
        chooseMap((List) o);
    }
}
