package com.drabemex.android;

import com.graphhopper.util.ProgressListener;

/**
 * A small forwarder class that passes progress updates on to the download task.
 */
class ProgressForwarder implements ProgressListener {
    final MapFileDownloader task;

    ProgressForwarder(MapFileDownloader task) {
        this.task = task;
    }

    @Override
    public void update(long l) {
        // The long progress value is cut to an int, so values above Integer.MAX_VALUE wrap.
        task.publishProgress((int) l);
    }
}
