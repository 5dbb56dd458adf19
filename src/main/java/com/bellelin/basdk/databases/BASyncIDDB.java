/*
 * Keeps one sync id per (SSID, user id, type) in its own SQLite file, read with getSyncIDByType
 * and written with updateSyncIDByType. The single shared instance comes from getInstance, and init
 * must be called with a Context first. Until then db is null, so reads return an empty string and
 * writes are skipped. init opens the writable database at once through the inner SyncIDDB helper,
 * which creates the table on the first open.
 */
package com.bellelin.basdk.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BASyncIDDB {
    private Context context;
    private SQLiteDatabase db;
    private SyncIDDB syncIDDB;

    /**
     * This is an instance field, so the static column names it uses are already set when it is
     * built. It is the projection for the query in getSyncIDByType.
     */
    public final String[] columns = new String[] {
            DB_COL_SSID,
            DB_COL_SYNC_ID,
            DB_COL_USER_ID,
            DB_COL_TYPE,
    };
    public static final int COL_TYPE_ORG = 1;
    public static final int COL_TYPE_USER = 2;

    public static final String DB_NAME = "im5_sync_id.db";
    public static final int DB_VERSION = 1;

    public static final String DB_TABLE_NAME = "syncID";

    public static final String DB_COL_SSID = "SSID";
    public static final String DB_COL_USER_ID = "userID";
    public static final String DB_COL_TYPE = "type";
    public static final String DB_COL_SYNC_ID = "syncID";

    private static BASyncIDDB instance;

    public static BASyncIDDB getInstance() {
        if (instance == null) {
            instance = new BASyncIDDB();
        }

        return instance;
    }

    private BASyncIDDB() {

    }

    public void init(Context context) {
        // The application context is kept rather than the caller's, so the singleton outlives no
        // Activity. Calling init again opens a new helper and replaces db.
        this.context = context.getApplicationContext();
        syncIDDB = new SyncIDDB(this.context);
        db = syncIDDB.getWritableDatabase();
    }

    private class SyncIDDB extends SQLiteOpenHelper {

        public SyncIDDB(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            StringBuilder sql = new StringBuilder();
            sql.append("CREATE TABLE IF NOT EXISTS ");
            sql.append(DB_TABLE_NAME);
            sql.append("(");
            sql.append(DB_COL_SSID);
            sql.append(" TEXT,");
            sql.append(DB_COL_USER_ID);
            sql.append(" TEXT,");
            sql.append(DB_COL_TYPE);
            sql.append(" INTEGER,");
            sql.append(DB_COL_SYNC_ID);
            sql.append(" TEXT,");
            // The composite key on (SSID, type, userID) allows one row per triple. That is what
            // lets the replace in updateSyncIDByType overwrite an old sync id.
            sql.append("primary key(");
            sql.append(DB_COL_SSID);
            sql.append(",");
            sql.append(DB_COL_TYPE);
            sql.append(",");
            sql.append(DB_COL_USER_ID);
            sql.append(")");
            sql.append(")");
            sqLiteDatabase.execSQL(sql.toString());
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        }
    }

    public String getSyncIDByType(String SSID, String userID, int type) {
        if (db == null) {
            return "";
        }
        String selection = DB_COL_SSID + "=? and " + DB_COL_USER_ID + "=? and " + DB_COL_TYPE + "=?";
        // type is passed as a string. The column's INTEGER affinity converts '2' so it compares
        // equal to a stored 2.
        String [] selectionArgs = { SSID, userID, type + ""};

        Cursor cur = db.query(DB_TABLE_NAME, columns, selection,
                selectionArgs, null, null, null);
        boolean isExist;
        String syncID = "";

        if (cur == null) {
            return "";
        }

        isExist = cur.moveToFirst();
        if (!isExist) {
            cur.close();
            return syncID;
        }

        // The primary key allows at most one match, so reading the first row is enough.
        syncID = cur.getString(cur.getColumnIndex(DB_COL_SYNC_ID));
        cur.close();
        return syncID;
    }

    public void updateSyncIDByType(String SSID, String userID, int type, String syncID) {
        if (db == null) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put(DB_COL_SYNC_ID, syncID);
        values.put(DB_COL_SSID, SSID);
        values.put(DB_COL_USER_ID, userID);
        values.put(DB_COL_TYPE, type);
        // replace deletes any row with the same key before inserting. A triple holding 'a',
        // written again with 'b', ends up as a single row with 'b'.
        db.replace(DB_TABLE_NAME, null, values);
    }
}
