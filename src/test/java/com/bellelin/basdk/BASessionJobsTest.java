/*
 * Each test starts the client host with BAHost.start(), drives the BAIM singleton against a stub
 * server running in another process, and judges the result by the broadcasts
 * BAHost.catchBroadcasts gathers and by BAIM's online state. One server is shared by the class.
 * The reconnection test starts servers of its own, so closing them leaves the shared one running.
 * Peer opens further connections to the same server to act as another session of the same account,
 * and checks what the server sends that session.
 */
package com.bellelin.basdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bellelin.basdk.broadcast.BAActions;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.data.BALoginParams;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The session jobs through BAIM against the stub IM server in its own process: log in, stay
 * connected, auto login, SMS code, log out, change password, forced out.
 */
@RunWith(RobolectricTestRunner.class)
public class BASessionJobsTest {

    /**
     * Started once before the first test and closed after the last, so each test's accounts log in
     * against the same server process.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /**
     * Only the port, account and password vary between tests; the domain and the platform value 5
     * are the same everywhere.
     */
    public static BALoginParams params(int port, String account, String password) {
        BALoginParams params = new BALoginParams();
        params.setServerIP("127.0.0.1");
        params.setServerPort(port);
        params.setAccount(account);
        params.setPassword(password, 2);
        params.setDomainName("bellelin.com");
        params.setPlatform(5);
        return params;
    }

