/*
 * Checks BAIM's organisation sync, user detail fetch and change, presence and app list against one
 * StubServer, with alice logged in through BAIM and any other session opened as a Peer. Each test
 * restarts the host with BAHost.start, logs in, registers receivers before calling BAIM, and waits
 * on the broadcast before reading rows back through BADataHelper. Peers send raw SUI and GUI
 * requests and await replies by command number, and BAIM's private self field is read by
 * reflection.
 */
package com.bellelin.basdk;

import static com.bellelin.basdk.BASessionJobsTest.login;
import static com.bellelin.basdk.BASessionJobsTest.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.bellelin.basdk.broadcast.BAActions;
import com.bellelin.basdk.cmd.request.BARequestGUI;
import com.bellelin.basdk.cmd.request.BARequestSUI;
import com.bellelin.basdk.cmd.request.param.BAParamsGUI;
import com.bellelin.basdk.cmd.request.param.BAParamsSUI;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.cmd.response.BAResponseGUI;
import com.bellelin.basdk.cmd.response.BAResponseNTE_PLATFORM_USERINFO;
import com.bellelin.basdk.data.BAApp;
import com.bellelin.basdk.data.BAOrganize;
import com.bellelin.basdk.data.BAUser;
import com.bellelin.basdk.databases.BADataHelper;
import com.bellelin.basdk.databases.BAProvider;
import com.bellelin.basdk.utilites.BAUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The organisation, user detail, presence and app jobs through BAIM against the stub IM server.
 */
