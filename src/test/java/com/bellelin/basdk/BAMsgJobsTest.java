/*
 * Drives BAIM as the logged-in alice against one StubServer, while bob is a Peer on the same port
 * that sends raw requests and awaits replies by command number. Each test first calls BAHost.start
 * so BAIM and BAIMClient are rebuilt around a newly bound service, then logs alice in through
 * BASessionJobsTest.login. Broadcast receivers are registered before the call that triggers them,
 * and results are checked both in the broadcasts and in the rows BADataHelper reads back. Each
 * Peer sits in try-with-resources, so bob's connection closes when the test ends, and one server
 * serves every test of the class.
 */
package com.bellelin.basdk;

import static com.bellelin.basdk.BASessionJobsTest.await;
import static com.bellelin.basdk.BASessionJobsTest.login;
import static com.bellelin.basdk.BASessionJobsTest.params;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;

import com.bellelin.basdk.broadcast.BAActions;
import com.bellelin.basdk.btf.IMBTFFile;
import com.bellelin.basdk.btf.IMBTFManager;
import com.bellelin.basdk.btf.IMBTFText;
import com.bellelin.basdk.cmd.request.BARequestFUN;
import com.bellelin.basdk.cmd.request.BARequestMSG;
import com.bellelin.basdk.cmd.request.BARequestRCM;
import com.bellelin.basdk.cmd.request.BARequestSMR;
import com.bellelin.basdk.cmd.request.param.BAParamsFUN;
import com.bellelin.basdk.cmd.request.param.BAParamsMSG;
import com.bellelin.basdk.cmd.request.param.BAParamsRCM;
import com.bellelin.basdk.cmd.request.param.BAParamsSMR;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.cmd.response.BAResponseRCM;
import com.bellelin.basdk.data.BAAttach;
import com.bellelin.basdk.data.BACollect;
import com.bellelin.basdk.data.BAMessage;
import com.bellelin.basdk.data.BANormalMsg;
import com.bellelin.basdk.data.BARevokeMsg;
import com.bellelin.basdk.data.BAUser;
import com.bellelin.basdk.databases.BADataHelper;
import com.bellelin.basdk.service.BAMainService;
import com.bellelin.basdk.utilites.BAUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One-to-one messages, revoke and collect through BAIM as alice, against the
 * stub IM server; bob is a Peer.
 */
@RunWith(RobolectricTestRunner.class)
public class BAMsgJobsTest {

    /**
     * Started once before all tests and closed after them; its port is what both alice's login
     * params and every Peer connect to.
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
     * Opens a new connection and logs bob in, failing the test unless the login reply's status is
     * 0; callers close it through try-with-resources.
     */
    private static Peer bob() {
        Peer bob = new Peer(server.port);
        assertEquals(0, bob.login("bob", "bob123", "1").getHead().getCmdStatus());
        return bob;
    }

    /**
     * A minimal recipient with only ID and name set; the tests pass the bare ID 1002, and on bob's
     * side alice appears as the bare 1001.
     */
    private static BAUser user(String id, String name) {
        BAUser u = new BAUser();
        u.setID(id);
        u.setName(name);
        return u;
    }

    private static BAIM im() {
        return BAIM.getInstance();
    }

    /**
     * Reads the stored status; getNormalMsgByID returns null for an unknown ID (as the delete
     * check below relies on), so this throws unless the message was saved first.
     */
    private static int status(String msgID) {
        return BADataHelper.getNormalMsgByID(RuntimeEnvironment.getApplication(), msgID).getStatus();
    }

    /** bob takes the next new-message notice and fetches its message. */
    private static BANormalMsg fetch(Peer bob) {
        // Waits up to 5 seconds for the notice; its first param is the message ID that the RCM
        // request below asks for with flag 0.
        BAResponse nte = bob.await(800, 5000);
        assertNotNull(nte);
        BAParamsRCM p = new BAParamsRCM();
        p.setMsgID(nte.getParam(0));
        p.setFlag("0");
        bob.send(new BARequestRCM(p));
        // The reply awaited as 602 is parsed into the full message as the server holds it.
        return new BAResponseRCM(bob.await(602, 5000)).getMsg();
    }

