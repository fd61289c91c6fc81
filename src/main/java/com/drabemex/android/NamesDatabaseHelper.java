/*
 * SQLite helper for a read-only names database. openDatabase opens the file at the app's database
 * path directly instead of using getReadableDatabase, so onCreate and onUpgrade run only when the
 * helper's own get methods are called.
 */
package com.drabemex.android;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class NamesDatabaseHelper extends SQLiteOpenHelper {
	SQLiteDatabase database;
	private String databasePath;

	public NamesDatabaseHelper(Context context, String name) {
		super(context, name, null, 1);
		this.databasePath = context.getDatabasePath(name).getAbsolutePath();
	}

	public boolean openDatabase() {
		boolean success;
		try {
			// NO_LOCALIZED_COLLATORS skips building the localized collator, and OPEN_READONLY
			// makes any write through this handle fail.
			database = SQLiteDatabase.openDatabase(this.databasePath, null,
					SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS );
			success = true;
		} catch (SQLException e) {
			// On failure the field is set to null and false is returned, so callers must check the
			// result before querying.
			database = null;
			success = false;
		}
		return success;
	}

	@Override
	public synchronized void close() {
		// close releases the directly opened handle first and then any handle the helper itself
		// opened.
		if (database != null) {
			database.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String names_table = "create table names"
				+ "(_id integer primary key autoincrement, name text not null);";
		db.execSQL(names_table);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(getClass().getName(),
				"Upgrading database from which will destroy all old data.");
		// Dropping the table discards all stored names before onCreate recreates it empty.
		db.execSQL("DROP TABLE IF EXISTS names");
		onCreate(db);
	}
}
