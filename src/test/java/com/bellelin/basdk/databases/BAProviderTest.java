/*
 * BAProvider serves the per-user database file chosen with setDBName, the same file a BADB of that
 * name opens, and one user's rows do not show up in another's file. applyBatch applies all
 * operations or none. BADB upgrades an older file on open. BASDKConfig keeps its defaults when no
 * file is selected and persists its settings once one is.
 */
package com.bellelin.basdk.databases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bellelin.basdk.config.BASDKConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The provider serves the per-user database file that BADB opens, keeps users apart, and applies
 * a batch as one transaction; BADB brings an older file up to its schema.
 */
@RunWith(RobolectricTestRunner.class)
public class BAProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    @After
    public void tearDown() {
        // Clears the file name and the config singleton so the next test starts logged out, with
        // fresh config.
        BAProvider.setDBName(null);
        BASDKConfig.getInstance().reset();
    }

    private static ContentValues user(String id, String name) {
        ContentValues cv = new ContentValues();
        cv.put("_id", id);
        cv.put("NAME", name);
        return cv;
    }

    /**
     * Joins the NAME column in _id order, each name followed by ';'; an empty table gives "".
     */
    private String userNames() {
        Cursor c = resolver.query(BAProvider.User.CONTENT_URI, BAProvider.User.Projection, null, null, "_id");
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) {
            sb.append(c.getString(c.getColumnIndex("NAME"))).append(';');
        }
        c.close();
        return sb.toString();
    }

    @Test
    public void eachUserHasItsOwnFileTheSameOneBADBOpens() {
        BAProvider.setDBName("im_db_u1_alice_s.db");
        resolver.insert(BAProvider.User.CONTENT_URI, user("u1", "alice"));
        BAProvider.setDBName("im_db_u2_bob_s.db");
        // The second user's file starts empty; the first user's insert is not visible in it.
        assertEquals("", userNames());
        resolver.insert(BAProvider.User.CONTENT_URI, user("u2", "bob"));
        BAProvider.setDBName("im_db_u1_alice_s.db");
        assertEquals("alice;", userNames());

        // BADataHelper's raw helpers read the file through their own BADB
        Cursor c = new BADB(context, "im_db_u2_bob_s.db").getReadableDatabase()
                .rawQuery("SELECT NAME FROM " + BAProvider.User.Table_Name, null);
        // The row inserted through the provider under the second user's file is read back through
        // a BADB opened on the same name.
        assertTrue(c.moveToFirst());
        assertEquals("bob", c.getString(0));
        c.close();
    }

    @Test
    public void batchIsAllOrNothing() throws Exception {
        BAProvider.setDBName("im_db_u1_alice_s.db");
        // A row already present before the batch, used to check that a failed batch leaves it
        // alone.
        resolver.insert(BAProvider.User.CONTENT_URI, user("u0", "old"));

        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newDelete(BAProvider.User.CONTENT_URI).build());
        ops.add(ContentProviderOperation.newInsert(BAProvider.User.CONTENT_URI).withValues(user("u1", "a")).build());
        // A second insert with the same _id; this key clash makes the whole batch fail.
        ops.add(ContentProviderOperation.newInsert(BAProvider.User.CONTENT_URI).withValues(user("u1", "dup")).build());
        try {
            resolver.applyBatch(BAProvider.AUTHORITY, ops);
            fail("a duplicate key must fail the batch");
        } catch (OperationApplicationException expected) {
        }
        // "old;" means the delete and the first insert were rolled back as well.
        assertEquals("old;", userNames());

        ops.remove(2);
        // The duplicate is replaced by an update that renames u1, so all three operations now
        // succeed.
        ops.add(ContentProviderOperation.newUpdate(BAProvider.User.CONTENT_URI)
                .withSelection("_id=?", new String[]{"u1"}).withValue("NAME", "b").build());
        // One result per operation: 3.
        assertEquals(3, resolver.applyBatch(BAProvider.AUTHORITY, ops).length);
        assertEquals("b;", userNames());
    }

    @Test
    public void aVersion3FileIsUpgradedWithEveryTable() {
        // A version 3 file with seven tables, each holding only an _id column, to be upgraded when
        // BADB opens it.
        SQLiteDatabase old = context.openOrCreateDatabase("im_db_v3.db", Context.MODE_PRIVATE, null);
        for (String table : new String[]{"im_groups", "im_groupmsg", "im_relation", "im_organize",
                "im_friendgrouping", "im_recent", "im_user"}) {
            old.execSQL("CREATE TABLE " + table + "(_id VARCHAR(50) PRIMARY KEY)");
        }
        old.setVersion(3);
        old.close();

        // Opening it through BADB runs the upgrade from version 3.
        SQLiteDatabase db = new BADB(context, "im_db_v3.db").getWritableDatabase();
        // throws if a table or column is missing
        db.rawQuery("SELECT r.ExtData1, u.EXTDATA, g._id FROM im_relation r, im_user u, im_groups g", null).close();
        db.close();
    }

    @Test
    public void configBeforeLoginKeepsDefaultsAndAfterLoginPersists() {
        BASDKConfig.getInstance().init(context);
        assertTrue(BASDKConfig.getInstance().soundOpen());
        // With no file selected the provider gives no cursor, so config cannot be stored before
        // login.
        assertNull(resolver.query(BAProvider.Config.CONTENT_URI, BAProvider.Config.Projection, null, null, null));

        BAProvider.setDBName("im_db_u1_alice_s.db");
        // Reset and init again so the config is read from the user's file just selected.
        BASDKConfig.getInstance().reset();
        BASDKConfig.getInstance().init(context);
        BASDKConfig.getInstance().setSound(false);
        // Reset and init once more: sound is off only if setSound(false) was written to the file.
        BASDKConfig.getInstance().reset();
        BASDKConfig.getInstance().init(context);
        assertFalse(BASDKConfig.getInstance().soundOpen());
        // A setting that was never changed keeps its default.
        assertTrue(BASDKConfig.getInstance().vibrateOpen());
    }
}
