/*
 * Wraps a local SQLite database that holds one Setting table of (id, spcolor, notifications) rows.
 * Each public method gets the database through getReadableDatabase, runs one query, insert or
 * update, and closes any cursor it opened. Writers report their outcome as status strings instead
 * of throwing; readers map rows into Settings objects using the column names in TagName. G uses it
 * at startup to seed a default row and to cache every row.
 */
package com.rentatra.myclass;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Raising this version runs onUpgrade, which drops Setting and recreates it empty.
	 */
	private static final int DB_VERSION = 1;
	private static final String DB_NAME = "jibidb.db";
	private static final String CREATE_TABLE_SETTING = "CREATE TABLE Setting (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, spcolor text , notifications text)";
	private static final String DROP_TABLE_SETTING = "DROP TABLE IF EXISTS Setting";

	private String err;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			db.execSQL(CREATE_TABLE_SETTING);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		try {
			// Drop comes before recreate; every stored setting is lost on any version change.
			db.execSQL(DROP_TABLE_SETTING);
			onCreate(db);
		} catch (SQLException e) {
			err = "error";
		}
	}

	// add new setting
	public String addSettings(String spcolor, String notification) {
		// Stays "error" if any step below throws, because the catch block leaves it untouched.
		String msg = "error";
		try {
			// "exist" needs each value to appear in some row, not the same row: with rows (#111,
			// "0") and (#222, "1"), adding (#111, "1") counts as existing and nothing is inserted.
			// The single & always runs both lookups.
			if (CheckIsDataAlreadyInDBorNot("Setting",
					TagName.Col_SPCOLOR, spcolor)
					& CheckIsDataAlreadyInDBorNot("Setting",
							TagName.Col_NOTIFICATION, notification)) {

				msg = "exist";
			} else {
				SQLiteDatabase database = this.getReadableDatabase();
				ContentValues contentValues = new ContentValues();
				contentValues.put(TagName.Col_SPCOLOR, spcolor);
				contentValues.put(TagName.Col_NOTIFICATION, notification);
				database.insert("Setting", null,
						contentValues);
				msg = "insert";
			}
		} catch (Exception e) {
		}
		return msg;
	}

	// getting one setting details
	public Settings getSetting(int id) {
		// Callers must pass an id that exists, since the cursor is read right after moveToFirst.
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = " SELECT * FROM Setting  Where id = " + id;
		Cursor c = db.rawQuery(selectQuery, null);
		if (c != null)
			c.moveToFirst();
		Settings setting = new Settings();
		setting.setId(c.getInt(c.getColumnIndex("id")));
		setting.setSpcolor((c.getString(c.getColumnIndex(TagName.Col_SPCOLOR))));
		setting.setNotifications((c.getString(c
				.getColumnIndex(TagName.Col_NOTIFICATION))));
		c.close();
		return setting;
	}

	// getting all settings
	public ArrayList<Settings> getAllSettings() {
		ArrayList<Settings> settings = new ArrayList<Settings>();
		String selectQuery = " SELECT * FROM Setting";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, null);
		// Rows come in cursor order; an empty table gives an empty list, not null.
		if (c.moveToFirst()) {
			do {
				Settings setting = new Settings();
				setting.setId(c.getInt(c
						.getColumnIndex("id")));
				setting.setSpcolor((c.getString(c
						.getColumnIndex(TagName.Col_SPCOLOR))));
				setting.setNotifications((c.getString(c
						.getColumnIndex(TagName.Col_NOTIFICATION))));
				// adding to list
				settings.add(setting);
			} while (c.moveToNext());
		}
		c.close();
		return settings;
	}

	// getting setting count
	public int getSettingCount() {
		String countQuery = "SELECT * FROM Setting";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	// update setting
	public String UpdateSettings(int settingId, String col_id, String value) {
		String msg = "error";
		try {
			SQLiteDatabase database = this.getReadableDatabase();
			ContentValues contentValues = new ContentValues();
			contentValues.put(col_id, value);
			database.update("Setting", contentValues, "id="
					+ settingId, null);
			msg = "updated";
		} catch (Exception e) {
		}
		return msg;
	}

	// close database
	public void closeDB() {
		SQLiteDatabase db = this.getReadableDatabase();
		if (db != null && db.isOpen())
			db.close();
	}

	/**
	 * True when at least one row of TableName has dbfield equal to fieldValue. Table and column
	 * names go into the SQL text, so they must be valid identifiers; a null fieldValue is bound as
	 * the text "null" through String.valueOf.
	 */
	public boolean CheckIsDataAlreadyInDBorNot(String TableName,
			String dbfield, String fieldValue) {
		SQLiteDatabase sqldb = this.getReadableDatabase();
		String Query = "Select * from " + TableName + " where " + dbfield
				+ " = ?";

		// the value is bound as an argument, not concatenated into the query
		Cursor cursor = sqldb.rawQuery(Query, new String[] { String.valueOf(fieldValue) });
		if (cursor.getCount() <= 0) {
			cursor.close();
			return false;
		}
		cursor.close();
		return true;
	}
}
