/*
 * Robolectric tests drive the group features of BAIM, logged in as alice (ID 1001), against one
 * StubServer that is shared by the whole class. Peer connections log in as bob and carol and act
 * as the other side of each exchange by sending the SDK's own request classes. A step on one side
 * is checked on the other side, and the check is either a broadcast caught from BAIM or a notice
 * read from a Peer. BADataHelper reads of the local store then confirm what BAIM saved. The
 * helpers hide the waiting: alice() logs in and starts catching broadcasts, take() waits for a
 * broadcast and removes it, and ok() and notice() wait for Peer answers.
 */
package com.bellelin.basdk;

import static com.bellelin.basdk.broadcast.BAActions.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.bellelin.basdk.cmd.request.BARequest;
import com.bellelin.basdk.cmd.request.BARequestGACK;
import com.bellelin.basdk.cmd.request.BARequestGCT;
import com.bellelin.basdk.cmd.request.BARequestGDT;
import com.bellelin.basdk.cmd.request.BARequestGGMF;
import com.bellelin.basdk.cmd.request.BARequestGIU;
import com.bellelin.basdk.cmd.request.BARequestGLT;
import com.bellelin.basdk.cmd.request.BARequestGLU;
import com.bellelin.basdk.cmd.request.BARequestGMF;
import com.bellelin.basdk.cmd.request.BARequestGMSG;
import com.bellelin.basdk.cmd.request.BARequestGRM;
import com.bellelin.basdk.cmd.request.BARequestGRU;
import com.bellelin.basdk.cmd.request.BARequestGSM;
import com.bellelin.basdk.cmd.request.BARequestGSR;
import com.bellelin.basdk.cmd.request.BARequestGUO;
import com.bellelin.basdk.cmd.request.param.BAParamsGACK;
import com.bellelin.basdk.cmd.request.param.BAParamsGCT;
import com.bellelin.basdk.cmd.request.param.BAParamsGDT;
import com.bellelin.basdk.cmd.request.param.BAParamsGGMF;
import com.bellelin.basdk.cmd.request.param.BAParamsGIU;
import com.bellelin.basdk.cmd.request.param.BAParamsGLU;
import com.bellelin.basdk.cmd.request.param.BAParamsGMF;
import com.bellelin.basdk.cmd.request.param.BAParamsGMSG;
import com.bellelin.basdk.cmd.request.param.BAParamsGRM;
import com.bellelin.basdk.cmd.request.param.BAParamsGSM;
import com.bellelin.basdk.cmd.request.param.BAParamsGSR;
import com.bellelin.basdk.cmd.request.param.BAParamsGUO;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.cmd.response.BAResponseGCT;
import com.bellelin.basdk.cmd.response.BAResponseGGMF;
import com.bellelin.basdk.cmd.response.BAResponseGLT;
import com.bellelin.basdk.cmd.response.BAResponseGRM;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GMSG;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GROUP_EGC;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GROUP_EGM;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GROUP_EGT;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GROUP_ERA;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GROUP_EUA;
import com.bellelin.basdk.cmd.response.BAResponseNTE_GROUP_NRO;
import com.bellelin.basdk.cmd.response.BAResponseNTE_PGOPM;
import com.bellelin.basdk.data.BAGroup;
import com.bellelin.basdk.data.BAGroupCreator;
import com.bellelin.basdk.data.BAGroupMsg;
import com.bellelin.basdk.data.BAMessage;
import com.bellelin.basdk.data.BAShield;
import com.bellelin.basdk.data.BAUser;
import com.bellelin.basdk.databases.BADataHelper;
import com.bellelin.basdk.utilites.BAAtSharpHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Chat groups, group messages and the group shield through BAIM as
 * alice, with bob (and carol) as second connections made with the SDK's request classes.
 */
@RunWith(RobolectricTestRunner.class)
public class BAGroupJobsTest {

