/*
 * Drives BAIM as alice against a StubServer that is started once for the class and closed after
 * it, while Peer connections log in as bob and carol on platform 1. Before each test the ring set
 * is cleared, BAHost starts, and alice logs in, with a wait until login info exists. Outgoing
 * calls, hangups, meetings, AV data and custom commands are checked by the command codes and
 * params each peer receives. Incoming traffic is checked through broadcasts caught by BAHost and
 * rows read back with BADataHelper. The Ring shadow records looping SoundPool plays, so tests can
 * see whether a call starts or stops ringing.
 */
package com.bellelin.basdk;

import static com.bellelin.basdk.BASessionJobsTest.await;
import static com.bellelin.basdk.BASessionJobsTest.login;
import static com.bellelin.basdk.BASessionJobsTest.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.SoundPool;
import android.os.Bundle;

import com.bellelin.basdk.broadcast.BAActions;
import com.bellelin.basdk.cmd.request.BARequestAV_MEETING;
import com.bellelin.basdk.cmd.request.BARequestSREQ;
import com.bellelin.basdk.cmd.request.BARequestSRET;
import com.bellelin.basdk.cmd.request.param.BAParamsAV_Meeting;
import com.bellelin.basdk.cmd.request.param.BAParamsSREQ;
import com.bellelin.basdk.cmd.request.param.BAParamsSRET;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.data.BAAVCmd;
import com.bellelin.basdk.data.BAAttach;
import com.bellelin.basdk.data.BANormalMsg;
import com.bellelin.basdk.data.BAUser;
import com.bellelin.basdk.databases.BADataHelper;
import com.bellelin.basdk.databases.BAProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Call signalling, custom commands and notification settings through BAIM (alice, platform 5)
 * against the stub IM server; bob and carol are Peers on platform 1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BAAVJobsTest.Ring.class)
public class BAAVJobsTest {

    /** The sound pools playing a loop (a ring) and not released since. */
    @Implements(SoundPool.class)
    public static class Ring extends ShadowSoundPool {
        /**
         * A concurrent set, so the test's waitFor polling can read it while plays and releases add
         * and remove pools from whatever thread makes those calls.
         */
        static final Set<SoundPool> ringing = ConcurrentHashMap.newKeySet();
        /**
         * The SoundPool this shadow belongs to, used as the key in the ring set.
         */
        @RealObject
        private SoundPool pool;

        /**
         * In SoundPool a loop of -1 repeats without end, so only endless plays count as ringing;
         * one-shot sounds are played but not recorded.
         */
        @Implementation
        protected int play(int soundID, float left, float right, int priority, int loop, float rate) {
            if (loop == -1) {
                ringing.add(pool);
            }
            // Returns a nonzero stream ID, because the real play returns 0 when it fails.
            return 1;
        }

        /**
         * Only release takes a pool out of the set, so the ring counts as stopped only when the
         * pool is released, not merely when a stream is stopped.
         */
        @Implementation
        protected void release() {
            ringing.remove(pool);
        }
    }

    /**
     * Shared by every test in the class, so server-side state such as pending messages can carry
     * from one test to the next.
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
     * The ring set is static and outlives each test, so it is emptied first. Login is
     * asynchronous, so the method then waits up to 5 seconds for login info and fails if it never
     * appears.
     */
    @Before
    public void aliceLogsIn() {
        Ring.ringing.clear();
        BAHost.start();
        login(params(server.port, "alice", "alice123"));
        assertTrue(BAHost.waitFor(() -> BAIM.getInstance().getLoginInfo() != null, 5000));
    }

    /**
     * The Robolectric application, which gives BADataHelper and the content resolver their
     * context.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A user as the org sync stores it (the String forms look the users up). */
    private static BAUser user(String id, String name) {
        BAUser u = new BAUser();
        u.setID(id);
        u.setName(name);
        u.setSsid("bellelin.com");
        BADataHelper.insertUserInfo(app(), u);
        return u;
    }

    /**
     * Each peer's password is the account name followed by "123", and it logs in on platform "1".
     * A nonzero status in the login answer fails the test at once.
     */
    private static Peer peer(String account) {
        Peer p = new Peer(server.port);
        assertEquals(0, p.login(account, account + "123", "1").getHead().getCmdStatus());
        return p;
    }

