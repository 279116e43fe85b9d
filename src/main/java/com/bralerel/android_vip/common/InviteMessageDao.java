/*
 * Maps InviteMessage objects to rows of new_friends_msgs, and keeps two settings in a one-row pref
 * table. Each call opens the writable database through DemoDatabaseHelper, using the context that
 * AppSession.init stored. Every public method is synchronized on the single instance, so reads and
 * writes from different threads run one at a time.
 */
package com.bralerel.android_vip.common;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Invitation messages of the logged-in IM user, kept in that user's database (DemoDatabaseHelper).
 */
public class InviteMessageDao {

    private static final String TABLE = "new_friends_msgs";
    private static final String PREF_TABLE = "pref";
    private static InviteMessageDao instance;

    public static synchronized InviteMessageDao getInstance() {
        if (instance == null) {
            instance = new InviteMessageDao();
        }
        return instance;
    }

    /**
     * Asks the helper on each call instead of keeping a database reference in a field.
     */
    private SQLiteDatabase db() {
        return DemoDatabaseHelper.getInstance(AppSession.getInstance().getContext()).getWritableDatabase();
    }

    /** Returns the new row's id. */
    public synchronized Integer insert(InviteMessage message) {
        ContentValues values = new ContentValues();
        values.put("username", message.from);
        values.put("groupid", message.groupId);
        values.put("groupname", message.groupName);
        values.put("reason", message.reason);
        values.put("status", message.status);
        values.put("isInviteFromMe", message.inviteFromMe ? 1 : 0);
        values.put("unreadMsgCount", message.unreadMsgCount);
        // time is stored as text, and selectAll parses it back with Long.parseLong.
        values.put("time", String.valueOf(message.time));
        values.put("groupinviter", message.groupInviter);
        // SQLiteDatabase.insert returns -1 when the row cannot be written, and that value is then
        // also written into message.id.
        long id = db().insert(TABLE, null, values);
        message.id = (int) id;
        return (int) id;
    }

    /** Newest first. */
    public synchronized List<InviteMessage> selectAll() {
        List<InviteMessage> list = new ArrayList<>();
        Cursor cursor = db().rawQuery("SELECT id, username, groupid, groupname, reason, status, isInviteFromMe, "
                + "unreadMsgCount, time, groupinviter FROM " + TABLE + " ORDER BY id DESC", null);
        try {
            while (cursor.moveToNext()) {
                InviteMessage m = new InviteMessage();
                m.id = cursor.getInt(0);
                m.from = cursor.getString(1);
                m.groupId = cursor.getString(2);
                m.groupName = cursor.getString(3);
                m.reason = cursor.getString(4);
                m.status = cursor.getInt(5);
                // Only the value 1 reads as true, and insert writes only 1 or 0.
                m.inviteFromMe = cursor.getInt(6) == 1;
                m.unreadMsgCount = cursor.getInt(7);
                String time = cursor.getString(8);
                // A null column reads as 0, and any other text must be a decimal long or parseLong
                // throws.
                m.time = time == null ? 0 : Long.parseLong(time);
                m.groupInviter = cursor.getString(9);
                list.add(m);
            }
        } finally {
            // Runs in finally so the cursor is closed even when a parse throws.
            cursor.close();
        }
        return list;
    }

    public synchronized void deleteById(int id) {
        db().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * The keys in values must be column names as insert writes them, for example status or
     * unreadMsgCount.
     */
    public synchronized void updateById(int id, ContentValues values) {
        db().update(TABLE, values, "id = ?", new String[]{String.valueOf(id)});
    }

    public synchronized void deleteByGroupId(String groupId) {
        db().delete(TABLE, "groupid = ?", new String[]{groupId});
    }

    public synchronized void deleteByUsername(String username) {
        db().delete(TABLE, "username = ?", new String[]{username});
    }

    /**
     * Stores a setting of the pref table (disabled_groups or disabled_ids); the table holds one
     * row. Other keys are no column and are ignored.
     */
    public synchronized void saveField(String key, String value) {
        if (!"disabled_groups".equals(key) && !"disabled_ids".equals(key)) return;
        ContentValues values = new ContentValues();
        values.put(key, value);
        SQLiteDatabase db = db();
        // An update with no where clause changes every row, so 0 changed rows means the table is
        // still empty and the first save inserts the single row. For example, saving disabled_ids
        // into an empty table inserts a row, and a later save of disabled_groups updates that same
        // row.
        if (db.update(PREF_TABLE, values, null, null) == 0) {
            db.insert(PREF_TABLE, null, values);
        }
    }
}
