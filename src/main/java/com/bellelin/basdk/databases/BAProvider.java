/*
 * Maps each content URI to a table by its last path segment and hands the call straight to
 * SQLiteDatabase with the caller's columns, selection and order. Every call shares one static,
 * volatile name set through setDBName. getDatabase reopens the BADB helper lazily whenever that
 * name differs from the one last opened, so a switch takes effect on the next call, not at once.
 * The nested classes give each table's name, URI and column list. applyBatch wraps the base
 * class's operation loop in one transaction on that same database.
 */
package com.bellelin.basdk.databases;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Serves the tables of BADB, one URI per table (content://AUTHORITY/Table_Name), from the
 * per-user database file named by setDBName, the same file BADataHelper opens. Until a name is
 * set there is no database: query and insert return null, update and delete 0, and applyBatch
 * throws.
 */
public class BAProvider extends ContentProvider {
    public static final String TAG = "BAProvider";

    public static final String AUTHORITY = "com.bellelin.basdk.provider";

    /**
     * Volatile so a name set on one thread is seen by the threads serving provider calls.
     */
    private static volatile String dbName = null;

    /**
     * The helper opened for openName; both change only inside synchronized getDatabase, so they
     * always move together.
     */
    private BADB helper;
    private String openName;

    /**
     * Switches every later call to the database file of this name (BAUtil.createDBName).
     */
    public static void setDBName(String name) {
        // Only stores the name; the open helper is closed and replaced on the next provider call,
        // not here.
        dbName = name;
    }

    private static Uri contentUri(String table) {
        return Uri.parse("content://" + AUTHORITY + "/" + table);
    }

    public static final class Message {
        public static final String Table_Name = "im_message";
        public static final Uri CONTENT_URI = contentUri(Table_Name);
        public static final String[] Projection = {"_id", "FROMID", "SENDERNAME", "TOID", "TONAME", "TYPE",
                "DATE", "STATUS", "SUBJECT", "SSID", "ISOPEN", "FLAG", "DIRECTION", "EXTTYPE", "OPENDATE",
                "DATAPATH", "EXTDATA", "SOURCEMSGID", "CONTENTTYPE", "ATTACHMENTS", "BODY", "APPCODE"};
    }

    public static final class GroupMSG {
        public static final String Table_Name = "im_groupmsg";
        public static final Uri CONTENT_URI = contentUri(Table_Name);
        public static final String[] Projection = {"_id", "FROMID", "SENDERNAME", "GROUPID", "TYPE", "MSGFLAG",
                "DATE", "STATUS", "SUBJECT", "SSID", "FLAG", "DIRECTION", "ISOPEN", "EXTTYPE", "EXTDATA",
                "OPENDATE", "DATAPATH", "CONTENTTYPE", "ATTACHMENTS", "BODY"};
    }

    public static final class Groups {
        public static final String Table_Name = "im_groups";
        public static final Uri CONTENT_URI = contentUri(Table_Name);
        public static final String[] Projection = {"_id", "NAME", "SSID", "ITEMINDEX", "TYPE", "OWNERID",
                "OWNERNAME", "PIC", "USERCOUNT", "MEMBERCOUNT", "FLAG", "VISITERACE", "CREATEDATE", "NOTE",
                "DESC", "TAG"};
    }

    public static final class Attach {
        public static final String Table_Name = "im_attach";
        public static final Uri CONTENT_URI = contentUri(Table_Name);
        public static final String[] Projection = {"_id", "ID", "NAME", "SIZE", "HOST", "MSGID", "MSGTYPE",
                "STATUS", "EXTRA", "TYPE", "PATH"};
    }

    public static final class Recent {
        public static final String Table_Name = "im_recent";
        public static final Uri CONTENT_URI = contentUri(Table_Name);
        /**
         * Recent, Meeting, Collect, FriendInvitation and APP list no _id column, unlike the other
         * tables.
         */
        public static final String[] Projection = {"ID", "TYPE", "DATE", "NAME", "TOP"};
    }

    public static final class Organize {
        public static final String Table_Name = "im_organize";
        public static final Uri CONTENT_URI = contentUri(Table_Name);
        public static final String[] Projection = {"_id", "NAME", "ITEMINDEX", "PARENTID", "STYLE", "SAASID",
                "DATE"};
    }

    public static final class FriendGrouping {
        public static final String Table_Name = "im_friendgrouping";
        public static final Uri CONTENT_URI = contentUri(Table_Name);
        public static final String[] Projection = {"_id", "NAME", "SAASID", "CREATEDATE"};
    }

    public static final class Relation {
        public static final String Table_Name = "im_relation";
        public static final Uri CONTENT_URI = contentUri(Table_Name);
        public static final String[] Projection = {"_id", "USERID", "TYPE", "PARENTID", "ITEMINDEX", "ExtData",
                "ExtData1", "ExtData2", "SAASID"};
    }

    public static final class User {
        public static final String Table_Name = "im_user";
        public static final Uri CONTENT_URI = contentUri(Table_Name);
        public static final String[] Projection = {"_id", "SEX", "PIC", "JOB", "DEP", "NAME", "NOTE", "EMAIL",
                "LOGIN", "STATUS", "NAMESP", "MOBILE", "OPHONE", "SAASID", "EXTDATA", "EXTDATA1", "EXTDATA2",
                "BIRTHDAY", "NAMEALLSP", "JOBNUMBER", "ROOMNUMBER", "SHORTNUMBER", "USERSTATUS", "LASTOFFDATE",
                "LEVEL"};
    }

    public static final class Config {
        public static final String Table_Name = "im_config";
        public static final Uri CONTENT_URI = contentUri(Table_Name);
        public static final String[] Projection = {"_id", "CONFIG_NAME", "EXTRA", "CONFIG_VALUES"};
    }

    public static final class Meeting {
        public static final String Table_Name = "im_meeting";
        public static final Uri CONTENT_URI = contentUri(Table_Name);
        public static final String[] Projection = {"ID", "RECEIVER", "SUBJECT", "EXTDATA", "CONTENTTYPE",
                "SENDERID", "SENDERNAME", "SENDERSSID", "STATUS", "DATE", "CMDNAME", "BODY"};
    }

    public static final class Collect {
        public static final String Table_Name = "im_collect";
        public static final Uri CONTENT_URI = contentUri(Table_Name);
        public static final String[] Projection = {"ID", "SOURCE", "CONTENT", "CREATEDATE", "SENDERID",
                "SENDNAME", "CONTENTTYPE"};
    }

    public static final class FriendInvitation {
        public static final String Table_Name = "im_friendinvitation";
        public static final Uri CONTENT_URI = contentUri(Table_Name);
        public static final String[] Projection = {"INVITEID", "USERID", "USERNAME", "SASSID", "GROUPID",
                "OPERDATE", "STATUS", "REASON", "DERECTION", "DESC", "STATE"};
    }

    public static final class APP {
        public static final String Table_Name = "im_app";
        public static final Uri CONTENT_URI = contentUri(Table_Name);
        public static final String[] Projection = {"ID", "NAME", "ICON", "ITEMINDEX", "URL", "SHOWINCHATLIST",
                "CODE"};
    }

    @Override
    public boolean onCreate() {
        // Opens nothing at start: the database waits for setDBName, and getContext() is used only
        // when getDatabase first needs it.
        return true;
    }

    /**
     * The database of the current name, reopened when setDBName has changed it; null before any
     * name is set.
     */
    private synchronized SQLiteDatabase getDatabase() {
        // Read once into a local so the empty check, the equals test and the open all use the same
        // value even if setDBName runs meanwhile.
        String name = dbName;
        // TextUtils.isEmpty is true for null and for a zero-length name, so either one means no
        // database.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        // Reopens when nothing is open yet or the name has changed: after a switch from one user's
        // name to another, the first helper is closed and a new one is built for the new file.
        if (helper == null || !name.equals(openName)) {
            if (helper != null) {
                helper.close();
            }
            helper = new BADB(getContext(), name);
            openName = name;
        }
        return helper.getWritableDatabase();
    }

    private static String tableOf(Uri uri) {
        // Only the last path segment is read, so callers pass a bare table URI such as
        // User.CONTENT_URI; a URI with an id appended ends in that id instead.
        return uri.getLastPathSegment();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = tableOf(uri);
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return null;
        }
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME types are declared for these URIs.
        return null;
    }

    /**
     * A row whose key already exists is not written, and null is returned.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = tableOf(uri);
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return null;
        }
        // SQLiteDatabase.insert returns -1 when no row is written, which becomes the null result;
        // a rowId of 42 turns the im_user URI into that URI followed by /42.
        long rowId = db.insert(table, null, values);
        return rowId < 0 ? null : ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = tableOf(uri);
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return 0;
        }
        // Returns the number of rows changed; a null selection updates every row of the table.
        return db.update(table, values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = tableOf(uri);
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return 0;
        }
        // A null selection deletes every row of the table; the number of deleted rows is returned.
        return db.delete(table, selection, selectionArgs);
    }

    /**
     * Runs the operations in order inside one transaction: if any of them fails (an insert that
     * writes no row included), none of them is kept.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        // Fetched before the transaction starts so the base class's calls, which come back through
        // insert, update and delete on this thread, use the same database and join its
        // transaction.
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            throw new OperationApplicationException("no database before setDBName");
        }
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            // endTransaction in finally commits only when setTransactionSuccessful has run; on an
            // exception it rolls back and the exception reaches the caller.
            db.endTransaction();
        }
    }
}