    /**
     * Waits up to 10 seconds for a command with this code, and fails with the code in the message
     * when none arrives.
     */
    private static BAResponse awaitPeer(Peer p, int code) {
        BAResponse res = p.await(code, 10000);
        assertNotNull("peer got no " + code, res);
        return res;
    }

    /** bob calls (SREQ) from his peer, as the SDK builds it. */
    private static void bobCalls(Peer bob, String guid) {
        BAParamsSREQ p = new BAParamsSREQ();
        p.setCmdName(BAAVCmd.CMD_NAME_AUDIO_REQ);
        p.setGuid(guid);
        p.setReceiveSSID("bellelin.com");
        p.setReceiveID("1001");
        p.setSubject("call");
        p.setContentType("Text/Text");
        p.setContent("room 7");
        bob.send(new BARequestSREQ(p));
    }

    /**
     * Waits for a broadcast with this action and unpacks the BAAVCmd parcelled into it.
     */
    private static BAAVCmd received(List<Intent> got, String action) {
        return await(got, action).getParcelableExtra(BAActions.EXTRA_KEY_AV_CALL_CMD);
    }

    /**
     * Tests both directions: alice calls bob and gets his reply, then bob calls alice and gets
     * hers.
     */
    @Test
    public void aCallReachesTheCalleeAndItsReplyTheCaller() {
        user("1001", "Alice Wang");
        user("1002", "Bob Li");
        try (Peer bob = peer("bob")) {
            List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_ON_AV_CALL_RECEIVED, BAActions.ACTION_ON_AV_CALL_REPLIED);

            BAAVCmd call = BAIM.getInstance().doAVCall("1002", true, "call", "room 9");

            assertNotNull(call);
            BAResponse sreq = awaitPeer(bob, 822);
            // The SREQ head params, in order: command name (the video flag gives VideoReq), guid,
            // SSID, sender id, sender name taken from the user row, and the sender's platform, 5.
            List<String> head = Arrays.asList("VideoReq", call.getGuid(), "bellelin.com", "1001", "Alice Wang", "5");
            for (int i = 0; i < head.size(); i++) {
                assertEquals(head.get(i), sreq.getParam(i));
            }
            assertEquals("room 9", sreq.getContent());
            BAParamsSRET p = new BAParamsSRET();   // bob agrees, as replyAVCall builds it
            p.setCmdName("VideoReq");
            p.setGuid(call.getGuid());
            p.setReceiveSSID("bellelin.com");
            p.setReceiveID("1001");
            // Param 5 of the request is alice's platform, so the reply is addressed back to that
            // platform.
            p.setReceivePlatForm(sreq.getParam(5));
            p.setnReturn(BAAVCmd.CMD_REPLY_AGREE + "");
            p.setReason("ok");
            bob.send(new BARequestSRET(p));
            BAAVCmd reply = received(got, BAActions.ACTION_ON_AV_CALL_REPLIED);
            assertEquals(call.getGuid(), reply.getGuid());
            assertEquals("1002", reply.getSendID());
            assertEquals(BAAVCmd.CMD_REPLY_AGREE, reply.getnReturn());

            // The second call carries guid g-2, and the busy reply to it must echo that guid,
            // which separates it from alice's own call above.
            bobCalls(bob, "g-2");
            BAAVCmd in = received(got, BAActions.ACTION_ON_AV_CALL_RECEIVED);
            assertEquals(BAAVCmd.CMD_NAME_AUDIO_REQ, in.getCmdName());
            assertEquals("Bob Li", in.getSendName());
            assertEquals("room 7", in.getBody());
            // The 823 answer carries the guid at param 1 and the reply code at param 7, which is
            // read back as an int.
            assertEquals(BAIM.NO_ERR, BAIM.getInstance().replyAVCall(in, "1002", false, "busy", BAAVCmd.CMD_REPLY_BUSY));
            BAResponse sret = awaitPeer(bob, 823);
            assertEquals("g-2", sret.getParam(1));
            assertEquals(BAAVCmd.CMD_REPLY_BUSY, sret.getParamToInt(7));
        }
    }

    /**
     * Tests that a comma-separated receiver list fans out into one 822 per user. With the video
     * flag false the hangup uses the audio end command.
     */
    @Test
    public void aHangupReachesEachPeer() {
        user("1001", "Alice Wang");
        user("1002", "Bob Li");
        user("1003", "Carol Zhang");
        try (Peer bob = peer("bob"); Peer carol = peer("carol")) {
            assertNotNull(BAIM.getInstance().doAVHangup("g-3", "1002,1003", false, "end", "bye"));

            for (Peer p : Arrays.asList(bob, carol)) {
                BAResponse end = awaitPeer(p, 822);
                assertEquals(BAAVCmd.CMD_NAME_AUDIO_END, end.getParam(0));
                assertEquals("g-3", end.getParam(1));
            }
        }
    }

    /**
     * Tests that both invitees receive an 825 with the same guid. Receive-Users joins "id;name"
     * pairs with "|", while the stored meeting keeps the ids as a list with a comma after each,
     * for example "1002,1003,".
     */
    @Test
    public void aMeetingRequestReachesBothInviteesAndIsStored() {
        BAUser bobUser = user("1002", "Bob Li");
        BAUser carolUser = user("1003", "Carol Zhang");
        try (Peer bob = peer("bob"); Peer carol = peer("carol")) {
            BAAVCmd meeting = BAIM.getInstance().sendAVMeetingRequest(Arrays.asList(bobUser, carolUser),
                    "weekly", 1700000000000L, "agenda", BAAVCmd.CMD_NAME_MEET_REQ, 6);

            assertNotNull(meeting);
            for (Peer p : Arrays.asList(bob, carol)) {
                BAResponse nte = awaitPeer(p, 825);
                assertEquals(meeting.getGuid(), nte.getParam(1));
                assertEquals("1002;Bob Li|1003;Carol Zhang", nte.getProp("Receive-Users"));
                assertEquals("agenda", nte.getContent());
            }
            assertEquals("1002,1003,", BADataHelper.getMeetingByID(app(), meeting.getGuid()).getReceiverID());
        }
    }

    /**
     * Tests that bob's meeting request for alice is stored with receiver id "1001," (note the
     * trailing comma). Inviting carol to it sends her an 825 whose param 3 is alice, and the
     * stored receiver id becomes "1003".
     */
    @Test
    public void aMeetingReceivedIsStoredAndMoreAreInvited() {
        BAUser alice = user("1001", "Alice Wang");
        user("1003", "Carol Zhang");
        try (Peer bob = peer("bob"); Peer carol = peer("carol")) {
            List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_ON_AV_MEETING_RECEIVED);
            BAParamsAV_Meeting m = new BAParamsAV_Meeting();
            m.setCmdName(BAAVCmd.CMD_NAME_MEET_REQ);
            m.setGuid("g-6");
            m.setSubject("review");
            m.setBody("agenda");
            m.setUsers(Collections.singletonList(alice));
            bob.send(new BARequestAV_MEETING(m));

            BAAVCmd in = received(got, BAActions.ACTION_ON_AV_MEETING_RECEIVED);
            assertEquals("1002", in.getSendID());
            assertEquals("1001,", in.getReceiverID());
            assertNotNull(BADataHelper.getMeetingByID(app(), "g-6"));
            assertNotNull(BAIM.getInstance().inviteAVMeetingRequest("1003", in, 1700000000000L));

            BAResponse nte = awaitPeer(carol, 825);
            assertEquals("g-6", nte.getParam(1));
            assertEquals("1001", nte.getParam(3));
            assertEquals("1003", BADataHelper.getMeetingByID(app(), "g-6").getReceiverID());
        }
    }

    /**
     * Tests that the 830 names the sender through its user and platform props, with the passed
     * text as the body.
     */
    @Test
    public void sendAVReachesTheUser() {
        try (Peer bob = peer("bob")) {
            assertEquals(BAIM.NO_ERR, BAIM.getInstance().sendAV("1002", "bellelin.com", "1", "sdp"));

            BAResponse av = awaitPeer(bob, 830);
            assertEquals("1001", av.getProp("user"));
            assertEquals("5", av.getProp("platform"));
            assertEquals("sdp", av.getContent());
        }
    }

    /**
     * Needs no peer and no server round trip. The stored message and its single attach are read
     * back by the id that saveAVCallMsg returns.
     */
    @Test
    public void theCallMessageIsStored() {
        user("1002", "Bob Li");

        BANormalMsg msg = BAIM.getInstance().saveAVCallMsg("1002", true, true, "00:42", "call");

        BANormalMsg stored = BADataHelper.getNormalMsgByID(app(), msg.getId());
        assertEquals("1002", stored.getReceivers());
        assertEquals("1001", stored.getFromID());
        List<BAAttach> attachs = BADataHelper.getAttachs(app(), msg.getId());
        assertEquals(1, attachs.size());
        // The "00:42" argument becomes the name of the one attach, and the attach's type is 10004.
        assertEquals(10004, attachs.get(0).getType());
        assertEquals("00:42", attachs.get(0).getName());
    }

    /**
     * The custom command travels to the stub server and back to alice. The test checks that a
     * param containing a space, the props (delivered as a Bundle) and the body all survive the
     * trip, and that the error code is 0.
     */
    @Test
    public void aCustomCommandComesBackWithItsParamsAndProps() {
        List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_KEY_CUSTOM_CMD);

        assertEquals(BAIM.NO_ERR, BAIM.getInstance().sendCustomCMD((short) 0x7101, Arrays.asList("1002", "x y"),
                Collections.singletonMap("topic", "top news"), "payload"));

        Intent back = await(got, BAActions.ACTION_KEY_CUSTOM_CMD);
        assertEquals(0, back.getIntExtra(BAActions.ACTION_CUSTOM_CMD_ERRCODE, -1));
        assertEquals(Arrays.asList("1002", "x y"), back.getStringArrayListExtra(BAActions.ACTION_CUSTOM_CMD_PARAMS));
        Bundle props = back.getBundleExtra(BAActions.ACTION_CUSTOM_CMD_PROPS_BUNDLE);
        assertEquals("top news", props.getString("topic"));
        assertEquals("payload", back.getStringExtra(BAActions.ACTION_CUSTOM_CMD_BODY));
    }

    /**
     * Code 0 is refused with ERR_PARAM_ILLEGAL, here with null params and props.
     */
    @Test
    public void aCustomCommandNeedsACode() {
        assertEquals(BAIM.ERR_PARAM_ILLEGAL, BAIM.getInstance().sendCustomCMD((short) 0, null, null, ""));
    }

    /**
     * Tests the ring from start to stop, then the config setters. Each setter returns 0, its
     * getter reflects the new value, and sound and earphone are stored in the Config table as "0"
     * and "1". With sound off, a second call must start no looping play.
     */
    @Test
    public void theRingStopsAndSoundOffIsStoredAndSilencesTheNextCall() {
        try (Peer bob = peer("bob")) {
            List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_ON_AV_CALL_RECEIVED);
            bobCalls(bob, "g-4");
            await(got, BAActions.ACTION_ON_AV_CALL_RECEIVED);
            // The ring may start after the broadcast arrives, so the test polls for it for up to 5
            // seconds.
            assertTrue(BAHost.waitFor(() -> !Ring.ringing.isEmpty(), 5000));

            BAIM.getInstance().stopNotic();
            // Checked at once with no wait, so stopNotic has to release the pool before it
            // returns.
            assertTrue(Ring.ringing.isEmpty());

            assertEquals(0, BAIM.getInstance().setSoundConfig(false));
            assertEquals(0, BAIM.getInstance().setVibrateConfig(false));
            assertEquals(0, BAIM.getInstance().setEarphoneConfig(true));
            assertFalse(BAIM.getInstance().getSoundConfig());
            assertFalse(BAIM.getInstance().getVibrateConfig());
            assertTrue(BAIM.getInstance().getEarphoneConfig());
            assertEquals("0", configRow("sound"));
            assertEquals("1", configRow("earphone"));
            // Clearing the list makes the next await match the g-5 broadcast and not the earlier
            // g-4 one.
            got.clear();
            bobCalls(bob, "g-5");
            await(got, BAActions.ACTION_ON_AV_CALL_RECEIVED);
            // waitFor returns false when it times out, so this checks that no looping play starts
            // within 1 second.
            assertFalse(BAHost.waitFor(() -> !Ring.ringing.isEmpty(), 1000));
        }
    }

    /**
     * Reads CONFIG_VALUES from the first Config row with this CONFIG_NAME, and fails when no such
     * row exists.
     */
    private static String configRow(String name) {
        try (Cursor c = app().getContentResolver().query(BAProvider.Config.CONTENT_URI, BAProvider.Config.Projection,
                "CONFIG_NAME=?", new String[]{name}, null)) {
            assertTrue(c.moveToFirst());
            return c.getString(c.getColumnIndex("CONFIG_VALUES"));
        }
    }
}