    /**
     * User records with IDs 1002 and 1003. Tests pass them to BAIM as group members and to
     * BAParamsGIU as the user list, and write BOB into the local store where a test needs his
     * name.
     */
    private static final BAUser BOB = user("1002", "Bob Li"), CAROL = user("1003", "Carol Zhang");
    /**
     * Started once in startServer and closed once in stopServer, so every test logs in and
     * connects its Peers to this same port.
     */
    private static StubServer server;
    /**
     * Every BADataHelper read here goes through this context, so the assertions see the store that
     * BAIM wrote to.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    private static BAUser user(String id, String name) {
        BAUser u = new BAUser();
        u.setID(id);
        u.setName(name);
        u.setSsid("bellelin.com");
        return u;
    }

    /** A fresh BAIM with alice logged in; the broadcasts of these actions are caught. */
    private static List<Intent> alice(String... actions) {
        // The host is started before the login, and the login's broadcast must be ACTION_LOGIN_OK
        // or the test stops at the next line.
        BAHost.start();
        Intent in = BASessionJobsTest.login(BASessionJobsTest.params(server.port, "alice", "alice123"));
        assertEquals(ACTION_LOGIN_OK, in.getAction());
        // Polls for up to 5000 ms until BAIM holds login info. The result is not asserted, so the
        // test goes on even if the wait runs out.
        BAHost.waitFor(() -> BAIM.getInstance().getLoginInfo() != null, 5000);
        // Catching begins only after the login, so broadcasts sent earlier are not in the list.
        // The returned list is the one take() polls and removes from.
        return BAHost.catchBroadcasts(actions);
    }

    private static Peer online(String account, String password) {
        Peer p = new Peer(server.port);
        // A status of 0 in the answer head counts as success throughout these tests, and any other
        // login status fails the test before the peer is used.
        assertEquals(0, p.login(account, password, "1").getHead().getCmdStatus());
        return p;
    }

    /** Takes out the first caught broadcast of this action (waiting for it). */
    private static Intent take(List<Intent> got, String action) {
        // A one-element array is used because the lambda may only capture effectively final
        // locals; the predicate writes the match into it.
        Intent[] hit = new Intent[1];
        // Polls for up to 15000 ms. Each poll scans from the start of the list, so if two
        // broadcasts of the same action are waiting, the older one is returned.
        BAHost.waitFor(() -> {
            for (Intent i : got) {
                if (i.getAction().equals(action)) {
                    hit[0] = i;
                    return true;
                }
            }
            return false;
        }, 15000);
        // If nothing matched in time, hit[0] is still null and the assertion fails with the action
        // name as its message.
        assertNotNull(action, hit[0]);
        // Removing the taken intent lets a later take of the same action reach the next one, as
        // with the two ACTION_ON_GMSG_SEND_OK takes in the message test.
        got.remove(hit[0]);
        return hit[0];
    }

    /** Takes out the peer's next answer of this code, which must be a good one. */
    private static BAResponse ok(Peer p, int code) {
        BAResponse res = p.await(code, 15000);
        // A null result means no answer with this code came within the wait, and the message names
        // the code.
        assertNotNull("answer " + code, res);
        // Only status 0 passes. Tests that expect a refusal read the answer with await directly,
        // as with codes 416 and 403 in the last test.
        assertEquals(0, res.getHead().getCmdStatus());
        return res;
    }

    /** The peer's next 803 notice, which must be of this type. */
    private static BAResponse notice(Peer p, String type) {
        BAResponse res = p.await(803, 15000);
        assertNotNull(type, res);
        // Notices read here all come with code 803 and differ by their first parameter. A notice
        // of another type at the head of the queue fails the test; it is not skipped.
        assertEquals(type, res.getParam(0));
        return res;
    }

    /** alice creates a group with these users through BAIM; returns its ID. */
    private static String aliceCreates(List<Intent> got, BAUser... users) {
        // Takes BAUser objects, where createGroup in the first test takes only ID strings. The
        // return value is checked first, and the server's result then comes through the broadcast.
        assertEquals(BAIM.NO_ERR, BAIM.getInstance().createGroupWithUsers(Arrays.asList(users), "Team", "our team", "team.png"));
        Intent ok = take(got, ACTION_ON_CREATE_GROUP_OK);
        // A missing error-code extra marks success. Failures carry a code, such as "3" and "4" in
        // later tests.
        assertNull(ok.getStringExtra(EXTRA_KEY_ERROR_CODE));
        return ok.getStringExtra(EXTRA_KEY_GROUP_ID);
    }

