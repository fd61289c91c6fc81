/*
 * Answers the tests' contact queries with fixed one-row cursors: a phone-number query gets NUMBER,
 * and any other query gets one contact marked as having a number. The projection, selection and
 * order are ignored, and the write methods change nothing and report no rows.
 */
package com.drabemex.android;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Stands in for the phone's contacts provider (a device's part): one contact with one number.
 */
public class ContactsStandIn extends ContentProvider {
    static final String NUMBER = "09351234567";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor;
        // The URI is matched by prefix, so a phone URI with an id or path appended still gets the
        // number row.
        if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
            cursor = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Phone.DATA1 });
            cursor.addRow(new Object[] { NUMBER });
        } else {
            cursor = new MatrixCursor(new String[] { ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.HAS_PHONE_NUMBER });
            // Every other URI, such as the contacts list, gets one contact with id 7 whose
            // has-phone column is "1".
            cursor.addRow(new Object[] { 7, "1" });
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
