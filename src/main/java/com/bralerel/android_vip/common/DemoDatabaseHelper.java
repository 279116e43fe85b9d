/*
 * Keeps one SQLiteOpenHelper per logged-in user, naming the file after the session username.
 * getInstance compares the open helper's name with the name the session gives now, and reopens on
 * a mismatch, so callers should fetch the helper each time rather than hold one. onCreate builds
 * all four tables in their version-6 shape; onUpgrade replays the schema steps above the stored
 * version.
 */
package com.bralerel.android_vip.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DemoDatabaseHelper extends SQLiteOpenHelper {
    // 每个用户登录后会创建单独的数据库${username}_demo.db
    private static final int DATABASE_VERSION = 6;
    private static DemoDatabaseHelper instance;

    private DemoDatabaseHelper(Context context) {
        super(context, databaseName(), null, DATABASE_VERSION);
    }

    public static DemoDatabaseHelper getInstance(Context context) {
        // A different user logged in since: close the previous user's database and open theirs.
        if (instance != null && !instance.getDatabaseName().equals(databaseName())) {
            instance.close();
            instance = null;
        }
        if (instance == null) {
            instance = new DemoDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    private static String databaseName() {
        // The file name is the username plus a suffix, e.g. alice gives alice_demo.db; a null
        // username concatenates to null_demo.db.
        return AppSession.getInstance().getUsername() + "_demo.db";
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // 用户表
        db.execSQL("CREATE TABLE uers (nick TEXT, avatar TEXT, username TEXT PRIMARY KEY);");
        // 邀请消息表
        db.execSQL("CREATE TABLE new_friends_msgs (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, "
            + "groupid TEXT, groupname TEXT, reason TEXT, status INTEGER, isInviteFromMe INTEGER, "
            + "unreadMsgCount INTEGER, time TEXT, groupinviter TEXT); ");

        db.execSQL("CREATE TABLE pref (disabled_groups TEXT, disabled_ids TEXT);");

        db.execSQL("CREATE TABLE robots (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The steps add up: a version-1 file runs all five blocks in order, while a version-4 file
        // runs only the last two.
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE uers ADD COLUMN avatar TEXT ;");
        }

        if (oldVersion < 3) {
            db.execSQL("CREATE TABLE pref (disabled_groups TEXT, disabled_ids TEXT);");
        }
        if (oldVersion < 4) {
            db.execSQL("CREATE TABLE robots (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT);");
        }
        if (oldVersion < 5) {
            db.execSQL("ALTER TABLE new_friends_msgs ADD COLUMN unreadMsgCount INTEGER ;");
        }
        if (oldVersion < 6) {
            db.execSQL("ALTER TABLE new_friends_msgs ADD COLUMN groupinviter TEXT;");
        }
    }

}