    /** bob creates a group with alice, as the SDK sends it; returns its ID. */
    private static String bobCreates(Peer bob) {
        BAGroupCreator creator = new BAGroupCreator();
        // A person group named "Bob's" with an empty second argument; alice (1001) is its only
        // listed user.
        creator.createPersonGroup("Bob's", "");
        creator.setUsers(Collections.singletonList(user("1001", "Alice Wang")));
        bob.send(new BARequestGCT(new BAParamsGCT(creator)));
        // The GCT answer comes with code 401, and BAResponseGCT reads the new group from it; the
        // caller then expects alice to get ACTION_ON_JOIN_GROUP.
        return new BAResponseGCT(ok(bob, 401)).getGroup().getID();
    }

    @Test
    public void createdGroupReachesTheMemberAndBothLists() {
        List<Intent> got = alice(ACTION_ON_CREATE_GROUP_OK, ACTION_GET_ALL_GROUPS_DONE, ACTION_ON_GET_GROUP_MEMBERS);
        try (Peer bob = online("bob", "bob123")) {
            BADataHelper.insertUserInfo(ctx, BOB);   // as the organisation fetch leaves him
            // Creating a group by member IDs only; the group ID is then read from the broadcast.
            assertEquals(BAIM.NO_ERR, BAIM.getInstance().createGroup(Arrays.asList("1002"), "Team", "our team", "team.png"));
            String gid = take(got, ACTION_ON_CREATE_GROUP_OK).getStringExtra(EXTRA_KEY_GROUP_ID);
            // Right after the create broadcast, alice's local copy already has her own ID as
            // owner.
            assertEquals("1001", BADataHelper.getGroupByID(ctx, gid).getOwnerID());

            BAGroup told = new BAResponseNTE_GROUP_EGC(notice(bob, "EGC")).getGroup();
            assertEquals(gid, told.getID());
            assertEquals("Team", told.getName());
            // The count of 2 is alice and bob.
            assertEquals(2, told.getMemberCount());
            // bob lists his groups with GLT (answer code 400). The new group must be there with
            // the description given when it was created.
            bob.send(new BARequestGLT());
            List<BAGroup> bobs = new BAResponseGLT(ok(bob, 400)).getGroupList();
            assertTrue(bobs.stream().anyMatch(g -> g.getID().equals(gid) && "our team".equals(g.getDesc())));

            // The local groups are cleared first, so the picture checked below must come from
            // getAllGroups and not from the row stored at creation.
            BADataHelper.clearGroups(ctx);
            assertEquals(BAIM.NO_ERR, BAIM.getInstance().getAllGroups());
            take(got, ACTION_GET_ALL_GROUPS_DONE);
            assertEquals("team.png", BADataHelper.getGroupByID(ctx, gid).getPic());

            assertEquals(BAIM.NO_ERR, BAIM.getInstance().fetchGroupMembers(gid));
            assertEquals(gid, take(got, ACTION_ON_GET_GROUP_MEMBERS).getStringExtra(EXTRA_KEY_GROUP_ID));
            // The member fetch stores one row each for alice and bob.
            assertEquals(2, BADataHelper.loadGroupMembers(ctx, gid).size());
        }
    }

