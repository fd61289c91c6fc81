package com.drabemex.android;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import b.b.b.a.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks up, in the background, the place names that contain the typed text and hands them to the
 * PlaceSuggester. suggestions holds each result's point as "lat*lon", at the result's position.
 */
class SuggestTask extends AsyncTask<String, Void, List<String>> {
    /**
     * This field is static, so it outlives each task. It is replaced only in onPostExecute on the
     * main thread, together with the names handed on.
     */
    static String[] suggestions = new String[0];
    private final PlaceSuggester suggester;
    private final Context context;
    private final String database;
    /**
     * A limit of 0 sends LIMIT 0 to SQLite, which returns no rows, so setLimit must be called
     * before the task is executed.
     */
    private int limit;
    private String tableName;
    private String columnName;
    private String[] points = new String[0];

    SuggestTask(PlaceSuggester suggester, Context context, String database) {
        this.suggester = suggester;
        this.context = context;
        this.database = database;
    }

    void setLimit(int limit) {
        this.limit = limit;
    }

    /** The places data holds one city, so the country narrows nothing. */
    void setCountry(String country) {
    }

    /** The places data holds one language, so the language narrows nothing. */
    void setLanguage(String language) {
    }

    void setTableName(String tableName) {
        this.tableName = tableName;
    }

    void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    @Override
    protected List<String> doInBackground(String... query) {
        NamesDatabaseHelper helper = new NamesDatabaseHelper(context, database);
        if (!helper.openDatabase()) {
            // In this case onCompletion receives null, and suggestions becomes this task's
            // still-empty points array.
            return null;
        }
        List<String> names = new ArrayList<String>();
        List<String> found = new ArrayList<String>();
        try {
            // Only the search text and the limit are bound. Table and column names are
            // concatenated into the SQL, and % or _ in the typed text act as LIKE wildcards; for
            // example, "yaz" matches any name containing yaz.
            Cursor cursor = helper.database.rawQuery("SELECT " + columnName + ", X, Y FROM "
                    + tableName + " WHERE " + columnName + " LIKE ? LIMIT ?",
                    new String[] { "%" + query[0] + "%", String.valueOf(limit) });
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
                c point = ((MainActivity) context).toPlacePoint(
                        Double.parseDouble(cursor.getString(1)), Double.parseDouble(cursor.getString(2)));
                // For example, a point at 29.61, 52.51 is stored as "29.61*52.51".
                found.add(point.a + "*" + point.b_3);
            }
            cursor.close();
        } finally {
            helper.close();
        }
        // This is written on the worker thread and read in onPostExecute; AsyncTask makes that
        // write visible on the main thread.
        points = found.toArray(new String[0]);
        return names;
    }

    @Override
    protected void onPostExecute(List<String> names) {
        // It is swapped together with the names, so entry i of each list refers to the same place.
        suggestions = points;
        suggester.onCompletion(names);
    }
}
