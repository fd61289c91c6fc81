package com.drabemex.android;

/**
 * Interface for the handler that is called when a map has been selected.
 */
public interface MapSelectionCallback {
    /**
     * A callback that is called when the user selects a map in
     * the list from the remote server.
     */
    public void onMapSelected(String selectedMap, String mapDownloadName);
}