    @Test
    public void ownerChangesTheGroupAndTheMemberSeesEachStep() {
        // Every action the test takes is registered up front, because catching starts inside
        // alice().
        List<Intent> got = alice(ACTION_ON_CREATE_GROUP_OK, ACTION_ON_ADD_MEMBERS, ACTION_ON_DELETE_MEMBERS,
                ACTION_ON_SETGROUPMANAGER_OK, ACTION_ON_SETGROUPNICKNAME_OK, ACTION_ON_RENAME_GROUP,
                ACTION_ON_UPDATE_GROUP_INFOS, ACTION_ON_CHANGE_OWNER, ACTION_ON_DELETE_GROUP, ACTION_ON_EXIT_GROUP);
        BAIM im = BAIM.getInstance();
        try (Peer bob = online("bob", "bob123")) {
            String gid = aliceCreates(got, BOB);
            // notice() fails on a notice of a different type, so bob's EGC notice must be consumed
            // here before the EUA notice can be read.
            notice(bob, "EGC");

            // Each step below follows the same pattern: a BAIM call, then alice's broadcast, then
            // bob's notice, then the local store. Adding carol takes the member count from 2 to 3.
            im.addUsersToGroup(gid, Arrays.asList("1003"));
            assertNull(take(got, ACTION_ON_ADD_MEMBERS).getStringExtra(EXTRA_KEY_ERROR_CODE));
            assertEquals(Arrays.asList("1003"), new BAResponseNTE_GROUP_EUA(notice(bob, "EUA")).getUserIDs());
            assertEquals(3, BADataHelper.loadGroupMembers(ctx, gid).size());

            // Removing carol brings the member count back to 2, and bob's ERA notice names her.
            im.removeUsersFromGroup(gid, Arrays.asList("1003"));
            take(got, ACTION_ON_DELETE_MEMBERS);
            assertEquals(Arrays.asList("1003"), new BAResponseNTE_GROUP_ERA(notice(bob, "ERA")).getUserIDs());
            assertEquals(2, BADataHelper.loadGroupMembers(ctx, gid).size());

            im.setGroupManager(gid, Arrays.asList("1002"), true);
            assertTrue(take(got, ACTION_ON_SETGROUPMANAGER_OK).getBooleanExtra(EXTRA_KEY_IS_MANAGER, false));
            assertTrue(new BAResponseNTE_GROUP_NRO(notice(bob, "NRO")).isSetMgr());
            List<String> managers = new ArrayList<>();
            // This overload fills the lists passed to it. The first list is thrown away, and the
            // managers list must end up holding only bob's ID.
            BADataHelper.loadGroupMembers(ctx, gid, new ArrayList<>(), managers, null);
            assertEquals(Arrays.asList("1002"), managers);

            // No notice to bob is read for the nickname; only alice's broadcast and her stored
            // nickname are checked.
            im.setGroupNickName(gid, "1001", "Boss");
            take(got, ACTION_ON_SETGROUPNICKNAME_OK);
            assertEquals("Boss", BADataHelper.getGroupUserNickname(ctx, gid, "1001"));

            im.renameGroup(gid, "Core");
            take(got, ACTION_ON_RENAME_GROUP);
            // The rename reaches bob as an EGM notice that carries the whole group.
            assertEquals("Core", new BAResponseNTE_GROUP_EGM(notice(bob, "EGM")).getGroup().getName());
            assertEquals("Core", BADataHelper.getGroupByID(ctx, gid).getName());

            // The stored group is read back, its note is changed, and the whole object is sent.
            // bob gets a second EGM notice, and this one carries the note.
            BAGroup infos = BADataHelper.getGroupByID(ctx, gid);
            infos.setNote("weekly");
            im.updateGroupInfos(infos);
            take(got, ACTION_ON_UPDATE_GROUP_INFOS);
            assertEquals("weekly", new BAResponseNTE_GROUP_EGM(notice(bob, "EGM")).getGroup().getNote());
            assertEquals("weekly", BADataHelper.getGroupByID(ctx, gid).getNote());

            BADataHelper.insertUserInfo(ctx, BOB);   // as the organisation fetch leaves him
            im.changeOwner(gid, "1002");
            take(got, ACTION_ON_CHANGE_OWNER);
            // bob's EGT notice names him as the new owner, and the owner name checked below
            // matches the BOB record written two lines above.
            assertEquals("1002", new BAResponseNTE_GROUP_EGT(notice(bob, "EGT")).getOwnerID());
            assertEquals("1002", BADataHelper.getGroupByID(ctx, gid).getOwnerID());
            assertEquals("Bob Li", BADataHelper.getGroupByID(ctx, gid).getOwnerName());

            // no longer the owner, alice may not delete the group
            im.deleteGroup(gid);
            // The broadcast carries error code "3", and the group stays in alice's store.
            assertEquals("3", take(got, ACTION_ON_DELETE_GROUP).getStringExtra(EXTRA_KEY_ERROR_CODE));
            assertNotNull(BADataHelper.getGroupByID(ctx, gid));

            im.exitGroup(gid);
            // Leaving succeeds for a plain member. bob's ERA notice names alice, and her local
            // copy is removed.
            assertNull(take(got, ACTION_ON_EXIT_GROUP).getStringExtra(EXTRA_KEY_ERROR_CODE));
            assertEquals(Arrays.asList("1001"), new BAResponseNTE_GROUP_ERA(notice(bob, "ERA")).getUserIDs());
            assertNull(BADataHelper.getGroupByID(ctx, gid));
        }
    }

