/*
 * Drives BAIM as alice against a StubServer started once for the class, while Peer connections act
 * as bob, carol, or a second alice session, logged in on platform 1. Each test calls loginAlice
 * itself, so one test can have an invitation queued and its broadcast catcher registered before
 * alice logs in. Peers send raw requests through invite, answer and list and wait for the matching
 * answers (507, 508, 500). notice and find pick 819 notices out of a peer's received list by their
 * type in param 0. The app side is checked through caught broadcasts and BADataHelper rows.
 * refresh reloads friends from the server, to show that the local rows match the server's state
 * after each change.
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

import android.content.Context;
import android.content.Intent;

import com.bellelin.basdk.broadcast.BAActions;
import com.bellelin.basdk.cmd.request.BARequestAORF;
import com.bellelin.basdk.cmd.request.BARequestCGR;
import com.bellelin.basdk.cmd.request.BARequestDF;
import com.bellelin.basdk.cmd.request.BARequestDLG;
import com.bellelin.basdk.cmd.request.BARequestGUL;
import com.bellelin.basdk.cmd.request.BARequestIF;
import com.bellelin.basdk.cmd.request.BARequestRNG;
import com.bellelin.basdk.cmd.request.param.BAParamsAORF;
import com.bellelin.basdk.cmd.request.param.BAParamsCGR;
import com.bellelin.basdk.cmd.request.param.BAParamsDF;
import com.bellelin.basdk.cmd.request.param.BAParamsDLG;
import com.bellelin.basdk.cmd.request.param.BAParamsGUL;
import com.bellelin.basdk.cmd.request.param.BAParamsIF;
import com.bellelin.basdk.cmd.request.param.BAParamsRNG;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.cmd.response.BAResponseGUL;
import com.bellelin.basdk.data.BAFriendInvitation;
import com.bellelin.basdk.data.BAFriendMsg;
import com.bellelin.basdk.data.BARelation;
import com.bellelin.basdk.databases.BADataHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Friends and friend groupings through BAIM as alice against the stub server; the
 * other user is a Peer. Every test leaves bob no friend of alice (carol may stay one).
 */
@RunWith(RobolectricTestRunner.class)
public class BAFriendJobsTest {

    /**
     * One server serves every test, so friend relations carry over between tests; this is why
     * every test must end with bob not alice's friend.
     */
    private static StubServer server;
    /**
     * The Robolectric application, used for every BADataHelper query.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /**
     * BAHost must start before login. The login result has to be the OK broadcast, or the test
     * stops here.
     */
    private static void loginAlice() {
        BAHost.start();
        assertEquals(BAActions.ACTION_LOGIN_OK, login(params(server.port, "alice", "alice123")).getAction());
    }

    /**
     * The password is passed explicitly, so the same helper can open a second alice session.
     */
    private static Peer peer(String account, String password) {
        Peer p = new Peer(server.port);
        assertEquals(0, p.login(account, password, "1").getHead().getCmdStatus());
        return p;
    }

    /** The first 819 notice of this type the peer got, waiting for it. */
    private static BAResponse notice(Peer p, String type) {
        BAHost.waitFor(() -> find(p, type) != null, 10000);
        BAResponse n = find(p, type);
        assertNotNull(type, n);
        p.got.remove(n);
        return n;
    }

    /**
     * Scans in arrival order and returns the earliest 819 whose param 0 equals the type, or null
     * when none has arrived.
     */
    private static BAResponse find(Peer p, String type) {
        for (BAResponse r : p.got) {
            if (r.getCmdCode() == 819 && type.equals(r.getParam(0))) {
                return r;
            }
        }
        return null;
    }

    /**
     * nanoTime gives each invitation a distinct gID. Name, group and description are left empty.
     * The method returns the 507 answer, or whatever await gives when nothing arrives within 10
     * seconds.
     */
    private static BAResponse invite(Peer p, String userID) {
        BAParamsIF param = new BAParamsIF();
        param.setgID("inv-" + System.nanoTime());
        param.setUserID(userID);
        param.setUserName("");
        param.setGroupID("");
        param.setDesc("");
        p.send(new BARequestIF(param));
        return p.await(507, 10000);
    }

    /**
     * Answers the invitation from inviterID: status 0 accepts, and the tests pass TYPE_REFUSE to
     * refuse. Returns the 508 answer.
     */
    private static BAResponse answer(Peer p, String inviterID, int status) {
        BAParamsAORF param = new BAParamsAORF();
        param.setUserId(inviterID);
        param.setInvitedGroupId("");
        param.setReplyStatus(status);
        p.send(new BARequestAORF(param));
        return p.await(508, 10000);
    }

