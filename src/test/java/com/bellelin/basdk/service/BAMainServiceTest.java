/*
 * After BAHost.start, checks two things. First, BAIM turns down empty login parameters
 * synchronously. Second, a login to a port with no listener is accepted, and its failure arrives
 * later only as an ACTION_LOGIN_FAILED broadcast carrying LOGIN_TIME_OUT. In both cases the client
 * stays offline.
 */
package com.bellelin.basdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bellelin.basdk.BAHost;
import com.bellelin.basdk.BAIM;
import com.bellelin.basdk.broadcast.BAActions;
import com.bellelin.basdk.data.BALoginInfo;
import com.bellelin.basdk.data.BALoginParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.List;

/**
 * BAIM.init binds the real BAMainService; login goes through it.
 */
@RunWith(RobolectricTestRunner.class)
public class BAMainServiceTest {

    @Test
    public void initBindsTheServiceAndIllegalLoginIsRefused() {
        BAHost.start();
        BAIM im = BAIM.getInstance();

        // Empty parameters are refused before anything is sent, and the result is the return code,
        // not a broadcast.
        assertEquals(BAIM.ERR_PARAM_ILLEGAL, im.login(new BALoginParams()));
        assertFalse(im.isOnline());
        // only a bound service answers: without it BAIM returns ERR_EXCEPTION
        assertEquals(BAIM.NO_ERR, im.logoutOnNoResponse());
    }

    @Test
    public void loginToAClosedPortEndsInLoginFailed() throws Exception {
        BAHost.start();
        int port;
        // Binding port 0 picks a free port. Closing the socket leaves that port with no listener,
        // so the connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_LOGIN_FAILED, BAActions.ACTION_LOGIN_OK);
        BALoginParams params = new BALoginParams();
        params.setServerIP("127.0.0.1");
        params.setServerPort(port);
        params.setAccount("alice");
        params.setDomainName("example");

        // NO_ERR only means the login was accepted for processing; the failure comes later by
        // broadcast.
        assertEquals(BAIM.NO_ERR, BAIM.getInstance().login(params));

        // waitFor returns true once the list is non-empty within 10 s, and here that result is
        // asserted.
        assertTrue(BAHost.waitFor(() -> !got.isEmpty(), 10000));
        assertEquals(BAActions.ACTION_LOGIN_FAILED, got.get(0).getAction());
        assertEquals(BALoginInfo.LOGIN_TIME_OUT, got.get(0).getIntExtra(BAActions.EXTRA_KEY_ERROR_CODE, 0));
        assertFalse(BAIM.getInstance().isOnline());
    }
}