    @Test
    public void memberIsToldOfWhatTheOwnerDoes() {
        List<Intent> got = alice(ACTION_ON_JOIN_GROUP, ACTION_ON_GROUP_ADD_MEMBERS, ACTION_ON_GROUP_REMOVE_MEMBERS,
                ACTION_ON_GROUP_CHANGE_MANAGERS, ACTION_ON_GROUP_INFO_UPDATED, ACTION_ON_RECEIVE_GROUP_NOTICE,
                ACTION_ON_GROUP_CHANGE_OWNER, ACTION_ON_DELETE_GROUP, ACTION_ON_EXITED_GROUP);
        try (Peer bob = online("bob", "bob123")) {
            String gid = bobCreates(bob);
            // alice is not the creator here, so she learns of the group only through
            // ACTION_ON_JOIN_GROUP, and her stored copy lists bob as owner.
            assertEquals(gid, take(got, ACTION_ON_JOIN_GROUP).getStringExtra(EXTRA_KEY_GROUP_ID));
            assertEquals("1002", BADataHelper.getGroupByID(ctx, gid).getOwnerID());

            BAParamsGIU giu = new BAParamsGIU();
            giu.setGroupID(gid);
            giu.setUserList(Collections.singletonList(CAROL));
            bob.send(new BARequestGIU(giu));
            assertEquals(Arrays.asList("1003"), take(got, ACTION_ON_GROUP_ADD_MEMBERS).getStringArrayListExtra(EXTRA_KEY_USER_ID_LIST));

            // Removal uses the same BAParamsGIU class as the add above, sent with BARequestGRU.
            BAParamsGIU gru = new BAParamsGIU();
            gru.setGroupID(gid);
            gru.setUserList(Collections.singletonList(CAROL));
            bob.send(new BARequestGRU(gru));
            assertEquals(Arrays.asList("1003"), take(got, ACTION_ON_GROUP_REMOVE_MEMBERS).getStringArrayListExtra(EXTRA_KEY_USER_ID_LIST));

            BAParamsGSM gsm = new BAParamsGSM();
            gsm.setGroupID(gid);
            gsm.setUserIDs(Arrays.asList("1001"));
            // The admin flag true arrives at alice as EXTRA_KEY_IS_SET_MGR true.
            gsm.setAdmin(true);
            bob.send(new BARequestGSM(gsm));
            assertTrue(take(got, ACTION_ON_GROUP_CHANGE_MANAGERS).getBooleanExtra(EXTRA_KEY_IS_SET_MGR, false));

            BAParamsGMF gmf = new BAParamsGMF();
            gmf.setGroupID(gid);
            gmf.setNewName("Renamed");
            bob.send(new BARequestGMF(gmf));
            take(got, ACTION_ON_GROUP_INFO_UPDATED);
            // After the broadcast, alice's stored group already has the new name.
            assertEquals("Renamed", BADataHelper.getGroupByID(ctx, gid).getName());

            // GSN has no request class in the SDK: groupID, prop Notice
            bob.send(new BARequest(null) {
                @Override
                public void createCmd(Object params) {
                    setCmdCode((short) 0x19d);
                }

                {
                    setParam(gid);
                    setProp("Notice", "Friday meeting");
                }
            });
            assertEquals(gid, take(got, ACTION_ON_RECEIVE_GROUP_NOTICE).getStringExtra(EXTRA_KEY_GROUP_ID));

            BAParamsGUO guo = new BAParamsGUO();
            guo.setGroupID(gid);
            guo.setOwID("1001");
            // Ownership is handed to alice; both the broadcast's user ID and her stored owner
            // become 1001.
            bob.send(new BARequestGUO(guo));
            assertEquals("1001", take(got, ACTION_ON_GROUP_CHANGE_OWNER).getStringExtra(EXTRA_KEY_USER_ID));
            assertEquals("1001", BADataHelper.getGroupByID(ctx, gid).getOwnerID());

            // the new owner deletes it; bob is told
            BAIM.getInstance().deleteGroup(gid);
            // Now that alice is the owner, the delete succeeds with no error code, where it was
            // refused with "3" in the owner test.
            assertNull(take(got, ACTION_ON_DELETE_GROUP).getStringExtra(EXTRA_KEY_ERROR_CODE));
            // bob's EGF notice carries the group ID as its second parameter.
            assertEquals(gid, notice(bob, "EGF").getParam(1));
            assertNull(BADataHelper.getGroupByID(ctx, gid));

            // a group its owner deletes is gone for the member
            String other = bobCreates(bob);
            // The join broadcast for the second group must be consumed, or a later take could
            // reach it.
            take(got, ACTION_ON_JOIN_GROUP);
            BAParamsGDT gdt = new BAParamsGDT();
            gdt.setGroupID(other);
            // bob deletes his own group; alice gets ACTION_ON_EXITED_GROUP, and her row for that
            // group is removed.
            bob.send(new BARequestGDT(gdt));
            assertEquals(other, take(got, ACTION_ON_EXITED_GROUP).getStringExtra(EXTRA_KEY_GROUP_ID));
            assertNull(BADataHelper.getGroupByID(ctx, other));
        }
    }