    /** Logs in through BAIM and waits for the first of loginOK / loginFailed. */
    public static Intent login(BALoginParams params) {
        // The catcher is registered before login() is called, so a broadcast the service sends at
        // once is not missed.
        List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_LOGIN_OK, BAActions.ACTION_LOGIN_FAILED);
        BAIM.getInstance().setLoginFinished(true);
        // NO_ERR only says the request was accepted; whether the login worked arrives later as one
        // of the two broadcasts.
        assertEquals(BAIM.NO_ERR, BAIM.getInstance().login(params));
        assertTrue(BAHost.waitFor(() -> !got.isEmpty(), 5000));
        // Whichever of loginOK or loginFailed came first is returned, so callers assert on its
        // action.
        return got.get(0);
    }

    /**
     * The result of waitFor is not checked here; assertNotNull with the action as its message then
     * names the broadcast that never came. The intent stays in the list.
     */
    public static Intent await(List<Intent> got, String action) {
        BAHost.waitFor(() -> find(got, action) != null, 5000);
        Intent i = find(got, action);
        assertNotNull(action, i);
        return i;
    }

    /**
     * Linear scan in arrival order; returns the first intent of that action, or null.
     */
    private static Intent find(List<Intent> got, String action) {
        for (Intent i : got) {
            if (i.getAction().equals(action)) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void loginNamesTheUserAndIsOnline() {
        BAHost.start();

        assertEquals(BAActions.ACTION_LOGIN_OK, login(params(server.port, "alice", "alice123")).getAction());
        // The login info is polled because it may still be null when the loginOK broadcast is
        // caught.
        assertTrue(BAHost.waitFor(() -> BAIM.getInstance().getLoginInfo() != null, 2000));
        assertEquals("1001", BAIM.getInstance().getLoginInfo().getUserID());
        assertEquals("Alice Wang", BAIM.getInstance().getLoginInfo().getUserName());
        assertTrue(BAIM.getInstance().isOnline());
    }

    @Test
    public void wrongPasswordFailsWithTheCode() {
        BAHost.start();

        Intent failed = login(params(server.port, "alice", "nope"));

        assertEquals(BAActions.ACTION_LOGIN_FAILED, failed.getAction());
        // Error code 2 is the same value the server puts in param 0 of its answer to a peer's
        // wrong-password login further down.
        assertEquals(2, failed.getIntExtra(BAActions.EXTRA_KEY_ERROR_CODE, 0));
        assertFalse(BAIM.getInstance().isOnline());
    }

    @Test
    public void serverGoingAwayLosesTheConnectionUntilItIsBack() throws Exception {
        BAHost.start();
        List<Intent> got;
        int port;
        // A server of its own, so that closing it cuts only this test's connection.
        try (StubServer own = StubServer.start()) {
            assertEquals(BAActions.ACTION_LOGIN_OK, login(params(own.port, "bob", "bob123")).getAction());
            // Registered after the first login, so any loginOK in this list can only be the
            // automatic relogin.
            got = BAHost.catchBroadcasts(BAActions.ACTION_ON_LOST_CONNTECTION, BAActions.ACTION_LOGIN_OK);
            port = own.port;

            own.close();

            await(got, BAActions.ACTION_ON_LOST_CONNTECTION);
            assertFalse(BAIM.getInstance().isOnline());
        }
        // Restarted on the port the client last used, so it can reach the server again without a
        // new login call.
        try (StubServer back = StubServer.start("-Dimserver.port=" + port)) {
            // no call from the app: the heartbeat reports the loss again each tick once 16 s have
            // passed without a command, and the service logs in again
            assertTrue(BAHost.waitFor(() -> find(got, BAActions.ACTION_LOGIN_OK) != null, 30000));

            // EXTRA_KEY_IS_RELOGIN marks this loginOK as coming from the service and not from a
            // login() call.
            assertTrue(find(got, BAActions.ACTION_LOGIN_OK).getBooleanExtra(BAActions.EXTRA_KEY_IS_RELOGIN, false));
            assertTrue(BAIM.getInstance().isOnline());
        }
    }

    @Test
    public void heartbeatKeepsTheSessionPastTheIdleLimit() {
        BAHost.start();
        assertEquals(BAActions.ACTION_LOGIN_OK, login(params(server.port, "bob", "bob123")).getAction());
        // Worked timing: with a 16 s idle limit, an 18 s wait covers at least one point where the
        // session would have been declared lost.
        List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_ON_LOST_CONNTECTION);

        // 16 s without a command counts as lost; the CCL sent after 8 s idle keeps it alive
        BAHost.waitFor(() -> !got.isEmpty(), 18000);

        // waitFor just times out here; the empty list is what proves that no loss was reported.
        assertTrue(got.isEmpty());
        assertTrue(BAIM.getInstance().isOnline());
    }

    @Test
    public void exitThenInitAgainLogsIn() {
        BAHost.start();
        BAIM.getInstance().exit();

        BAIM.getInstance().init(RuntimeEnvironment.getApplication());
        // the service is bound once the main looper runs
        assertEquals(BAIM.ERR_EXCEPTION, BAIM.getInstance().getMessageCode("13800000002", "bellelin.com"));
        // Runs the main looper so the service binding started by init() completes before the
        // login.
        BAHost.idle();

        assertEquals(BAActions.ACTION_LOGIN_OK, login(params(server.port, "bob", "bob123")).getAction());
    }

    @Test
    public void autoLogin() {
        BAHost.start();
        // A connected, logged-in session is set up first, and autoLogin runs on top of it.
        login(params(server.port, "bob", "bob123"));
        List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_AUTO_LOGIN);

        // Takes the user ID, not the account name, with the domain and the password.
        assertEquals(BAIM.NO_ERR, BAIM.getInstance().autoLogin("1002", "bellelin.com", "bob123"));

        await(got, BAActions.ACTION_AUTO_LOGIN);
    }

    @Test
    public void smsCodeLogsIn() {
        BAHost.start();
        login(params(server.port, "bob", "nope"));   // connected, not logged in
        List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_GET_MESSAGE_CODE_OK);

        assertEquals(BAIM.NO_ERR, BAIM.getInstance().getMessageCode("13800000002", "bellelin.com"));
        String code = await(got, BAActions.ACTION_GET_MESSAGE_CODE_OK).getStringExtra(BAActions.EXTRA_KEY_GET_MESSAGE_CODE);
        // The only check on the code is its length of six characters.
        assertEquals(6, code.length());

        BALoginParams params = params(server.port, "bob", "");
        // Password type -1 with an empty password, together with SMS type 1, makes the login rely
        // on the code alone.
        params.setPassword("", -1);
        params.setSMSCode(code, 1);
        assertEquals(BAActions.ACTION_LOGIN_OK, login(params).getAction());
    }

    @Test
    public void logoutEndsTheSession() {
        BAHost.start();
        login(params(server.port, "bob", "bob123"));
        // One logout is expected to produce both broadcasts, and each is awaited separately.
        List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_LOGOUT, BAActions.ACTION_ACTIVE_LOGOUT);

        assertEquals(BAIM.NO_ERR, BAIM.getInstance().logout());

        await(got, BAActions.ACTION_LOGOUT);
        await(got, BAActions.ACTION_ACTIVE_LOGOUT);
        assertFalse(BAIM.getInstance().isOnline());
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneNoLonger() {
        BAHost.start();
        login(params(server.port, "carol", "carol123"));
        // The peer logs in as carol on platform "1". The last test shows that a second login on
        // platform "5", the app's platform, forces the first session out.
        try (Peer desktop = new Peer(server.port)) {
            // Head status 0 means the login succeeded, as Peer.login documents.
            assertEquals(0, desktop.login("carol", "carol123", "1").getHead().getCmdStatus());
            List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_ON_PWD_CHANGE_SUCCESS);

            assertEquals(BAIM.NO_ERR, BAIM.getInstance().modifyUserPwd("carol123", "carol456"));

            await(got, BAActions.ACTION_ON_PWD_CHANGE_SUCCESS);
            assertNotNull(desktop.await(808, 5000));   // the user's other session is told
        }
        // Two new connections after the change: one with the old password and one with the new.
        try (Peer old = new Peer(server.port); Peer fresh = new Peer(server.port)) {
            // The old password is now refused with the same code 2 the app gets for a wrong
            // password.
            assertEquals(2, old.login("carol", "carol123", "1").getParamToInt(0));
            BAResponse ok = fresh.login("carol", "carol456", "1");
            assertEquals(0, ok.getHead().getCmdStatus());
        }
    }

    @Test
    public void secondLoginOfTheAccountForcesTheFirstOut() {
        BAHost.start();
        login(params(server.port, "alice", "alice123"));
        List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_FORCEOUT);

        try (Peer other = new Peer(server.port)) {
            // Platform "5" matches the platform in params(), so this login takes the account's
            // place on that platform.
            assertEquals(0, other.login("alice", "alice123", "5").getHead().getCmdStatus());

            await(got, BAActions.ACTION_FORCEOUT);
            assertFalse(BAIM.getInstance().isOnline());
        }
    }
}