    /** GUL for the peer's user: flag 1 the whole list, 0 what changed after syncID. */
    private static BAResponseGUL list(Peer p, String flag, String syncID) {
        BAParamsGUL param = new BAParamsGUL();
        param.setFlag(flag);
        param.setSyncID(syncID);
        p.send(new BARequestGUL(param));
        return new BAResponseGUL(p.await(500, 10000));
    }

    /** The friends the server lists for the peer's user. */
    private static List<String> friendsOf(Peer p) {
        List<String> ids = new ArrayList<>();
        for (BARelation r : list(p, "1", "").getRelationList()) {
            ids.add(r.getChildID());
        }
        return ids;
    }

    /**
     * Reads alice's local rows only, not the server's.
     */
    private boolean isFriend(String userID) {
        return BADataHelper.isFriend(app, userID);
    }

    /** alice invites the peer's user, who accepts; alice hears NIVR. */
    private void befriend(Peer p, String userID, List<Intent> got) {
        assertEquals(BAIM.NO_ERR, BAIM.getInstance().inviteFriend(userID, "", "", "hi"));
        notice(p, "NIVU");
        assertEquals(0, answer(p, "1001", 0).getHead().getCmdStatus());
        assertEquals(0, await(got, BAActions.ACTION_INVITE_FRIEND_NIVR).getIntExtra(BAActions.EXTRA_KEY_REPLY_STATUS, -1));
    }