    @Test
    public void groupMessageWithAnAtMarkReachesTheMemberAndItsReadMarkComesBack() {
        List<Intent> got = alice(ACTION_ON_CREATE_GROUP_OK, ACTION_ON_GMSG_SEND_OK, ACTION_ON_GMSG_READ, ACTION_GMSG_RECEIVED);
        BAIM im = BAIM.getInstance();
        try (Peer bob = online("bob", "bob123")) {
            // carol is a member but not yet online; the test later checks that the message waits
            // for her.
            String gid = aliceCreates(got, BOB, CAROL);
            BAGroup group = BADataHelper.getGroupByID(ctx, gid);
            BAAtSharpHelper marks = new BAAtSharpHelper();
            // Four calls build the marks as the text grows, each with the text so far and a mode.
            // The AT call carries bob's ID and the SHARP call carries "plan", and both show up as
            // tags in the body checked at the GRM step.
            marks.changeToBTF("hi @", 3, 0, 1, BAAtSharpHelper.MODE_NORMAL, null);
            marks.changeToBTF("hi @bob", 4, 0, 3, BAAtSharpHelper.MODE_AT, "1002");
            marks.changeToBTF("hi @bob and #", 7, 0, 6, BAAtSharpHelper.MODE_NORMAL, null);
            marks.changeToBTF("hi @bob and #plan", 13, 0, 4, BAAtSharpHelper.MODE_SHARP, "plan");

            // The send returns the message at once, and its ID is matched against the later
            // success broadcast and bob's notice.
            BAMessage sent = im.sendGroupMessageForFun(marks, group, "hi @bob and #plan");
            assertEquals(sent.getId(), take(got, ACTION_ON_GMSG_SEND_OK).getStringExtra(EXTRA_KEY_MSG_ID));

            // bob fetches it as the SDK does (804, GRM, GACK) and marks it read
            BAResponseNTE_GMSG nte = new BAResponseNTE_GMSG(bob.await(804, 15000));
            assertEquals(sent.getId(), nte.getMsgNte().getMsgID());
            BAParamsGRM grm = new BAParamsGRM();
            grm.setGroupID(gid);
            grm.setMsgID(sent.getId());
            bob.send(new BARequestGRM(grm));
            BAGroupMsg msg = new BAResponseGRM(ok(bob, 420)).getMsg();
            assertTrue(msg.getBody(), msg.getBody().contains("<at>1002</at>") && msg.getBody().contains("<sharp>plan</sharp>"));
            assertEquals("1001", msg.getFromID());
            BAParamsGACK gack = new BAParamsGACK();
            gack.setGroupID(gid);
            // The ack and ack param are copied from the notice into the GACK request.
            gack.setAck(nte.getMsgNte().getAck());
            gack.setAckParam(nte.getMsgNte().getAckParam());
            bob.send(new BARequestGACK(gack));
            BAParamsGSR gsr = new BAParamsGSR();
            gsr.setGroupID(gid);
            gsr.setMsgID(sent.getId());
            // GSR with flag "0" makes alice get ACTION_ON_GMSG_READ, and her stored copy ends with
            // status 5.
            gsr.setFlag("0");
            bob.send(new BARequestGSR(gsr));
            assertEquals(sent.getId(), take(got, ACTION_ON_GMSG_READ).getStringExtra(EXTRA_KEY_MSG_ID));
            assertEquals(5, BADataHelper.getGMsgByID(ctx, sent.getId()).getStatus());

            // carol was offline: the message waits for her login
            try (Peer carol = online("carol", "carol123")) {
                // carol logs in after the send and still gets the 804 notice for the same message.
                assertEquals(sent.getId(), new BAResponseNTE_GMSG(carol.await(804, 15000)).getMsgNte().getMsgID());
            }

            // bob's message reaches alice, her read mark goes back to him; she forwards it
            BAParamsGMSG gmsg = new BAParamsGMSG();
            gmsg.setGroupID(gid);
            gmsg.setMsgID("bob-msg-1");
            gmsg.setSubject("hello");
            gmsg.setContentType("Text/Btf");
            gmsg.setMsgType(11);
            gmsg.setContent("<BTF><Text>hello</Text></BTF>");
            bob.send(new BARequestGMSG(gmsg));
            assertEquals("bob-msg-1", take(got, ACTION_GMSG_RECEIVED).getStringExtra(EXTRA_KEY_MSG_ID));
            BAGroupMsg in = BADataHelper.getGMsgByID(ctx, "bob-msg-1");
            assertEquals("1002", in.getFromID());
            // Marking the received message read reaches bob as code 812, which carries the same
            // message ID.
            assertEquals(BAIM.NO_ERR, im.setGroupMsgRead(in));
            assertEquals("bob-msg-1", new BAResponseNTE_PGOPM(bob.await(812, 15000)).getMsgID());

            // a location message saved first, then sent by its ID
            BAGroupMsg loc = im.createGroupLocMsg("31.2,121.5", group, "here");
            // sendGroupMessage given only an ID needs the message in the store, so it is saved
            // first.
            im.saveMessage(loc);
            assertEquals(BAIM.NO_ERR, im.sendGroupMessage(loc.getId()));
            assertEquals(loc.getId(), take(got, ACTION_ON_GMSG_SEND_OK).getStringExtra(EXTRA_KEY_MSG_ID));
            assertEquals(BAIM.NO_ERR, im.forwardGMsg(in, gid));
            // This take removes the forward's success broadcast. bob then gets the location and
            // the forward as two 804 notices, in that order.
            take(got, ACTION_ON_GMSG_SEND_OK);
            assertEquals("here", new BAResponseNTE_GMSG(bob.await(804, 15000)).getMsgNte().getSubject());
            assertEquals("hello", new BAResponseNTE_GMSG(bob.await(804, 15000)).getMsgNte().getSubject());
        }
    }

