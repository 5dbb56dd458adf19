/*
 * BAProvider and BADataHelper each hold a database file name, and the login helper switches both
 * to one user's file. A message, an attachment and a user are written under the first user's file.
 * The second user's file does not see them, and after switching back each field reads back as
 * written.
 */
package com.bellelin.basdk.databases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.bellelin.basdk.data.BAAttach;
import com.bellelin.basdk.data.BANormalMsg;
import com.bellelin.basdk.data.BAUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * What BADataHelper writes for one user is read back for that user and not seen by another.
 */
@RunWith(RobolectricTestRunner.class)
public class BADataHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Both must be switched together, or the provider and the helper would work on different
     * files.
     */
    private static void login(String dbName) {
        BAProvider.setDBName(dbName);
        BADataHelper.setDBName(dbName);
    }

    @After
    public void tearDown() {
        // Clears both names so the next test starts with no user's file selected.
        login(null);
    }

    @Test
    public void messageAttachmentsAndUserComeBackPerUser() {
        login("im_db_u1_alice_s.db");
        BANormalMsg msg = new BANormalMsg();
        msg.setId("m1");
        msg.setFromID("u1");
        msg.setReceivers("u2");
        msg.setDate(1700000000000L);
        msg.setBody("<BTF><Text>hi</Text></BTF>");
        BADataHelper.insertNormalMsg(context, msg);
        BAAttach attach = new BAAttach();
        attach.setId("a1");
        attach.setMsgID("m1");
        attach.setName("a.txt");
        attach.setSize(12);
        attach.setType(1);
        BADataHelper.insertAttach(context, attach);
        BAUser user = new BAUser();
        user.setID("u2");
        user.setName("bob");
        user.setBirthday(631152000L);
        BADataHelper.insertUserInfo(context, user);

        login("im_db_u2_bob_s.db");
        // The second user's file holds neither the message nor the user written under the first.
        assertNull(BADataHelper.getNormalMsgByID(context, "m1"));
        assertNull(BADataHelper.getUserByID(context, "u2"));

        login("im_db_u1_alice_s.db");
        BANormalMsg back = BADataHelper.getNormalMsgByID(context, "m1");
        assertEquals("u2", back.getReceivers());
        assertEquals("<BTF><Text>hi</Text></BTF>", back.getBody());
        // The stored date comes back unchanged from getDate(false).
        assertEquals(1700000000000L, back.getDate(false));
        List<BAAttach> attaches = BADataHelper.getAttachs(context, "m1");
        assertEquals(1, attaches.size());
        assertEquals("a.txt", attaches.get(0).getName());
        assertEquals(12, attaches.get(0).getSize());
        assertEquals("bob", BADataHelper.getUserByID(context, "u2").getName());
        assertEquals(631152000L, BADataHelper.getUserByID(context, "u2").getBirthday());

        // the raw-SQL helpers read the same file through BADataHelper's own connection
        new BADataHelper(context);
        // searchGMsg is static and runs on the connection set up by the constructor just above; no
        // row matches "x".
        android.database.Cursor c = BADataHelper.searchGMsg("x");
        assertEquals(0, c.getCount());
        c.close();
    }
}