    /**
     * Tests that carol's invitation reaches alice as a broadcast and a TYPE_NORMAL row, and that
     * alice's allow, built from that row, makes both sides friends. Afterwards getAllFriends
     * places 1003 in the default grouping "".
     */
    @Test
    public void acceptedInvitationMakesBothFriends() {
        loginAlice();
        List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_INVITE_FRIEND_NOTICE, BAActions.ACTION_ALLOW_OR_REFUSE_INVITE,
                BAActions.ACTION_GET_ALL_FRIENDS_DONE);
        try (Peer carol = peer("carol", "carol123")) {
            assertEquals(0, invite(carol, "1001").getHead().getCmdStatus());

            assertEquals("1003", await(got, BAActions.ACTION_INVITE_FRIEND_NOTICE).getStringExtra(BAActions.EXTRA_KEY_FRIEND_ID));
            // Assumes the newest invitation is the first row returned.
            BAFriendInvitation row = BADataHelper.getAllFriendInvitation(app).get(0);
            assertEquals("1003", row.getUserId());
            assertEquals(BAFriendInvitation.TYPE_NORMAL, row.getStatus());
            BAFriendMsg msg = new BAFriendMsg();
            msg.setGid(row.getInviteId());
            msg.setUserId(row.getUserId());
            msg.setUserName(row.getUserName());
            msg.setGroupId(row.getGroupId());
            msg.setInvitedGroupId("");
            msg.setReplyState(BAFriendInvitation.TYPE_ALLOW);
            assertEquals(BAIM.NO_ERR, BAIM.getInstance().allowOrRefuseInvite(msg));

            assertEquals(0, await(got, BAActions.ACTION_ALLOW_OR_REFUSE_INVITE).getIntExtra(BAActions.EXTRA_KEY_REPLY_STATUS, -1));
            assertEquals(BAFriendInvitation.TYPE_ALLOW, BADataHelper.getAllFriendInvitation(app).get(0).getStatus());
            assertTrue(isFriend("1003"));
            // Param 2 of carol's NIVR is the id of the user who answered, and ReplyStatus 0 is the
            // acceptance.
            BAResponse nivr = notice(carol, "NIVR");
            assertEquals("1001", nivr.getParam(2));
            assertEquals("0", nivr.getProp("ReplyStatus"));
            assertTrue(friendsOf(carol).contains("1001"));

            assertEquals(BAIM.NO_ERR, BAIM.getInstance().getAllFriends());
            await(got, BAActions.ACTION_GET_ALL_FRIENDS_DONE);
            assertTrue(BADataHelper.getFriendIdsByGroupingID(app, "").contains("1003"));
        }
    }

    /**
     * Tests that bob's refusal reaches alice with status 1 and leaves neither side a friend, and
     * that a second answer to the same invitation gets status 1 from the server.
     */
    @Test
    public void refusedInvitationMakesNoFriends() {
        loginAlice();
        List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_INVITE_FRIEND, BAActions.ACTION_INVITE_FRIEND_NIVR);
        try (Peer bob = peer("bob", "bob123")) {
            assertEquals(BAIM.NO_ERR, BAIM.getInstance().inviteFriend("1002", "Bob Li", "", "hi"));

            // The send is confirmed by the ACTION_INVITE_FRIEND broadcast, which carries the
            // invited user's id.
            assertEquals("1002", await(got, BAActions.ACTION_INVITE_FRIEND).getStringExtra(BAActions.EXTRA_KEY_FRIEND_ID));
            BAResponse nivu = notice(bob, "NIVU");
            assertEquals("1001", nivu.getParam(2));
            assertEquals("hi", nivu.getProp("Desc"));
            assertEquals(0, answer(bob, "1001", BAFriendInvitation.TYPE_REFUSE).getHead().getCmdStatus());

            assertEquals(1, await(got, BAActions.ACTION_INVITE_FRIEND_NIVR).getIntExtra(BAActions.EXTRA_KEY_REPLY_STATUS, -1));
            assertFalse(isFriend("1002"));
            assertFalse(friendsOf(bob).contains("1001"));
            // answered once: nothing left to accept
            assertEquals(1, answer(bob, "1001", 0).getHead().getCmdStatus());
        }
    }

    /**
     * Tests deletion after a full befriend. alice gets the delete broadcast and loses the local
     * row, bob gets an NREM whose param 1 is alice, and the server's list for bob no longer has
     * alice.
     */
    @Test
    public void deletingAFriendRemovesTheRelationOnBothSides() {
        loginAlice();
        List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_INVITE_FRIEND_NIVR, BAActions.ACTION_DELETE_FRIEND);
        try (Peer bob = peer("bob", "bob123")) {
            befriend(bob, "1002", got);
            assertTrue(isFriend("1002"));
            assertTrue(friendsOf(bob).contains("1001"));

            assertEquals(BAIM.NO_ERR, BAIM.getInstance().deleteFriend("1002", "Bob Li", ""));

            assertEquals("1002", await(got, BAActions.ACTION_DELETE_FRIEND).getStringExtra(BAActions.EXTRA_KEY_FRIEND_ID));
            assertFalse(isFriend("1002"));
            assertEquals("1001", notice(bob, "NREM").getParam(1));
            assertFalse(friendsOf(bob).contains("1001"));
        }
    }

    /**
     * Runs a grouping through its whole life with a second alice session ("desktop") listening.
     * NEG carries the name in param 1, REG the new name in param 2, and RIG the grouping id in
     * param 1. After each step refresh reloads from the server and repeats the local check, so the
     * server must hold the same state.
     */
    @Test
    public void groupingIsCreatedRenamedFilledEmptiedAndDeleted() {
        loginAlice();
        List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_INVITE_FRIEND_NIVR, BAActions.ACTION_ON_FRIEND_GROUPING_CREATE_OK,
                BAActions.ACTION_ON_RENAME_FRIEND_GROUPING_OK, BAActions.ACTION_ON_ADD_FRIEND_TO_GROUPING_OK,
                BAActions.ACTION_ON_MOVE_FRIEND_TO_OTHER_GROUPING_OK, BAActions.ACTION_ON_DELETE_FRIEND_GROUPING_OK,
                BAActions.ACTION_GET_ALL_FRIENDS_DONE);
        // carol is the only member, so each membership check can compare the whole list.
        List<String> carolOnly = Collections.singletonList("1003");
        try (Peer carol = peer("carol", "carol123"); Peer desktop = peer("alice", "alice123")) {
            befriend(carol, "1003", got);
            BAIM im = BAIM.getInstance();

            assertEquals(BAIM.NO_ERR, im.createFriendGrouping("Team"));
            String gid = await(got, BAActions.ACTION_ON_FRIEND_GROUPING_CREATE_OK).getStringExtra(BAActions.EXTRA_KEY_GROUPING_ID);
            assertEquals("Team", notice(desktop, "NEG").getParam(1));
            refresh(got);
            assertEquals("Team", BADataHelper.getFriendGroupingByID(app, gid).getName());

            assertEquals(BAIM.NO_ERR, im.renameFriendGrouping(gid, "Crew"));
            await(got, BAActions.ACTION_ON_RENAME_FRIEND_GROUPING_OK);
            assertEquals("Crew", BADataHelper.getFriendGroupingByID(app, gid).getName());
            assertEquals("Crew", notice(desktop, "REG").getParam(2));
            refresh(got);
            assertEquals("Crew", BADataHelper.getFriendGroupingByID(app, gid).getName());

            assertEquals(BAIM.NO_ERR, im.addFriendToGrouping(gid, carolOnly));
            await(got, BAActions.ACTION_ON_ADD_FRIEND_TO_GROUPING_OK);
            assertEquals(carolOnly, BADataHelper.getFriendIdsByGroupingID(app, gid));
            refresh(got);
            assertEquals(carolOnly, BADataHelper.getFriendIdsByGroupingID(app, gid));

            // Moving to "" sends carol back to the default grouping. The OK broadcast lists the
            // moved user ids, and after the move the grouping must be empty both locally and on
            // the server.
            assertEquals(BAIM.NO_ERR, im.moveFiendToOtherGrouping(gid, "", carolOnly));
            assertEquals(carolOnly, await(got, BAActions.ACTION_ON_MOVE_FRIEND_TO_OTHER_GROUPING_OK)
                    .getStringArrayListExtra(BAActions.EXTRA_KEY_USER_ID_LIST));
            assertTrue(BADataHelper.getFriendIdsByGroupingID(app, gid).isEmpty());
            refresh(got);
            assertTrue(BADataHelper.getFriendIdsByGroupingID(app, gid).isEmpty());
            assertTrue(BADataHelper.getFriendIdsByGroupingID(app, "").contains("1003"));

            // Deleting the grouping must remove its local row, which stays gone after a fresh
            // reload from the server.
            assertEquals(BAIM.NO_ERR, im.deleteFriendGrouping(gid));
            await(got, BAActions.ACTION_ON_DELETE_FRIEND_GROUPING_OK);
            assertNull(BADataHelper.getFriendGroupingByID(app, gid));
            assertEquals(gid, notice(desktop, "RIG").getParam(1));
            refresh(got);
            assertNull(BADataHelper.getFriendGroupingByID(app, gid));
        }
    }

    /**
     * alice's host runs but she is not logged in while carol invites, so the server must hold the
     * invitation until login. Catching starts before login, so the notice delivered during login
     * is not missed. The refusal sets only the user id, the invited grouping and the reply state.
     */
    @Test
    public void invitationPendingWhileOfflineArrivesAtLoginAndIsRefused() {
        BAHost.start();
        try (Peer carol = peer("carol", "carol123")) {
            assertEquals(0, invite(carol, "1001").getHead().getCmdStatus());
            List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_INVITE_FRIEND_NOTICE, BAActions.ACTION_ALLOW_OR_REFUSE_INVITE);
            login(params(server.port, "alice", "alice123"));

            await(got, BAActions.ACTION_INVITE_FRIEND_NOTICE);
            BAFriendInvitation row = BADataHelper.getAllFriendInvitation(app).get(0);
            assertEquals("1003", row.getUserId());
            BAFriendMsg msg = new BAFriendMsg();
            msg.setUserId("1003");
            msg.setInvitedGroupId("");
            msg.setReplyState(BAFriendInvitation.TYPE_REFUSE);
            assertEquals(BAIM.NO_ERR, BAIM.getInstance().allowOrRefuseInvite(msg));

            assertEquals(1, await(got, BAActions.ACTION_ALLOW_OR_REFUSE_INVITE).getIntExtra(BAActions.EXTRA_KEY_REPLY_STATUS, -1));
            assertEquals(BAFriendInvitation.TYPE_REFUSE, BADataHelper.getAllFriendInvitation(app).get(0).getStatus());
            assertEquals("1", notice(carol, "NIVR").getProp("ReplyStatus"));
        }
    }

    /**
     * 1002 is not alice's friend here, so adding him must produce no add OK broadcast. The later
     * create is used as a marker, and got.size() of 1 means only its broadcast came back.
     */
    @Test
    public void addingANonFriendToAGroupingLeavesNoFriendRow() {
        loginAlice();
        List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_ON_ADD_FRIEND_TO_GROUPING_OK,
                BAActions.ACTION_ON_FRIEND_GROUPING_CREATE_OK);
        assertEquals(BAIM.NO_ERR, BAIM.getInstance().addFriendToGrouping("", Collections.singletonList("1002")));
        // answers come in order: once this one is in, the one above was handled
        assertEquals(BAIM.NO_ERR, BAIM.getInstance().createFriendGrouping("After"));
        await(got, BAActions.ACTION_ON_FRIEND_GROUPING_CREATE_OK);

        assertEquals(1, got.size());
        assertFalse(isFriend("1002"));
    }

    /**
     * alice answers an invitation that does not exist; the same ordering marker shows that no
     * answer broadcast came back and no friend row was made.
     */
    @Test
    public void answerToNoInvitationIsRefusedAndMakesNoFriend() {
        loginAlice();
        List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_ALLOW_OR_REFUSE_INVITE,
                BAActions.ACTION_ON_FRIEND_GROUPING_CREATE_OK);
        BAFriendMsg msg = new BAFriendMsg();
        msg.setUserId("1002");
        msg.setInvitedGroupId("");
        msg.setReplyState(BAFriendInvitation.TYPE_ALLOW);
        assertEquals(BAIM.NO_ERR, BAIM.getInstance().allowOrRefuseInvite(msg));
        // answers come in order: once this one is in, the one above was handled
        assertEquals(BAIM.NO_ERR, BAIM.getInstance().createFriendGrouping("After"));
        await(got, BAActions.ACTION_ON_FRIEND_GROUPING_CREATE_OK);

        assertEquals(1, got.size());
        assertFalse(isFriend("1002"));
    }

    /**
     * Tests that groupings changed from alice's other session reach this one. CGR's 503 answer
     * gives the new id in param 1, and this session then broadcasts and stores the grouping. RNG
     * renames it, and a DLG arrives here as the same OK broadcast that alice's own deletion gives.
     */
    @Test
    public void groupingNoticesFromAliceElsewhereReachHerRows() {
        loginAlice();
        List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_NTF_CREATE_FRIEND_GROUPING,
                BAActions.ACTION_NTF_RENAME_FRIEND_GROUPING, BAActions.ACTION_ON_DELETE_FRIEND_GROUPING_OK);
        try (Peer desktop = peer("alice", "alice123")) {
            BAParamsCGR cgr = new BAParamsCGR();
            cgr.setGroupName("Desk");
            desktop.send(new BARequestCGR(cgr));
            String gid = desktop.await(503, 10000).getParam(1);
            assertEquals(gid, await(got, BAActions.ACTION_NTF_CREATE_FRIEND_GROUPING).getStringExtra(BAActions.EXTRA_KEY_GROUPING_ID));
            assertEquals("Desk", BADataHelper.getFriendGroupingByID(app, gid).getName());

            BAParamsRNG rng = new BAParamsRNG();
            rng.setGroupID(gid);
            rng.setGroupName("Desk 2");
            desktop.send(new BARequestRNG(rng));
            await(got, BAActions.ACTION_NTF_RENAME_FRIEND_GROUPING);
            assertEquals("Desk 2", BADataHelper.getFriendGroupingByID(app, gid).getName());

            BAParamsDLG dlg = new BAParamsDLG();
            dlg.setGroupID(gid);
            desktop.send(new BARequestDLG(dlg));
            await(got, BAActions.ACTION_ON_DELETE_FRIEND_GROUPING_OK);
            assertNull(BADataHelper.getFriendGroupingByID(app, gid));
        }
    }

    /**
     * Tests that when bob deletes alice through DF, alice gets an NREM broadcast with his id and
     * loses the local row.
     */
    @Test
    public void friendWhoDeletesAliceLeavesHerList() {
        loginAlice();
        List<Intent> got = BAHost.catchBroadcasts(BAActions.ACTION_INVITE_FRIEND_NIVR, BAActions.ACTION_INVITE_FRIEND_NREM);
        try (Peer bob = peer("bob", "bob123")) {
            befriend(bob, "1002", got);
            BAParamsDF df = new BAParamsDF();
            df.setUserID("1001");
            bob.send(new BARequestDF(df));

            assertEquals("1002", await(got, BAActions.ACTION_INVITE_FRIEND_NREM).getStringExtra(BAActions.EXTRA_KEY_FRIEND_ID));
            assertFalse(isFriend("1002"));
        }
    }

    /** getAllFriends again: the DB rebuilt from the server's list. */
    private static void refresh(List<Intent> got) {
        got.removeIf(i -> i.getAction().equals(BAActions.ACTION_GET_ALL_FRIENDS_DONE));
        assertEquals(BAIM.NO_ERR, BAIM.getInstance().getAllFriends());
        await(got, BAActions.ACTION_GET_ALL_FRIENDS_DONE);
    }
}
