/*
 * Opens search_history.db at version 1 and creates the records table with an autoincrement id, so
 * each newer search row gets a higher id.
 */
package com.bralerel.android_vip.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The event search history: table records (id, name), newest with the highest id.
 */
public class HistoryDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "search_history.db";
    private static final int DB_VERSION = 1;

    public HistoryDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE records (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and rebuilds it empty, so the stored history is lost.
        db.execSQL("DROP TABLE IF EXISTS records");
        onCreate(db);
    }
}