    @Test
    public void groupMessageTheServerRefusesIsReportedAsFailed() {
        List<Intent> got = alice(ACTION_ON_GMSG_SEND_FAILED);
        BAGroup none = new BAGroup();
        none.setID("no-such-group");

        // The group exists only locally under an ID the server does not know, and no Peer is
        // needed.
        BAMessage msg = BAIM.getInstance().sendGroupMessage("hello", none);

        assertEquals(msg.getId(), take(got, ACTION_ON_GMSG_SEND_FAILED).getStringExtra(EXTRA_KEY_MSG_ID));
        // The refused message stays in the store with status 2.
        assertEquals(2, BADataHelper.getGMsgByID(ctx, msg.getId()).getStatus());
    }

    @Test
    public void shieldSetOnAGroupComesBackInGetShield() {
        List<Intent> got = alice(ACTION_ON_CREATE_GROUP_OK, ACTION_GET_SHIELD);
        BAIM im = BAIM.getInstance();
        try (Peer bob = online("bob", "bob123")) {
            String gid = aliceCreates(got, BOB);

            // Shield value 1 on the new group; the value comes back both in the broadcast list and
            // in im.getShield().
            assertEquals(BAIM.NO_ERR, im.setGMsgShield(gid, 1));
            assertEquals(BAIM.NO_ERR, im.getShield(gid));

            ArrayList<BAShield> list = take(got, ACTION_GET_SHIELD).getParcelableArrayListExtra(EXTRA_KEY_SHIELD_LIST);
            assertEquals(gid, list.get(0).getGroupId());
            assertEquals(1, list.get(0).getIsSheild());
            // Unlike the wait in alice(), this wait's result is asserted, so a shield list that
            // never shows up fails the test.
            assertTrue(BAHost.waitFor(() -> im.getShield() != null, 5000));
            assertEquals(1, im.getShield().get(0).getIsSheild());
            // the flag is alice's own
            BAParamsGGMF ggmf = new BAParamsGGMF();
            ggmf.setGroupID(gid);
            bob.send(new BARequestGGMF(ggmf));
            // bob reads the same group with GGMF (answer code 412) and gets 0 for his own entry,
            // so alice's setting does not change his.
            assertEquals(0, new BAResponseGGMF(ok(bob, 412)).getShieldList().get(0).getIsSheild());
        }
    }

