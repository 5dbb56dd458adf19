/*
 * Tests how BACmdManager routes parsed server replies to its registered handlers, BALoginManager
 * and BAGroupManager, and how it handles timeouts and failed sends. It also tests several reply
 * parsers. setUp gives all three managers one proxy listener that records every callback. It also
 * gives them a fake BISendCmd that records each request, registers the request with cmd, and
 * forwards it to network when a test has set one. Replies come from response(), which serialises a
 * request and parses it back. Tests can therefore answer a recorded request by reusing its order
 * number. JUnit builds a new instance for each test, so the recording lists always start empty.
 */
package com.bellelin.basdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bellelin.basdk.cmd.data.BADataBuffer;
import com.bellelin.basdk.cmd.request.BARequest;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.cmd.response.BAResponseAORF;
import com.bellelin.basdk.cmd.response.BAResponseGGMF;
import com.bellelin.basdk.cmd.response.BAResponseGLT;
import com.bellelin.basdk.cmd.response.BAResponseGSM;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GOUI;
import com.bellelin.basdk.cmd.response.BAResponseRCM;
import com.bellelin.basdk.data.BALoginInfo;
import com.bellelin.basdk.data.BALoginParams;
import com.bellelin.basdk.data.BAServerInfo;
import com.bellelin.basdk.data.BAUser;
import com.bellelin.basdk.databases.BADataHelper;
import com.bellelin.basdk.databases.BAProvider;
import com.bellelin.basdk.interfaces.BISendCmd;
import com.bellelin.basdk.interfaces.BIServiceListener;
import com.bellelin.basdk.utilites.encrypt.BAEncryptUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The command router between the socket and the managers, the group manager behind it, and the
 * answers they parse.
 */
@RunWith(RobolectricTestRunner.class)
public class BACmdManagerTest {

    /** Listener calls as "name" and their arguments. */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    /**
     * args.get(i) holds the arguments of calls.get(i). Copy-on-write lists are used because
     * callbacks can arrive on another thread, as the timeout test shows by waiting for them.
     */
    private final List<Object[]> args = new CopyOnWriteArrayList<>();
    /**
     * Every request sent through the fake client, in send order, which lets tests read a request's
     * order number and answer it.
     */
    private final List<BARequest> sent = new CopyOnWriteArrayList<>();
    /** Like BAIMClient.sendRequest: register, then hand to the socket (none set: sent nowhere). */
    private BASocketManager network;
    private BACmdManager cmd;
    private BALoginManager login;
    private BAGroupManager group;
    private Context context;