@RunWith(RobolectricTestRunner.class)
public class BAOrgJobsTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    private static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Waits up to 15 seconds for any broadcast and takes the oldest; the action is not matched, it
     * only labels the assertion when the wait fails.
     */
    private static Intent await(List<Intent> got, String action) {
        assertTrue(action, BAHost.waitFor(() -> !got.isEmpty(), 15000));
        return got.remove(0);
    }

    /**
     * Runs a full org sync and blocks until it is done, for tests that need orgs and users already
     * stored.
     */
    private static void loadOrg() {
        List<Intent> done = BAHost.catchBroadcasts(BAActions.ACTION_GET_ENTIRE_ORG_DONE);
        assertEquals(BAIM.NO_ERR, BAIM.getInstance().getEntireOrg());
        await(done, BAActions.ACTION_GET_ENTIRE_ORG_DONE);
    }

    /**
     * Writes one column of a user row straight through the content provider, not through the
     * server, so a later sync shows whether it overwrites the value.
     */
    private static void setLocally(String userID, String column, String value) {
        ContentValues cv = new ContentValues();
        cv.put(column, value);
        ctx().getContentResolver().update(BAProvider.User.CONTENT_URI, cv, "_id=?", new String[]{userID});
    }

    /**
     * The infos are the user-info XML built from a single key/value pair.
     */
    private static BARequestSUI sui(String userID, String key, String value) {
        BAParamsSUI p = new BAParamsSUI();
        p.setUserID(userID);
        p.setInfos(BAUtil.createUserInfoXml(Collections.singletonMap(key, value)));
        return new BARequestSUI(p);
    }

    /**
     * Fields are named in the semicolon-terminated form such as "JOB;", and the reply awaited as
     * 205 is parsed with a 10-second wait.
     */
    private static BAResponseGUI gui(Peer peer, String userID, String fields) {
        BAParamsGUI p = new BAParamsGUI();
        p.setUserID(userID);
        p.setInfos(fields);
        peer.send(new BARequestGUI(p));
        return new BAResponseGUI(peer.await(205, 10000));
    }

    /**
     * Reads BAIM's private self field, which stays null until the client has loaded the logged-in
     * user.
     */
    private static BAUser self() {
        try {
            Field f = BAIM.class.getDeclaredField("self");
            f.setAccessible(true);
            return (BAUser) f.get(BAIM.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void getEntireOrgStoresOrgsAndUsersAndLoadsSelf() {
        BAHost.start();
        login(params(server.port, "alice", "alice123"));
        List<Intent> done = BAHost.catchBroadcasts(BAActions.ACTION_GET_ENTIRE_ORG_DONE);

        // isUpdatingOrg is true right after the call and false once DONE arrives, so the sync runs
        // asynchronously.
        assertEquals(BAIM.NO_ERR, BAIM.getInstance().getEntireOrg());
        assertTrue(BAIM.getInstance().isUpdatingOrg());

        await(done, BAActions.ACTION_GET_ENTIRE_ORG_DONE);
        assertFalse(BAIM.getInstance().isUpdatingOrg());
        // A null parent ID selects the top level: one root, org 100 with two child orgs, and org
        // 101 holding two users.
        List<BAOrganize> top = BADataHelper.getOrgByParentID(ctx(), null);
        assertEquals(1, top.size());
        assertEquals("Bellelin", top.get(0).getName());
        assertEquals(2, BADataHelper.getOrgByParentID(ctx(), "100").size());
        assertEquals(2, BADataHelper.getUsersByParentID(ctx(), "101").size());
        BAUser carol = BADataHelper.getUserByID(ctx(), "1003");
        assertEquals("Sales manager", carol.getJob());
        assertEquals("Sales", carol.getDepartment());
        assertEquals("13800000003", carol.getMobile());
        // self is filled some time after the sync, so it is polled rather than read at once.
        assertTrue(BAHost.waitFor(() -> self() != null, 10000));
        assertEquals("Alice Wang", self().getName());
    }

    @Test
    public void secondGetEntireOrgBringsOnlyWhatChangedSinceTheSyncID() {
        BAHost.start();
        login(params(server.port, "alice", "alice123"));
        // After a first sync, org 101 and user 1002 are edited only locally while carol changes
        // her own room number on the server.
        loadOrg();
        BAOrganize dev = BADataHelper.getOrgByOrgID(ctx(), "101");
        dev.setName("Local");
        BADataHelper.updateOrganize(ctx(), dev);
        setLocally("1002", "JOB", "local");
        try (Peer carol = new Peer(server.port)) {
            carol.login("carol", "carol123", "1");
            // nanoTime makes the room number differ on every run, so the server always records a
            // change.
            carol.send(sui("1003", "ROOMNUMBER", "R" + System.nanoTime()));
            assertEquals(0, carol.await(206, 10000).getHead().getCmdStatus());
        }

        loadOrg();

        // The local edits survive the second sync while carol's new room number arrives, showing
        // that only what changed since the sync ID came back.
        assertEquals("Local", BADataHelper.getOrgByOrgID(ctx(), "101").getName());
        assertEquals("local", BADataHelper.getUserByID(ctx(), "1002").getJob());
        assertTrue(BADataHelper.getUserByID(ctx(), "1003").getRoomNum().startsWith("R"));
    }

    @Test
    public void fetchUserInfosStoresTheAskedFields() {
        BAHost.start();
        login(params(server.port, "alice", "alice123"));
        // bob is not stored yet: the fetch adds his row under his ID
        List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_FETCH_USER_INFO);

        // Only JOB and EMAIL are asked for, so MOBILE stays null in the new row.
        assertEquals(BAIM.NO_ERR, BAIM.getInstance().fetchUserInfos("1002", "JOB;EMAIL;"));

        assertEquals("1002", await(got, BAActions.ACTION_FETCH_USER_INFO).getStringExtra(BAActions.EXTRA_KEY_USER_ID));
        BAUser bob = BADataHelper.getUserByID(ctx(), "1002");
        assertEquals("Tester", bob.getJob());
        assertEquals("bob@bellelin.com", bob.getEmail());
        assertNull(bob.getMobile());
    }

    @Test
    public void changUserInfosChangesTheServerAndTellsTheOtherSession() {
        BAHost.start();
        login(params(server.port, "alice", "alice123"));
        loadOrg();
        try (Peer desktop = new Peer(server.port)) {
            // A second session for alice, as another device would hold.
            assertEquals(0, desktop.login("alice", "alice123", "1").getHead().getCmdStatus());
            List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_ON_USER_INFOS_CHANGED);

            // The change must update the local row, broadcast INFOS_CHANGED, reach the other
            // session as an 807 notice, and read back through GUI.
            assertEquals(BAIM.NO_ERR, BAIM.getInstance().changUserInfos("1001", Collections.singletonMap("JOB", "Architect")));

            assertEquals("1001", await(got, BAActions.ACTION_ON_USER_INFOS_CHANGED).getStringExtra(BAActions.EXTRA_KEY_USER_ID));
            assertEquals("Architect", BADataHelper.getUserByID(ctx(), "1001").getJob());
            BAResponse nte = desktop.await(807, 10000);
            assertNotNull(nte);
            assertEquals("Architect", new BAResponseNTE_PLATFORM_USERINFO(nte).getInfosMap().get("JOB"));
            assertEquals("Architect", gui(desktop, "1001", "JOB;").getInfosMap().get("JOB"));
        }
    }

    @Test
    public void aDetailChangedToEmptyIsStoredEmpty() {
        BAHost.start();
        login(params(server.port, "alice", "alice123"));
        loadOrg();
        List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_ON_USER_INFOS_CHANGED);
        Map<String, String> infos = new LinkedHashMap<>();
        infos.put("JOB", "Architect");
        // An empty value must be stored as an empty string.
        infos.put("EMAIL", "");

        assertEquals(BAIM.NO_ERR, BAIM.getInstance().changUserInfos("1001", infos));

        await(got, BAActions.ACTION_ON_USER_INFOS_CHANGED);
        assertEquals("", BADataHelper.getUserByID(ctx(), "1001").getEmail());
    }

    @Test
    public void refusedChangUserInfosLeavesTheConnectionWorking() {
        BAHost.start();
        login(params(server.port, "alice", "alice123"));
        List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_ON_USER_INFOS_CHANGED, BAActions.ACTION_FETCH_USER_INFO);

        // The refused change for 9999 still returns NO_ERR since the call only sends; as await
        // takes whichever broadcast comes first, getting FETCH_USER_INFO shows no INFOS_CHANGED
        // came before it and the session still answers.
        assertEquals(BAIM.NO_ERR, BAIM.getInstance().changUserInfos("9999", Collections.singletonMap("JOB", "Architect")));
        assertEquals(BAIM.NO_ERR, BAIM.getInstance().fetchUserInfos("1002", "JOB;"));

        assertEquals(BAActions.ACTION_FETCH_USER_INFO, await(got, BAActions.ACTION_FETCH_USER_INFO).getAction());
    }

    @Test
    public void userStatusFollowsTheOtherUsersLoginAndLogout() {
        BAHost.start();
        login(params(server.port, "alice", "alice123"));
        List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_ON_USER_STATUS_CHANGED);

        // carol starts offline (0), reads 1 while her Peer is logged in, and 0 again once the try
        // block closes it.
        assertEquals(BAIM.NO_ERR, BAIM.getInstance().fetchUserStatus("1003"));

        assertEquals("1003", await(got, BAActions.ACTION_ON_USER_STATUS_CHANGED).getStringExtra(BAActions.EXTRA_KEY_USER_ID));
        assertTrue(BAHost.waitFor(() -> BAIM.getInstance().getUserStatus("1003") == 0, 15000));
        try (Peer carol = new Peer(server.port)) {
            carol.login("carol", "carol123", "1");
            assertTrue(BAHost.waitFor(() -> BAIM.getInstance().getUserStatus("1003") == 1, 15000));
        }
        assertTrue(BAHost.waitFor(() -> BAIM.getInstance().getUserStatus("1003") == 0, 15000));
    }

    @Test
    public void getAppListStoresTheApps() {
        BAHost.start();
        login(params(server.port, "alice", "alice123"));
        List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_GET_APP_LIST);

        // The broadcast carries the two apps as parcelables, and the same two are stored in the
        // order checked below.
        assertEquals(BAIM.NO_ERR, BAIM.getInstance().getAppList());

        List<BAApp> sent = await(got, BAActions.ACTION_GET_APP_LIST).getParcelableArrayListExtra(BAActions.EXTRA_KEY_APP_LIST);
        assertEquals(2, sent.size());
        List<BAApp> apps = BADataHelper.getAllApp(ctx());
        assertEquals(2, apps.size());
        assertEquals("Mail", apps.get(0).getName());
        assertEquals("calendar", apps.get(1).getCode());
        assertEquals("http://127.0.0.1/calendar", apps.get(1).getUrl());
    }
}
