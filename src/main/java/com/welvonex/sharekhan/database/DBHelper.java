/*
 * Keeps the user's profile in a one-table SQLite database; SQLiteOpenHelper creates the table on
 * first open. getUserProfile reads one row into a UserProfile, and clearAllTables deletes all
 * rows.
 */
package com.welvonex.sharekhan.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welvonex.sharekhan.data.UserProfile;

/** The app's local database. It holds the user's profile. */
public class DBHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "welvonex.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_USER_PROFILE = "user_profile";

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_USER_PROFILE
				+ " (first_name TEXT, last_name TEXT, designation TEXT, email TEXT, city TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Returns the stored profile, or an empty one when none is stored. */
	public UserProfile getUserProfile() {
		// The null projection returns every column, and the limit "1" returns at most one row;
		// with no ordering given, SQLite picks which row that is.
		Cursor cursor = getReadableDatabase().query(TABLE_USER_PROFILE, null, null, null, null, null, null, "1");
		try {
			if (cursor.moveToFirst()) {
				// Indexes 0 to 4 follow the column order of the CREATE TABLE in onCreate.
				return new UserProfile(cursor.getString(0), cursor.getString(1), cursor.getString(2),
						cursor.getString(3), cursor.getString(4));
			}
			return new UserProfile("", "", "", "", "");
		} finally {
			cursor.close();
		}
	}

	/** Deletes the rows of every table. */
	public void clearAllTables() {
		getWritableDatabase().delete(TABLE_USER_PROFILE, null, null);
	}
}