    /** bob sends alice a message with this BTF body; returns its id. */
    private static String sendToAlice(Peer bob, String body) {
        // The receiver is alice's full ID; the fresh GUID becomes the message ID the tests later
        // match against alice's broadcasts and database.
        BAParamsMSG p = new BAParamsMSG();
        p.setRecvID("1001@bellelin.com");
        p.setRecvName("Alice Wang");
        p.setMsgID(BAUtil.newGuid());
        p.setMsgFlag("0");
        p.setSubject("from bob");
        p.setContentType("Text/Btf");
        p.setContent(body);
        bob.send(new BARequestMSG(p));
        // A 601 reply with status 0 shows the server accepted the message before the test looks
        // for it on alice's side.
        assertEquals(0, bob.await(601, 5000).getHead().getCmdStatus());
        return p.getMsgID();
    }

    /**
     * Wraps plain text as a one-item BTF XML body, the form both MSG requests and collects carry.
     */
    private static String text(String s) {
        IMBTFManager btf = new IMBTFManager();
        btf.addItem(new IMBTFText(s));
        return btf.toBTFXml();
    }

    /** How many times the service's new-message sound played. */
    private static int played(BAMainService service) {
        // Reaches through the service's private msgSound field to its SoundPool and then to the
        // Robolectric shadow's list of played sounds, so renaming either private field breaks this
        // helper.
        SoundPool pool = ReflectionHelpers.getField(ReflectionHelpers.getField(service, "msgSound"), "mSound");
        List<?> played = ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
        return played.size();
    }