    @Before
    public void setUp() {
        // Resets the shared BAEncryptUtil singleton so that no state carries over from an earlier
        // test.
        BAEncryptUtil.getInstance().reset();
        context = RuntimeEnvironment.getApplication();
        // Both database entry points get the same file name, so they read and write one test
        // database.
        BAProvider.setDBName("cmd-test.db");
        BADataHelper.setDBName("cmd-test.db");
        BIServiceListener listener = (BIServiceListener) Proxy.newProxyInstance(
                BIServiceListener.class.getClassLoader(), new Class<?>[]{BIServiceListener.class},
                (proxy, method, a) -> {
                    // Object methods are answered locally: equals by identity, hashCode as 0,
                    // toString as "listener". This keeps them out of calls and stops a null return
                    // from being unboxed into a boolean or int.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == a[0]
                                : method.getName().equals("hashCode") ? 0 : "listener";
                    }
                    calls.add(method.getName());
                    args.add(a);
                    return null;
                });
        BISendCmd client = new BISendCmd() {
            @Override
            public void connectServer(BAServerInfo server) {
            }

            @Override
            public void sendRequest(BARequest request) {
                sent.add(request);
                // The request is registered with cmd before it goes to the socket, so a reply or a
                // send-failure report for it can be matched.
                cmd.addRequest(request);
                if (network != null) {
                    network.sendRequest(request);
                }
            }
        };
        cmd = new BACmdManager(listener);
        login = new BALoginManager(listener);
        group = new BAGroupManager(listener, context);
        login.setProcessCmd(client);
        group.setProcessCmd(client);
        cmd.addResponse(login);
        cmd.addResponse(group);
        login.setTimeGetter(cmd);
    }

    @After
    public void tearDown() {
        cmd.exit();
        login.exit();
    }

    /** A server reply: code, order, status (0 = OK), params, then prop key/value pairs. */
    private static BAResponse response(int code, int order, int status, String[] params, String... props) {
        // The anonymous request only serves as a builder. Its head, params and props are set
        // directly, serialised with toBytes, and read back through BADataBuffer.readFirstCmd, as a
        // received command would be. For example, response(8, 1, 1, p("7")) gives code 8, order 1,
        // status 1 and the single param "7".
        BARequest r = new BARequest() {
            @Override
            public void createCmd(Object p) {
            }
        };
        r.setCmdCode((short) code);
        r.setCmdOrder(order);
        r.getHead().setCmdStatus((byte) status);
        for (String p : params) {
            r.setParam(p);
        }
        // Props are read in key/value pairs; an odd count would throw on the last key.
        for (int i = 0; i < props.length; i += 2) {
            r.setProp(props[i], props[i + 1]);
        }
        BADataBuffer buffer = new BADataBuffer();
        buffer.writeByteArray(r.toBytes());
        return new BAResponse(buffer.readFirstCmd());
    }

    /**
     * This varargs helper keeps a reply's params apart from the trailing prop pairs in response()
     * calls.
     */
    private static String[] p(String... params) {
        return params;
    }

    /**
     * The IDs are sorted so the assertions do not depend on the order the database returns.
     */
    private List<String> memberIDs(String groupID) {
        List<String> ids = new ArrayList<>();
        for (BAUser user : BADataHelper.loadGroupMembers(context, groupID)) {
            ids.add(user.getID());
        }
        Collections.sort(ids);
        return ids;
    }

    /**
     * Polls every 50 ms for up to 5 s. On timeout it returns quietly and leaves the following
     * assertions to fail.
     */
    private void waitForCall(String name) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!calls.contains(name) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
    }

    @Test
    public void responseGoesToTheManagerOfItsCode() {
        // Code 8 with status 1 reaches the login manager as onLoginFailed, and code 402 with
        // status 1 reaches the group manager as onExitGroup. Code 2 is claimed by neither, so
        // process returns false and nothing is recorded.
        assertTrue(cmd.process(response(8, 1, 1, p("7"))));
        assertTrue(cmd.process(response(402, 2, 1, p("9"))));
        assertFalse(cmd.process(response(2, 3, 0, p())));
        assertEquals(Arrays.asList("onLoginFailed", "onExitGroup"), calls);
        // The failure code comes from the reply's param "7" and is passed on as the integer 7.
        assertEquals(7, args.get(0)[0]);
    }

    @Test
    public void unansweredLoginEndsInLoginTimeOutAndAnsweredOneStays() throws Exception {
        // The first login is answered with a failure, using its own order number, so it is no
        // longer pending. The second login is never answered.
        login.login(new BALoginParams());
        cmd.process(response(8, sent.get(0).getCmdOrder(), 1, p("7")));
        login.login(new BALoginParams());
        calls.clear();
        args.clear();

        // The Robolectric clock is moved to 2000 ms short of TIME_OUT, and the real sleep gives
        // the background check time to run. Nothing may be reported yet.
        ShadowSystemClock.advanceBy(Duration.ofMillis(BACmdManager.TIME_OUT - 2000));
        Thread.sleep(1500);
        assertEquals(Collections.emptyList(), calls);

        // This brings the total advance to exactly TIME_OUT. The extra sleep after the first
        // report checks that only one onLoginFailed arrives, meaning the already-answered login is
        // not reported as timed out.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2000));
        waitForCall("onLoginFailed");
        Thread.sleep(1200);
        assertEquals(Collections.singletonList("onLoginFailed"), calls);
        assertEquals(BALoginInfo.LOGIN_TIME_OUT, args.get(0)[0]);
    }

    @Test
    public void failedSendComesBackOnce() {
        // The socket manager is never connected, so the send fails at once. The login failure is
        // already recorded when login returns.
        network = new BASocketManager();
        network.setEventListener(cmd);
        login.login(new BALoginParams());
        assertEquals(Collections.singletonList("onLoginFailed"), calls);
        assertEquals(BALoginInfo.LOGIN_TIME_OUT, args.get(0)[0]);

        // A lost connection reports every queued request again.
        cmd.onCmdSendFailed(sent.get(0));
        assertEquals(1, calls.size());
        assertEquals(BARequest.CMD_SENDFAILED, sent.get(0).getStatus());
    }

    @Test
    public void lastCmdTimeMovesWithReceivedCommandsOnly() {
        // Only one request is sent, and confirming that it was sent does not move the last-command
        // time off 0.
        group.getAllGroups();
        cmd.onCmdSendOK(sent.get(0));
        assertEquals(0, cmd.getLastCmdTime());

        long before = System.currentTimeMillis();
        // Any processed reply sets the time, even one whose order number, 77, matches no sent
        // request.
        cmd.process(response(113, 77, 0, p()));
        assertTrue(cmd.getLastCmdTime() >= before);
    }

    @Test
    public void groupNoticeChangesMembersAndIsAcked() {
        // The notice with first param EUA adds the users in "id;name|id;name" to g1. The ERA
        // notice removes u1. Each notice's ack value comes back as param 0 of a 604 request, one
        // per notice, in order.
        cmd.process(response(803, 5, 0, p("EUA", "g1"),
                "ssid", "s1", "ssid1_userinfos", "u1;Ann|u2;Bob", "ack", "a-1"));
        assertEquals(Arrays.asList("u1", "u2"), memberIDs("g1"));
        cmd.process(response(803, 6, 0, p("ERA", "g1"),
                "ssid", "s1", "ssid1_userinfos", "u1", "ack", "a-2"));
        assertEquals(Collections.singletonList("u2"), memberIDs("g1"));

        assertEquals(Arrays.asList("onGroupAddMembers", "onGroupRemoveMembers"), calls);
        assertEquals(2, sent.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(604, sent.get(i).getCmdCode());
            assertEquals("a-" + (i + 1), sent.get(i).getParam(0));
        }
    }

    @Test
    public void addMembersAnswerStoresTheUsersOfItsOwnRequestOnSuccessOnly() {
        // Two add requests are sent, for g2 and then g3. The reply to the g3 request arrives first
        // and fails with status 1. Only the successful g2 reply stores u9, but both replies reach
        // the listener. Replies are matched by order number, not by arrival order.
        BAUser u = new BAUser();
        u.setID("u9");
        u.setSsid("s1");
        group.addUserListToGroup("g2", Collections.singletonList(u));
        group.addUserListToGroup("g3", Collections.singletonList(u));
        cmd.process(response(417, sent.get(1).getCmdOrder(), 1, p("5")));
        cmd.process(response(417, sent.get(0).getCmdOrder(), 0, p("g2", "")));

        assertEquals(Collections.singletonList("u9"), memberIDs("g2"));
        assertEquals(Collections.emptyList(), memberIDs("g3"));
        assertEquals(Arrays.asList("onAddMembers", "onAddMembers"), calls);
    }

    @Test
    public void answersWithAPartEmptyMissingOrInAnotherEncodingParse() throws Exception {
        // A failure status makes isCorrect false, and missing params or content give empty lists
        // instead of exceptions. RCM takes the receivers from the Receive-Users prop. GOUI decodes
        // GBK-encoded content when the fileenc prop names GBK, so the name comes back unchanged.
        assertFalse(new BAResponseAORF(response(508, 1, 1, p("5"))).isCorrect());
        assertEquals(0, new BAResponseGGMF(response(412, 2, 0, p())).getShieldList().size());
        assertEquals(0, new BAResponseGSM(response(409, 3, 0, p("g1", "1"))).getUserList().size());
        assertEquals("1002", new BAResponseRCM(response(602, 4, 0, p("m1", "1001", "s1", "Ann", "0"),
                "MsgFlag", "0", "Receive-Users", "1002")).getMsg().getReceivers());
        BAResponse glt = response(400, 5, 0, p());
        glt.setContent("<groups><g s1=\"g1\" s2=\"Team\"></g></groups>");
        assertEquals("Team", new BAResponseGLT(glt).getGroupList().get(0).getName());
        BAResponse goui = response(816, 6, 0, p("0", "1", "2"), "IsChange", "1", "fileenc", "GBK");
        goui.setContent("<us><u s1=\"u1\" s2=\"张三\"></u></us>".getBytes("GBK"));
        assertEquals("张三", new BAResponseNTE_GOUI(goui).getUserList().get(0).getName());
    }
}