    @Test
    public void onlyMembersSeeAGroupAndOnlyTheOwnerOrAManagerChangesIt() {
        List<Intent> got = alice(ACTION_ON_CREATE_GROUP_OK, ACTION_ON_ADD_MEMBERS, ACTION_ON_SETGROUPMANAGER_OK);
        try (Peer bob = online("bob", "bob123"); Peer carol = online("carol", "carol123")) {
            String gid = aliceCreates(got, BOB);
            BAParamsGLU glu = new BAParamsGLU();
            glu.setGroupID(gid);
            carol.send(new BARequestGLU(glu));
            // carol is not a member, and her GLU answer (code 416) has 2 as its first parameter.
            assertEquals(2, carol.await(416, 15000).getParamToInt(0));

            BAParamsGMF gmf = new BAParamsGMF();
            gmf.setGroupID(gid);
            gmf.setNewName("Bob's now");
            bob.send(new BARequestGMF(gmf));
            // bob is a member but neither owner nor manager, and his rename is answered with 3.
            assertEquals(3, bob.await(403, 15000).getParamToInt(0));
            BAIM.getInstance().setGroupManager(gid, Arrays.asList("1002"), true);
            take(got, ACTION_ON_SETGROUPMANAGER_OK);
            // The same params object is sent again after alice makes bob a manager; this time it
            // succeeds, and the answer echoes the new name as its second parameter.
            bob.send(new BARequestGMF(gmf));
            assertEquals("Bob's now", ok(bob, 403).getParam(1));

            // a failed add leaves the stored members as they were
            BAIM.getInstance().addUsersToGroup(gid, Arrays.asList("1002"));
            assertEquals("4", take(got, ACTION_ON_ADD_MEMBERS).getStringExtra(EXTRA_KEY_ERROR_CODE));
            assertEquals(2, BADataHelper.loadGroupMembers(ctx, gid).size());
        }
    }
}
