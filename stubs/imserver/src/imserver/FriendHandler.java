package imserver;

import com.bellelin.basdk.cmd.BABaseCommand;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.utilites.BACmdCode;
import com.bellelin.basdk.utilites.BAStringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Friends and friend groupings: GUL 500, AUR 501, RMU 502, CGR 503, RNG 504, DLG 505, MVU 506,
 * IF 507, AORF 508, DF 510 and their 819 notices. Keeps, per user, the groupings and the friends
 * in each (the default grouping has the ID ""; a friend is a user in any of the user's groupings),
 * and the pending invitations. Each change of a user's list gets the next sync id of that user.
 */
public class FriendHandler {

    /** Error codes (param 0 of an error answer). */
    public static final int ERR_USER = 1;
    public static final int ERR_GROUPING = 2;
    public static final int ERR_NOT_FRIEND = 3;
    public static final int ERR_NO_INVITATION = 4;
    public static final int ERR_NAME = 5;

    static class Grouping {
        String id, name, date;
        int sync;
    }

    /** One user's groupings and friends; stamps hold the sync id of each entry's last change. */
    static class Book {
        int sync;
        final Map<String, Grouping> groupings = new LinkedHashMap<>();
        /** grouping ID ("" the default) -> friend ID -> stamp. */
        final Map<String, Map<String, Integer>> members = new LinkedHashMap<>();

        boolean isFriend(String userID) {
            for (Map<String, Integer> m : members.values()) {
                if (m.containsKey(userID)) {
                    return true;
                }
            }
            return false;
        }

        boolean hasGrouping(String id) {
            return id.isEmpty() || groupings.containsKey(id);
        }

        void add(String groupingID, String userID) {
            members.computeIfAbsent(groupingID, k -> new LinkedHashMap<>()).put(userID, ++sync);
        }

        void remove(String groupingID, String userID) {
            Map<String, Integer> m = members.get(groupingID);
            if (m != null && m.remove(userID) != null) {
                sync++;
            }
        }

        void forget(String userID) {
            for (String gid : members.keySet()) {
                remove(gid, userID);
            }
        }

        boolean in(String groupingID, String userID) {
            Map<String, Integer> m = members.get(groupingID);
            return m != null && m.containsKey(userID);
        }
    }

    static class Invitation {
        String gID, inviter, invitee, groupID, desc, date;
    }

    private final IMServer server;
    private final Company company;
    private final Map<String, Book> books = new HashMap<>();
    /** Pending invitations by inviter + "/" + invitee (a newer one replaces an older one). */
    private final Map<String, Invitation> invitations = new LinkedHashMap<>();
    private int nextGrouping = 1;

    public FriendHandler(IMServer server) {
        this.server = server;
        this.company = server.company();
        server.register(BACmdCode.CMD_GUL, this::list);
        server.register(BACmdCode.CMD_CGR, this::create);
        server.register(BACmdCode.CMD_RNG, this::rename);
        server.register(BACmdCode.CMD_DLG, this::delete);
        server.register(BACmdCode.CMD_AUR, this::addUsers);
        server.register(BACmdCode.CMD_RMU, this::removeUsers);
        server.register(BACmdCode.CMD_MVU, this::moveUsers);
        server.register(BACmdCode.CMD_INVITE_FRIEND, this::invite);
        server.register(BACmdCode.CMD_ALLOW_OR_REFUSE_INVITE, this::reply);
        server.register(BACmdCode.CMD_DELETE_FRIEND, this::deleteFriend);
        // the invitations still pending reach the invitee at each login (also one made offline)
        server.listen(new IMServer.SessionListener() {
            @Override
            public void loggedIn(Session s) {
                for (Invitation inv : invitations.values()) {
                    if (inv.invitee.equals(s.user().id)) {
                        s.send(inviteNotice(BACmdCode.NOTICE_FRIEND_NIVU, inv, company.userByID(inv.inviter)));
                    }
                }
            }
        });
    }

    private Book book(String userID) {
        return books.computeIfAbsent(userID, k -> new Book());
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    private BABaseCommand notice(String type, String... params) {
        BABaseCommand cmd = server.notice(BACmdCode.CMD_INVITE_FRIEND_NOTICE);
        cmd.setParam(type);
        for (String p : params) {
            cmd.setParam(p);
        }
        return cmd;
    }

    /** GUL: flag 1 the whole list, flag 0 what changed after the sync id; XML g and u items. */
    private void list(Session s, BAResponse req) {
        Book b = book(s.user().id);
        String flag = IMServer.param(req, 0);
        int since = "0".equals(flag) ? Integer.parseInt(IMServer.param(req, 1)) : -1;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><gul>");
        for (Grouping g : b.groupings.values()) {
            if (g.sync > since) {
                xml.append("<g s1=\"").append(BAStringUtil.EncodeXmlString(g.id)).append("\" s2=\"").append(BAStringUtil.EncodeXmlString(g.name))
                        .append("\" s3=\"").append(g.date).append("\"/>");
            }
        }
        for (Map.Entry<String, Map<String, Integer>> m : b.members.entrySet()) {
            for (Map.Entry<String, Integer> u : m.getValue().entrySet()) {
                if (u.getValue() > since) {
                    xml.append("<u s1=\"").append(BAStringUtil.EncodeXmlString(u.getKey())).append("\" s3=\"").append(BAStringUtil.EncodeXmlString(m.getKey())).append("\"/>");
                }
            }
        }
        BABaseCommand ok = IMServer.answer(req);
        ok.setParam(flag);
        ok.setParam(String.valueOf(b.sync));
        ok.setContent(xml.append("</gul>").toString());
        s.send(ok);
    }

    /** CGR: name; answer name, new ID, date; NEG to the user's other sessions. */
    private void create(Session s, BAResponse req) {
        String name = IMServer.param(req, 0);
        if (name.isEmpty()) {
            s.fail(req, ERR_NAME);
            return;
        }
        Book b = book(s.user().id);
        Grouping g = new Grouping();
        g.id = "fg" + nextGrouping++;
        g.name = name;
        g.date = now();
        g.sync = ++b.sync;
        b.groupings.put(g.id, g);
        s.reply(req, g.name, g.id, g.date);
        server.push(s.user().id, notice(BACmdCode.NOTICE_FRIEND_NEG, g.name, g.id, g.date), s);
    }

    /** RNG: ID, name; REG to the other sessions. */
    private void rename(Session s, BAResponse req) {
        Book b = book(s.user().id);
        Grouping g = b.groupings.get(IMServer.param(req, 0));
        String name = IMServer.param(req, 1);
        if (g == null || name.isEmpty()) {
            s.fail(req, g == null ? ERR_GROUPING : ERR_NAME);
            return;
        }
        g.name = name;
        g.sync = ++b.sync;
        s.reply(req, g.id, g.name);
        server.push(s.user().id, notice(BACmdCode.NOTICE_FRIEND_REG, g.id, g.name), s);
    }

    /** DLG: ID; its friends go to the default grouping; RIG to the other sessions. */
    private void delete(Session s, BAResponse req) {
        Book b = book(s.user().id);
        String id = IMServer.param(req, 0);
        if (b.groupings.remove(id) == null) {
            s.fail(req, ERR_GROUPING);
            return;
        }
        Map<String, Integer> left = b.members.remove(id);
        if (left != null) {
            for (String u : left.keySet()) {
                b.add("", u);
            }
        }
        b.sync++;
        s.reply(req, id);
        server.push(s.user().id, notice(BACmdCode.NOTICE_FRIEND_RIG, id), s);
    }

    private static List<String> ids(String joined, String sep) {
        List<String> ret = new ArrayList<>();
        for (String id : joined.split(sep)) {
            if (!id.isEmpty()) {
                ret.add(id);
            }
        }
        return ret;
    }

    /** AUR: ';'-joined friend IDs, prop GroupID; only friends of the user. */
    private void addUsers(Session s, BAResponse req) {
        Book b = book(s.user().id);
        String gid = req.getProp("GroupID");
        List<String> users = ids(IMServer.param(req, 0), ";");
        if (!b.hasGrouping(gid)) {
            s.fail(req, ERR_GROUPING);
            return;
        }
        for (String u : users) {
            if (!b.isFriend(u)) {
                s.fail(req, ERR_NOT_FRIEND);
                return;
            }
        }
        for (String u : users) {
            b.add(gid, u);
        }
        answerUsers(s, req, users, gid);
    }

    /** RMU: like AUR; each must be in that grouping. */
    private void removeUsers(Session s, BAResponse req) {
        Book b = book(s.user().id);
        String gid = req.getProp("GroupID");
        List<String> users = ids(IMServer.param(req, 0), ";");
        for (String u : users) {
            if (!b.in(gid, u)) {
                s.fail(req, ERR_NOT_FRIEND);
                return;
            }
        }
        for (String u : users) {
            b.remove(gid, u);
        }
        answerUsers(s, req, users, gid);
    }

    private void answerUsers(Session s, BAResponse req, List<String> users, String gid) {
        BABaseCommand ok = IMServer.answer(req);
        ok.setParam(String.join(";", users));
        ok.setProp("GroupID", gid);
        s.send(ok);
    }

    /** MVU: ';'-joined IDs, props OldGroupID, NewGroupID; the answer joins the IDs with ','. */
    private void moveUsers(Session s, BAResponse req) {
        Book b = book(s.user().id);
        String from = req.getProp("OldGroupID");
        String to = req.getProp("NewGroupID");
        List<String> users = ids(IMServer.param(req, 0), ";");
        if (!b.hasGrouping(to)) {
            s.fail(req, ERR_GROUPING);
            return;
        }
        for (String u : users) {
            if (!b.in(from, u)) {
                s.fail(req, ERR_NOT_FRIEND);
                return;
            }
        }
        for (String u : users) {
            b.remove(from, u);
            b.add(to, u);
        }
        BABaseCommand ok = IMServer.answer(req);
        ok.setParam(String.join(",", users));
        ok.setProp("OldGroupID", from);
        ok.setProp("NewGroupID", to);
        s.send(ok);
    }

    /** NIVU to the invitee / PIVU to the inviter's other sessions: gID, the other user, date. */
    private BABaseCommand inviteNotice(String type, Invitation inv, Company.User other) {
        BABaseCommand cmd = notice(type, inv.gID, other.id, other.name, inv.date);
        cmd.setProp("GroupID", inv.groupID);
        cmd.setProp("Desc", inv.desc);
        return cmd;
    }

    /** IF: gID, invitee ID, name; props GroupID (the inviter's grouping for the invitee), Desc. */
    private void invite(Session s, BAResponse req) {
        Company.User me = s.user();
        Company.User invitee = company.userByID(IMServer.param(req, 1));
        String gid = req.getProp("GroupID");
        if (invitee == null || invitee == me) {
            s.fail(req, ERR_USER);
            return;
        }
        if (!book(me.id).hasGrouping(gid)) {
            s.fail(req, ERR_GROUPING);
            return;
        }
        Invitation inv = new Invitation();
        inv.gID = IMServer.param(req, 0);
        inv.inviter = me.id;
        inv.invitee = invitee.id;
        inv.groupID = gid;
        inv.desc = req.getProp("Desc");
        inv.date = now();
        invitations.put(me.id + "/" + invitee.id, inv);
        BABaseCommand ok = IMServer.answer(req);
        ok.setParam(inv.gID);
        ok.setParam(invitee.id);
        ok.setParam(invitee.name);
        ok.setParam(inv.date);
        ok.setProp("GroupID", gid);
        ok.setProp("Desc", inv.desc);
        s.send(ok);
        server.push(invitee.id, inviteNotice(BACmdCode.NOTICE_FRIEND_NIVU, inv, me), null);
        server.push(me.id, inviteNotice(BACmdCode.NOTICE_FRIEND_PIVU, inv, invitee), s);
    }

    /** A reply's notice: gID, the other user, date; GroupID the receiver's grouping. */
    private BABaseCommand replyNotice(String type, Invitation inv, Company.User other, String groupID,
                                      String otherGroupID, String status, String reason) {
        BABaseCommand cmd = notice(type, inv.gID, other.id, other.name, inv.date);
        cmd.setProp("GroupID", groupID);
        cmd.setProp("InvitedGroupID", otherGroupID);
        cmd.setProp("ReplyStatus", status);
        cmd.setProp("Reason", reason);
        return cmd;
    }

    /**
     * AORF: gId, inviter ID, name; props GroupID, InvitedGroupID (the invitee's grouping for the
     * inviter), ReplyStatus (0 accept, else refuse), Reason. The answer and any error keep the
     * AORF layout (the SDK reads it whatever the status).
     */
    private void reply(Session s, BAResponse req) {
        Company.User me = s.user();
        String inviterID = IMServer.param(req, 1);
        String mine = req.getProp("InvitedGroupID");
        String status = req.getProp("ReplyStatus");
        Invitation inv = invitations.get(inviterID + "/" + me.id);
        Company.User inviter = company.userByID(inviterID);
        int err = inv == null ? ERR_NO_INVITATION : !book(me.id).hasGrouping(mine) ? ERR_GROUPING : 0;
        BABaseCommand ans = err != 0 ? IMServer.error(req, err) : IMServer.answer(req);
        if (err == 0) {
            ans.setParam(inv.gID);
        }
        ans.setParam(inviterID);
        ans.setParam(inviter == null ? "" : inviter.name);
        ans.setParam(now());
        ans.setProp("InvitedGroupID", mine);
        ans.setProp("Reason", req.getProp("Reason"));
        ans.setProp("ReplyStatus", status.isEmpty() ? "0" : status);
        if (err != 0) {
            s.send(ans);
            return;
        }
        invitations.remove(inviterID + "/" + me.id);
        // the inviter's grouping may be gone since: then the default one
        String theirs = book(inviterID).hasGrouping(inv.groupID) ? inv.groupID : "";
        if ("0".equals(status)) {
            book(me.id).add(mine, inviterID);
            book(inviterID).add(theirs, me.id);
        }
        s.send(ans);
        String reason = req.getProp("Reason");
        server.push(inviterID, replyNotice(BACmdCode.NOTICE_FRIEND_NIVR, inv, me, theirs, mine, status, reason), null);
        server.push(me.id, replyNotice(BACmdCode.NOTICE_FRIEND_PIVR, inv, inviter, mine, theirs, status, reason), s);
    }

    /** DF: friend ID, name; both lose each other; NREM to the friend, REM to the other sessions. */
    private void deleteFriend(Session s, BAResponse req) {
        Company.User me = s.user();
        Company.User friend = company.userByID(IMServer.param(req, 0));
        if (friend == null || !book(me.id).isFriend(friend.id)) {
            s.fail(req, ERR_NOT_FRIEND);
            return;
        }
        book(me.id).forget(friend.id);
        book(friend.id).forget(me.id);
        String date = now();
        s.reply(req, friend.id, friend.name, date);
        server.push(friend.id, notice(BACmdCode.NOTICE_FRIEND_NREM, me.id, me.name, date), null);
        server.push(me.id, notice(BACmdCode.NOTICE_FRIEND_REM, friend.id), s);
    }
}