    @Test
    public void textMessageIsSentAckedAndRead() {
        BAHost.start();
        login(params(server.port, "alice", "alice123"));
        try (Peer bob = bob()) {
            List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_ON_MESSAGE_SEND_OK,
                    BAActions.ACTION_ON_MESSAGE_SEND_ACKED, BAActions.ACTION_ON_MESSAGE_READ);

            // The subject "greeting" must reach bob unchanged; the flag checked below is whatever
            // this call encodes from its arguments.
            BAMessage msg = im().sendNormalMessage("hello bob", user("1002", "Bob Li"), true, "greeting");

            // SEND_OK must carry a positive message date, and the stored status is read only after
            // that broadcast so the server's reply has been handled.
            assertTrue(await(got, BAActions.ACTION_ON_MESSAGE_SEND_OK).getLongExtra(BAActions.EXTRA_KEY_MSG_DATE, 0) > 0);
            assertEquals(BAMessage.MSG_STATUS_SENDOK, status(msg.getId()));
            // bob's fetched copy must keep alice's message ID, subject and body, with the sender
            // given as 1001.
            BANormalMsg in = fetch(bob);
            assertEquals(msg.getId(), in.getId());
            assertEquals("greeting", in.getSubject());
            assertEquals(131072, in.getFlag());
            assertEquals("1001", in.getFromID());
            assertTrue(in.getBody().contains("hello bob"));
            await(got, BAActions.ACTION_ON_MESSAGE_SEND_ACKED);
            assertEquals(BAMessage.MSG_STATUS_SENDACKED, status(msg.getId()));

            // bob reports the message read with flag 0 and sender 1001; alice's side must then
            // broadcast READ and move the status from SENDACKED to RECEIVEACKED.
            BAParamsSMR read = new BAParamsSMR();
            read.setMsgID(msg.getId());
            read.setFlag("0");
            read.setSender("1001");
            bob.send(new BARequestSMR(read));

            assertEquals(0, bob.await(603, 5000).getHead().getCmdStatus());
            await(got, BAActions.ACTION_ON_MESSAGE_READ);
            assertEquals(BAMessage.MSG_STATUS_RECEIVEACKED, status(msg.getId()));
        }
    }

    @Test
    public void receivedMessageIsStoredWithItsAttachmentsPlaysTheSoundAndIsMarkedRead() {
        // The service is kept so played can count the sounds it plays.
        BAMainService service = BAHost.start();
        login(params(server.port, "alice", "alice123"));
        try (Peer bob = bob()) {
            List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_MSG_RECEIVED);
            IMBTFManager btf = new IMBTFManager();
            btf.addItem(new IMBTFText("see the plan"));
            // One text item and one file item; the file's ID field "plan.pdf;att-1" is stored so
            // that the attachment ID reads back as att-1, with its size 1234.
            btf.addItem(new IMBTFFile("plan.pdf", 1234, 3, "plan.pdf;att-1", "127.0.0.1:6667"));

            String id = sendToAlice(bob, btf.toBTFXml());

            assertEquals(id, await(got, BAActions.ACTION_MSG_RECEIVED).getStringExtra(BAActions.EXTRA_KEY_MSG_ID));
            BANormalMsg msg = BADataHelper.getNormalMsgByID(RuntimeEnvironment.getApplication(), id);
            assertEquals(BAMessage.MSG_DIRECTION_IN, msg.getDirection());
            assertEquals("Bob Li", msg.getFromName());
            List<BAAttach> attachs = BADataHelper.getAttachs(RuntimeEnvironment.getApplication(), id);
            // Both BTF items become attachment rows, the text item included, in the order they
            // appear in the body.
            assertEquals(2, attachs.size());
            assertEquals("see the plan", attachs.get(0).getName());
            assertEquals("att-1", attachs.get(1).getId());
            assertEquals(1234, attachs.get(1).getSize());
            // One received message must play the sound exactly once.
            assertEquals(1, played(service));
            // Receipt is acknowledged without any call from the test: bob gets an 801 whose params
            // are the message ID and alice's ID 1001.
            BAResponse acked = bob.await(801, 5000);
            assertEquals(id, acked.getParam(0));
            assertEquals("1001", acked.getParam(1));

            // bob must then get an 811 naming the message, while the local status is polled
            // because it changes asynchronously.
            assertEquals(BAIM.NO_ERR, im().setNormalMsgRead(msg));

            assertEquals(id, bob.await(811, 5000).getParam(0));
            assertTrue(BAHost.waitFor(() -> status(id) == BAMessage.MSG_STATUS_RECEIVEACKED, 5000));

            // Deleting must remove the message row together with its attachment rows.
            assertEquals(BAIM.NO_ERR, im().deleteMsgs(Collections.<BAMessage>singletonList(msg)));
            assertNull(BADataHelper.getNormalMsgByID(RuntimeEnvironment.getApplication(), id));
            assertTrue(BADataHelper.getAttachs(RuntimeEnvironment.getApplication(), id).isEmpty());
        }
    }

    @Test
    public void messageToAnOfflineUserArrivesThroughFetchOfflineMsg() {
        BAHost.start();   // alice's client of an earlier test is gone
        String id;
        // bob sends while alice is not logged in and his connection closes before she logs in, so
        // the message can reach her only through the offline fetch.
        try (Peer bob = bob()) {
            id = sendToAlice(bob, text("while you were away"));
        }
        login(params(server.port, "alice", "alice123"));
        List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_MSG_RECEIVED);

        // The receiver is registered after login and before the fetch, so the awaited broadcast
        // comes from the fetch.
        assertEquals(BAIM.NO_ERR, im().fetchOfflineMsg());

        assertEquals(id, await(got, BAActions.ACTION_MSG_RECEIVED).getStringExtra(BAActions.EXTRA_KEY_MSG_ID));
        assertEquals("Bob Li", BADataHelper.getNormalMsgByID(RuntimeEnvironment.getApplication(), id).getFromName());
    }

    @Test
    public void locationAndForwardedMessagesArriveWithTheirContent() {
        BAHost.start();
        login(params(server.port, "alice", "alice123"));
        try (Peer bob = bob()) {
            BAUser b = user("1002", "Bob Li");
            // The location text is the message content; bob must see it as the first attachment,
            // with type 5 and the same text as its name.
            BANormalMsg loc = im().createNormalLocMsg("39.9,116.4;Beijing", b, "I am here");
            // Saved first because this send overload takes only the message ID.
            im().saveMessage(loc);

            assertEquals(BAIM.NO_ERR, im().sendNormalMessage(loc.getId()));

            List<BAAttach> items = BAUtil.parseAttachFromMsg(fetch(bob));
            assertEquals(5, items.get(0).getType());
            assertEquals("39.9,116.4;Beijing", items.get(0).getName());

            // The forward reaches bob as a message with its own ID, the location message's body
            // and one stored attachment row.
            assertEquals(BAIM.NO_ERR, im().forwardMsg(loc, b));

            BANormalMsg fwd = fetch(bob);
            assertEquals(loc.getBody(), fwd.getBody());
            assertEquals(1, BADataHelper.getAttachs(RuntimeEnvironment.getApplication(), fwd.getId()).size());
        }
    }

    @Test
    public void attachmentIsSavedSentAndUpdated() throws Exception {
        BAHost.start();
        login(params(server.port, "alice", "alice123"));
        // A 321-byte temp file gives a known size to compare with the attachment bob receives.
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), new byte[321]);
        try (Peer bob = bob()) {
            BANormalMsg msg = im().createNormalMsg("", user("1002", "Bob Li"));
            // The attachment is created for msg with type 2, and both are saved before the message
            // is sent by ID.
            BAAttach attach = im().createAttach(msg, file.getPath(), 2);
            im().saveMessage(msg);
            im().saveAttach(attach);

            assertEquals(BAIM.NO_ERR, im().sendNormalMessage(msg.getId()));
            // The status is changed after the send; bob's copy must still describe the file by ID,
            // name and size, and the local row must hold status 4.
            attach.setStatus(4);
            im().updateAttachStatus(attach);

            BAAttach sent = BAUtil.parseAttachFromMsg(fetch(bob)).get(0);
            assertEquals(attach.getId(), sent.getId());
            assertEquals(file.getName(), sent.getName());
            assertEquals(321, sent.getSize());
            assertEquals(4, BADataHelper.getAttachByID(RuntimeEnvironment.getApplication(), attach.getId()).getStatus());
        }
    }

    @Test
    public void revokedMessageReachesTheReceiverAsANotice() {
        BAHost.start();
        login(params(server.port, "alice", "alice123"));
        try (Peer bob = bob()) {
            List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_ON_REVOKE_OK,
                    BAActions.ACTION_ON_REVOKE_NOTICE, BAActions.ACTION_MSG_RECEIVED);
            // Sent without the flag and without a subject; bob's notice confirms delivery before
            // the revoke.
            BAMessage mine = im().sendNormalMessage("oops", user("1002", "Bob Li"), false, null);
            assertNotNull(bob.await(800, 5000));
            BARevokeMsg revoke = new BARevokeMsg();
            revoke.setMsgId(mine.getId());

            assertEquals(BAIM.NO_ERR, im().revokeMsg(revoke));

            // A successful revoke gives status 1 in REVOKE_OK, and bob gets an 820 whose MsgID
            // property names the revoked message.
            assertEquals(1, await(got, BAActions.ACTION_ON_REVOKE_OK).getIntExtra(BAActions.EXTRA_KEY_REVOKE_STATUS, 0));
            assertEquals(mine.getId(), bob.await(820, 5000).getProp("MsgID"));

            // The other direction: bob revokes his own message with a FUN request after alice has
            // received it, and alice's side must broadcast REVOKE_NOTICE with that ID.
            String theirs = sendToAlice(bob, text("never mind"));
            await(got, BAActions.ACTION_MSG_RECEIVED);
            BAParamsFUN fun = new BAParamsFUN();
            fun.setMsgid(theirs);
            bob.send(new BARequestFUN(fun));

            Intent notice = await(got, BAActions.ACTION_ON_REVOKE_NOTICE);
            assertEquals(theirs, notice.getStringExtra(BAActions.EXTRA_KEY_REVOKE_MSG_ID));
        }
    }

    @Test
    public void onlyTheSenderRevokes() {
        BAHost.start();
        login(params(server.port, "alice", "alice123"));
        try (Peer bob = bob()) {
            List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_ON_REVOKE_OK, BAActions.ACTION_MSG_RECEIVED);
            String theirs = sendToAlice(bob, text("mine, not yours"));
            await(got, BAActions.ACTION_MSG_RECEIVED);
            BARevokeMsg revoke = new BARevokeMsg();
            revoke.setMsgId(theirs);

            // alice tries to revoke bob's message; the outcome still arrives as REVOKE_OK, but
            // with error code "2" and status 0, and bob gets no 820 within half a second.
            im().revokeMsg(revoke);

            Intent failed = await(got, BAActions.ACTION_ON_REVOKE_OK);
            assertEquals("2", failed.getStringExtra(BAActions.ACTION_ON_REVOKE_ERRCODE));
            assertEquals(0, failed.getIntExtra(BAActions.EXTRA_KEY_REVOKE_STATUS, -1));
            assertNull(bob.await(820, 500));
        }
    }

    @Test
    public void collectedMessageIsListedThenDeleted() {
        BAHost.start();
        login(params(server.port, "alice", "alice123"));
        List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_ON_COLLECT_OK, BAActions.ACTION_ON_GET_COLLECT_OK,
                BAActions.ACTION_ON_DELETE_COLLECT_OK);
        BACollect c = new BACollect();
        c.setSendID("1002");
        c.setSendName("Bob Li");
        c.setSource("msg-1");
        c.setContentType("Text/Btf");
        // The text holds XML special characters; the stored attachment name must read back exactly
        // as written here.
        c.setContent(text("keep <this> & that"));

        assertEquals(BAIM.NO_ERR, im().collectMsg(c));
        String id = await(got, BAActions.ACTION_ON_COLLECT_OK).getStringExtra(BAActions.EXTRA_KEY_COLLECT_ID);
        assertEquals(BAIM.NO_ERR, im().getCollectMsgList());

        Bundle list = await(got, BAActions.ACTION_ON_GET_COLLECT_OK).getBundleExtra(BAActions.EXTRA_KEY_COLLECT_BUNDLE);
        ArrayList<BACollect> collects = list.getParcelableArrayList(BAActions.EXTRA_KEY_COLLECT_LIST);
        assertEquals(1, collects.size());
        assertEquals(id, collects.get(0).getId());
        assertEquals(c.getContent(), collects.get(0).getContent());
        assertEquals("Bob Li", BADataHelper.getCollectById(RuntimeEnvironment.getApplication(), id).getSendName());
        assertEquals("keep <this> & that", BADataHelper.getAttachs(RuntimeEnvironment.getApplication(), id).get(0).getName());

        // Cleared so the next await takes the delete broadcast and not any leftover from the
        // earlier steps.
        got.clear();
        assertEquals(BAIM.NO_ERR, im().deleteCollectMsg(id));
        // The first delete gives error code 0, and the list is fetched again so the local collect
        // table is synced before it is checked for emptiness.
        assertEquals(0, await(got, BAActions.ACTION_ON_DELETE_COLLECT_OK).getIntExtra(BAActions.EXTRA_KEY_DELETE_COLLECT_ERRCODE, -1));
        im().getCollectMsgList();
        await(got, BAActions.ACTION_ON_GET_COLLECT_OK);
        assertTrue(BADataHelper.getAllCollects(RuntimeEnvironment.getApplication()).isEmpty());

        got.clear();
        im().deleteCollectMsg(id);
        // Deleting the same ID a second time gives error code 3.
        assertEquals(3, await(got, BAActions.ACTION_ON_DELETE_COLLECT_OK).getIntExtra(BAActions.EXTRA_KEY_DELETE_COLLECT_ERRCODE, -1));
    }

    @Test
    public void sendingWhileOfflineMarksTheMessageFailed() {
        BAHost.start();
        login(params(server.port, "alice", "alice123"));
        BANormalMsg msg = im().createNormalMsg("later", user("1002", "Bob Li"));
        im().saveMessage(msg);
        List<Intent> out = BAHost.catchBroadcasts(BAActions.ACTION_ACTIVE_LOGOUT);
        // ACTIVE_LOGOUT is awaited so the send below runs with alice offline; it must return
        // ERR_USER_OFFLINE and mark the saved message SENDFAILED.
        im().logout();
        await(out, BAActions.ACTION_ACTIVE_LOGOUT);

        assertEquals(BAIM.ERR_USER_OFFLINE, im().sendNormalMessage(msg.getId()));

        assertEquals(BAMessage.MSG_STATUS_SENDFAILED, status(msg.getId()));
    }

    @Test
    public void dontRemindAndTheSoundSettingSilenceTheSound() {
        BAMainService service = BAHost.start();
        login(params(server.port, "alice", "alice123"));
        try (Peer bob = bob()) {
            List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_MSG_RECEIVED);
            // Dont-remind for sender 1002 alone must silence the sound for his message.
            assertEquals(BAIM.NO_ERR, im().setDontRemind("1002", true));

            sendToAlice(bob, text("psst"));
            await(got, BAActions.ACTION_MSG_RECEIVED);
            assertEquals(0, played(service));

            im().setDontRemind(null, true);
            // With the sound setting turned off (the setter returns 0 and the getter reads false),
            // the next message must still play nothing.
            assertEquals(0, im().setSoundConfig(false));
            got.clear();
            sendToAlice(bob, text("psst again"));
            await(got, BAActions.ACTION_MSG_RECEIVED);
            assertEquals(0, played(service));
            assertFalse(im().getSoundConfig());
        }
    }
}
