package imserver;

import com.bellelin.basdk.cmd.BABaseCommand;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.utilites.BACmdCode;
import com.bellelin.basdk.utilites.BACmdUtil;
import com.bellelin.basdk.utilites.BAStringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Chat groups and discussions: GLT 400, GCT 401, GET 402, GMF 403, GDT 404, GGI 405, GST 406,
 * GUO 407, GSM 409, GSMF 411, GGMF 412, GSN 413, GGN 414, GLU 416, GIU 417, GRU 418, GSMN 456,
 * told to the other members as NTE_GROUP 803; group messages GMSG 419 (NTE_GMSG 804 to the
 * members), GRM 420, GSR 448 (NTE_PGOPM 812 to the sender), GACK 449. Keeps each group (owner,
 * managers, members with nickname and shield flag, notice) and its messages until it is deleted;
 * a member's 804 comes again at each login until his GACK.
 */
public class GroupHandler {

    /** Error codes of this area (param 0 of an error answer). */
    public static final int ERR_NO_GROUP = 1;
    public static final int ERR_NOT_MEMBER = 2;
    /** Only the owner (or a manager, where managers may) does this. */
    public static final int ERR_NOT_ALLOWED = 3;
    /** A named user is unknown, or not (or already) in the group, or is its owner. */
    public static final int ERR_USER = 4;
    public static final int ERR_NO_MSG = 5;

    static class Member {
        boolean manager;
        String nick = "";
        int shield;
    }

    static class Group {
        String id, name, desc, pic, tag, note = "", createDate, ownerID;
        int type, flag, userCount, visitorAce;
        final Map<String, Member> members = new LinkedHashMap<>();
        String noticeID, notice, noticeBy, noticeDate;
    }

    static class GMsg {
        String id, groupID, senderID, senderName, subject, contentType, extData, msgFlag, msgType;
        long date;
        byte[] content;
        /** Members who have not acked (GACK) it yet, and who read it (GSR). */
        final Set<String> unacked = new HashSet<>(), readers = new HashSet<>();
    }

    private final IMServer server;
    private final Company company;
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, GMsg> msgs = new LinkedHashMap<>();
    private int nextID = 50001;

    public GroupHandler(IMServer server) {
        this.server = server;
        this.company = server.company();
        server.register(BACmdCode.CMD_GLT, this::list);
        server.register(BACmdCode.CMD_GCT, this::create);
        server.register(BACmdCode.CMD_GET, this::exit);
        server.register(BACmdCode.CMD_GMF, this::rename);
        server.register(BACmdCode.CMD_GDT, this::delete);
        server.register(BACmdCode.CMD_GGI, this::info);
        server.register(BACmdCode.CMD_GST, this::update);
        server.register(BACmdCode.CMD_GUO, this::changeOwner);
        server.register(BACmdCode.CMD_GSM, this::setManagers);
        server.register(BACmdCode.CMD_GSMF, this::setShield);
        server.register(BACmdCode.CMD_GGMF, this::getShield);
        server.register(BACmdCode.CMD_GSN, this::setNotice);
        server.register(BACmdCode.CMD_GGN, this::getNotice);
        server.register(BACmdCode.CMD_GLU, this::members);
        server.register(BACmdCode.CMD_GIU, this::addMembers);
        server.register(BACmdCode.CMD_GRU, this::removeMembers);
        server.register(BACmdCode.CMD_GSMN, this::setNickName);
        server.register(BACmdCode.CMD_GMSG, this::sendMsg);
        server.register(BACmdCode.CMD_GRM, this::fetchMsg);
        server.register(BACmdCode.CMD_GSR, this::readMsg);
        server.register(BACmdCode.CMD_GACK, this::ackMsg);
        server.listen(new IMServer.SessionListener() {
            @Override
            public void loggedIn(Session s) {
                String me = s.user().id;
                for (GMsg m : msgs.values()) {
                    // not to who has left the group since: his fetch would fail
                    if (m.unacked.contains(me) && groups.get(m.groupID).members.containsKey(me)) {
                        s.send(msgNotice(m, me));
                    }
                }
            }
        });
    }

    /** GLT: the caller's groups as XML, one g element each. */
    private void list(Session s, BAResponse req) {
        String me = s.user().id;
        StringBuilder xml = new StringBuilder("<groups>");
        for (Group g : groups.values()) {
            if (g.members.containsKey(me)) {
                xml.append("<g").append(attr("s1", g.id)).append(attr("s2", g.name))
                        .append(attr("s4", g.ownerID)).append(attr("s5", company.ssid))
                        .append(attr("s6", ownerName(g))).append(attr("s7", g.pic))
                        .append(attr("n3", g.type)).append(attr("n10", g.userCount))
                        .append(attr("n11", g.flag)).append(attr("n12", g.visitorAce))
                        .append(attr("n13", 0)).append(attr("s17", g.createDate))
                        .append(attr("n18", g.members.size())).append('>')
                        .append("<s14>").append(BAStringUtil.EncodeXmlString(g.note)).append("</s14>")
                        .append("<s15>").append(BAStringUtil.EncodeXmlString(g.desc)).append("</s15>")
                        .append("<s16>").append(BAStringUtil.EncodeXmlString(g.tag)).append("</s16></g>");
            }
        }
        BABaseCommand ok = IMServer.answer(req);
        ok.setContent(xml.append("</groups>").toString());
        s.send(ok);
    }

    /** GCT: type, name; props Desc, vistace, tag, userCount, pic and the members. */
    private void create(Session s, BAResponse req) {
        List<String> users = users(req);
        if (!known(users)) {
            s.fail(req, ERR_USER);
            return;
        }
        Group g = new Group();
        g.id = String.valueOf(nextID++);
        g.type = toInt(IMServer.param(req, 0));
        g.name = IMServer.param(req, 1);
        g.desc = req.getProp("Desc");
        g.visitorAce = toInt(req.getProp("vistace"));
        g.tag = req.getProp("tag");
        g.userCount = toInt(req.getProp("userCount"));
        g.pic = req.getProp("pic");
        g.createDate = now();
        g.ownerID = s.user().id;
        g.members.put(g.ownerID, new Member());
        for (String id : users) {
            g.members.putIfAbsent(id, new Member());
        }
        groups.put(g.id, g);
        s.reply(req, String.valueOf(g.type), g.name, g.id, g.createDate);
        tell(g.members.keySet(), joined(BACmdCode.NTE_GROUP_EGC, g), s);
    }

    /** GET: the caller leaves; the owner can't (he deletes the group or hands it over). */
    private void exit(Session s, BAResponse req) {
        Group g = member(s, req);
        if (g == null) {
            return;
        }
        String me = s.user().id;
        if (g.ownerID.equals(me)) {
            s.fail(req, ERR_NOT_ALLOWED);
            return;
        }
        g.members.remove(me);
        s.reply(req, g.id, g.name);
        tell(g.members.keySet(), moved(BACmdCode.NTE_GROUP_ERA, g, Arrays.asList(me)), s);
        server.push(me, nte(BACmdCode.NTE_GROUP_NRA, g), s);
    }

    /** GMF: groupID, newName; owner or manager. */
    private void rename(Session s, BAResponse req) {
        Group g = member(s, req);
        if (g == null || !may(s, req, g, false)) {
            return;
        }
        g.name = IMServer.param(req, 1);
        s.reply(req, g.id, g.name);
        tell(g.members.keySet(), changed(g), s);
    }

    /** GDT: the owner deletes the group and its messages. */
    private void delete(Session s, BAResponse req) {
        Group g = member(s, req);
        if (g == null || !may(s, req, g, true)) {
            return;
        }
        groups.remove(g.id);
        msgs.values().removeIf(m -> m.groupID.equals(g.id));
        s.reply(req, g.id);
        tell(g.members.keySet(), nte(BACmdCode.NTE_GROUP_EGF, g), s);
    }

    /** GGI: any logged-in user may look a group up. */
    private void info(Session s, BAResponse req) {
        s.user();                                     // fails before login
        Group g = groups.get(IMServer.param(req, 0));
        if (g == null) {
            s.fail(req, ERR_NO_GROUP);
            return;
        }
        BABaseCommand ok = IMServer.answer(req);
        ok.setParam(g.id);
        ok.setParam(g.name);
        ok.setParam(g.type);
        ok.setParam(g.userCount);
        ok.setParam(0);
        ok.setParam(g.createDate);
        ok.setParam(g.members.size());
        ok.setProp("Desc", g.desc);
        ok.setProp("pic", g.pic);
        ok.setProp("note", g.note);
        ok.setProp("Tag", g.tag);
        ok.setProp("Flag", g.flag);
        ok.setProp("OwID", g.ownerID);
        ok.setProp("OwSSID", company.ssid);
        ok.setProp("OwName", ownerName(g));
        ok.setProp("ViAce", g.visitorAce);
        s.send(ok);
    }

    /** GST: groupID, name; props Desc, Pic, Note, Flag; owner or manager. An empty name stays. */
    private void update(Session s, BAResponse req) {
        Group g = member(s, req);
        if (g == null || !may(s, req, g, false)) {
            return;
        }
        if (!IMServer.param(req, 1).isEmpty()) {
            g.name = IMServer.param(req, 1);
        }
        g.desc = req.getProp("Desc");
        g.pic = req.getProp("Pic");
        g.note = req.getProp("Note");
        g.flag = toInt(req.getProp("Flag"));
        s.reply(req, g.id);
        tell(g.members.keySet(), changed(g), s);
    }

    /** GUO: groupID, new owner's ID, ssid, name; the owner hands over to a member. */
    private void changeOwner(Session s, BAResponse req) {
        Group g = member(s, req);
        if (g == null || !may(s, req, g, true)) {
            return;
        }
        String owner = IMServer.param(req, 1);
        if (!g.members.containsKey(owner)) {
            s.fail(req, ERR_USER);
            return;
        }
        g.ownerID = owner;
        s.reply(req, g.id, owner);
        BABaseCommand egt = nte(BACmdCode.NTE_GROUP_EGT, g);
        egt.setParam(g.name);
        egt.setParam(owner);
        egt.setParam(company.ssid);
        tell(g.members.keySet(), egt, s);
    }

    /** GSM: groupID, 1 (set) or 0 (remove), Users "a|b" (members, not the owner); owner only. */
    private void setManagers(Session s, BAResponse req) {
        Group g = member(s, req);
        if (g == null || !may(s, req, g, true)) {
            return;
        }
        String set = "1".equals(IMServer.param(req, 1)) ? "1" : "0";
        String users = req.getProp("Users");
        List<String> ids = Arrays.asList(users.split("\\|"));
        for (String id : ids) {
            if (!g.members.containsKey(id) || g.ownerID.equals(id)) {
                s.fail(req, ERR_USER);
                return;
            }
        }
        for (String id : ids) {
            g.members.get(id).manager = set.equals("1");
        }
        BABaseCommand ok = IMServer.answer(req);
        ok.setParam(g.id);
        ok.setParam(set);
        ok.setProp("Users", users);
        s.send(ok);
        BABaseCommand nro = nte(BACmdCode.NTYTYPE_GROUP_NRO, g);
        nro.setParam(g.name);
        nro.setParam(set);
        nro.setProp("Users", users);
        tell(g.members.keySet(), nro, s);
    }

    /** GSMF: Data "groupID;flag" (several joined by '|'): the caller's shield flag there. */
    private void setShield(Session s, BAResponse req) {
        String me = s.user().id;
        String data = req.getProp("Data");
        List<String[]> sets = new ArrayList<>();
        for (String d : data.split("\\|")) {
            String[] f = d.split(";");
            Group g = groups.get(f[0]);
            if (g == null || !g.members.containsKey(me)) {
                s.fail(req, g == null ? ERR_NO_GROUP : ERR_NOT_MEMBER);
                return;
            }
            sets.add(f);
        }
        for (String[] f : sets) {
            groups.get(f[0]).members.get(me).shield = f.length > 1 ? toInt(f[1]) : 0;
        }
        BABaseCommand ok = IMServer.answer(req);
        ok.setProp("Data", data);
        s.send(ok);
    }

    /** GGMF: Data, group IDs joined by '|' (empty: all the caller's); Data "groupID;flag|...". */
    private void getShield(Session s, BAResponse req) {
        String me = s.user().id;
        List<String> ids = new ArrayList<>();
        if (req.getProp("Data").isEmpty()) {
            for (Group g : groups.values()) {
                if (g.members.containsKey(me)) {
                    ids.add(g.id);
                }
            }
        } else {
            ids.addAll(Arrays.asList(req.getProp("Data").split("\\|")));
        }
        List<String> data = new ArrayList<>();
        for (String id : ids) {
            Group g = groups.get(id);
            if (g == null || !g.members.containsKey(me)) {
                s.fail(req, g == null ? ERR_NO_GROUP : ERR_NOT_MEMBER);
                return;
            }
            data.add(id + ";" + g.members.get(me).shield);
        }
        if (data.isEmpty()) {
            s.fail(req, ERR_NO_GROUP);
            return;
        }
        BABaseCommand ok = IMServer.answer(req);
        ok.setProp("Data", String.join("|", data));
        s.send(ok);
    }

    /** GSN: groupID; prop Notice; owner or manager. Answer groupID, noticeID, date. */
    private void setNotice(Session s, BAResponse req) {
        Group g = member(s, req);
        if (g == null || !may(s, req, g, false)) {
            return;
        }
        g.noticeID = String.valueOf(nextID++);
        g.notice = req.getProp("Notice");
        g.noticeBy = s.user().id;
        g.noticeDate = now();
        s.reply(req, g.id, g.noticeID, g.noticeDate);
        BABaseCommand nnc = nte(BACmdCode.NTYTYPE_GROUP_NNC, g);
        nnc.setParam(g.name);
        nnc.setParam(g.noticeID);
        nnc.setProp("Notice", g.notice);
        tell(g.members.keySet(), nnc, s);
    }

    /** GGN: groupID; the group's notice (only the groupID when it has none). */
    private void getNotice(Session s, BAResponse req) {
        Group g = member(s, req);
        if (g == null) {
            return;
        }
        if (g.noticeID == null) {
            s.reply(req, g.id);
            return;
        }
        Company.User by = company.userByID(g.noticeBy);
        BABaseCommand ok = IMServer.answer(req);
        ok.setParam(g.id);
        ok.setParam(g.noticeID);
        ok.setParam(by.id);
        ok.setParam(company.ssid);
        ok.setParam(by.name);
        ok.setParam(g.noticeDate);
        ok.setProp("Notice", g.notice);
        s.send(ok);
    }

    /** GLU: groupID; the members as XML, one u element each (n4 1 for a manager). */
    private void members(Session s, BAResponse req) {
        Group g = member(s, req);
        if (g == null) {
            return;
        }
        StringBuilder xml = new StringBuilder("<users>");
        int index = 0;
        for (Map.Entry<String, Member> e : g.members.entrySet()) {
            xml.append("<u").append(attr("s1", e.getKey())).append(attr("s2", company.ssid))
                    .append(attr("s3", e.getValue().nick)).append(attr("n4", e.getValue().manager ? 1 : 0))
                    .append(attr("n5", index++)).append("/>");
        }
        BABaseCommand ok = IMServer.answer(req);
        ok.setParam(g.id);
        ok.setContent(xml.append("</users>").toString());
        s.send(ok);
    }

    /** GIU: groupID, groupName and the users; any member may add users not yet in. */
    private void addMembers(Session s, BAResponse req) {
        Group g = member(s, req);
        if (g == null) {
            return;
        }
        List<String> users = users(req);
        if (users.isEmpty() || !known(users) || users.stream().anyMatch(g.members::containsKey)) {
            s.fail(req, ERR_USER);
            return;
        }
        List<String> before = new ArrayList<>(g.members.keySet());
        for (String id : users) {
            g.members.put(id, new Member());
        }
        s.reply(req, g.id, g.name);
        tell(users, joined(BACmdCode.NTE_GROUP_NUA, g), s);
        tell(before, moved(BACmdCode.NTE_GROUP_EUA, g, users), s);
    }

    /** GRU: groupID, groupName and the user IDs; owner or manager removes members but the owner. */
    private void removeMembers(Session s, BAResponse req) {
        Group g = member(s, req);
        if (g == null || !may(s, req, g, false)) {
            return;
        }
        List<String> users = users(req);
        if (users.isEmpty() || users.stream().anyMatch(id -> !g.members.containsKey(id) || g.ownerID.equals(id))) {
            s.fail(req, ERR_USER);
            return;
        }
        for (String id : users) {
            g.members.remove(id);
        }
        s.reply(req, g.id, g.name);
        tell(users, nte(BACmdCode.NTE_GROUP_NRA, g), s);
        tell(g.members.keySet(), moved(BACmdCode.NTE_GROUP_ERA, g, users), s);
    }

    /** GSMN: groupID, userID, nickName; a member names himself, owner or manager anyone. */
    private void setNickName(Session s, BAResponse req) {
        Group g = member(s, req);
        if (g == null) {
            return;
        }
        String user = IMServer.param(req, 1);
        if (!g.members.containsKey(user)) {
            s.fail(req, ERR_USER);
            return;
        }
        if (!user.equals(s.user().id) && !may(s, req, g, false)) {
            return;
        }
        g.members.get(user).nick = IMServer.param(req, 2);
        s.reply(req, g.id, user, g.members.get(user).nick);
    }

    /** GMSG: groupID; props MsgID, ExtData, MsgFlag, Content-Type, Subject, msgType; content. */
    private void sendMsg(Session s, BAResponse req) {
        Group g = member(s, req);
        if (g == null) {
            return;
        }
        Company.User me = s.user();
        GMsg m = new GMsg();
        m.id = req.getProp("MsgID").isEmpty() ? UUID.randomUUID().toString() : req.getProp("MsgID");
        m.groupID = g.id;
        m.senderID = me.id;
        m.senderName = me.name;
        m.subject = req.getProp("Subject");
        m.contentType = req.getProp("Content-Type");
        m.extData = req.getProp("ExtData");
        m.msgFlag = req.getProp("MsgFlag");
        m.msgType = req.getProp("msgType");
        m.content = req.getContentBytes();
        m.date = System.currentTimeMillis() * 1000;
        m.unacked.addAll(g.members.keySet());
        m.unacked.remove(me.id);
        msgs.put(m.id, m);
        s.reply(req, m.id, String.valueOf(m.date));
        for (String id : g.members.keySet()) {
            server.push(id, msgNotice(m, id), s);
        }
    }

    /** GRM: groupID, msgID; the message for a member. */
    private void fetchMsg(Session s, BAResponse req) {
        GMsg m = message(s, req);
        if (m == null) {
            return;
        }
        BABaseCommand ok = IMServer.answer(req);
        ok.setParam(m.groupID);
        ok.setParam(m.id);
        ok.setProp("ExtData", m.extData);
        ok.setProp("msgtype", m.msgType);
        ok.setProp("content-type", m.contentType);
        ok.setProp("senderid", m.senderID);
        ok.setProp("sendername", m.senderName);
        ok.setProp("senddate", String.valueOf(m.date));
        ok.setProp("senderssid", company.ssid);
        ok.setProp("subject", m.subject);
        ok.setProp("msgflag", m.msgFlag);
        ok.setContent(m.content);
        s.send(ok);
    }

    /** GSR: groupID, msgID, flag; read by the caller, told to the sender (812). */
    private void readMsg(Session s, BAResponse req) {
        GMsg m = message(s, req);
        if (m == null) {
            return;
        }
        String me = s.user().id;
        m.readers.add(me);
        s.reply(req, m.groupID, m.id);
        if (!me.equals(m.senderID)) {
            BABaseCommand pgopm = server.notice(BACmdCode.CMD_NTE_PGOPM);
            pgopm.setParam(m.groupID);
            pgopm.setParam(me);
            pgopm.setParam(m.id);
            pgopm.setProp("ack", "0");
            server.push(m.senderID, pgopm, null);
        }
    }

    /** GACK: groupID, Ack, AckParam (the message ID of the 804): delivered, no answer. */
    private void ackMsg(Session s, BAResponse req) {
        GMsg m = msgs.get(IMServer.param(req, 2));
        if (m != null) {
            m.unacked.remove(s.user().id);
        }
    }

    /** The 804 of m for one member: isreaded 1 once he read it. */
    private BABaseCommand msgNotice(GMsg m, String to) {
        BABaseCommand nte = server.notice(BACmdCode.CMD_NTE_GMSG);
        nte.setParam(m.groupID);
        nte.setParam(groups.get(m.groupID).name);
        nte.setParam(m.id);
        nte.setParam(m.senderID);
        nte.setParam(company.ssid);
        nte.setParam(m.senderName);
        nte.setParam(String.valueOf(m.date));
        nte.setProp("Subject", m.subject);
        nte.setProp("DataPath", "");
        nte.setProp("Ack", "1");
        nte.setProp("AckParam", m.id);
        nte.setProp("isreaded", m.readers.contains(to) ? "1" : "0");
        return nte;
    }

    /** The message of params groupID, msgID if the caller is in its group; else answers the error. */
    private GMsg message(Session s, BAResponse req) {
        if (member(s, req) == null) {
            return null;
        }
        GMsg m = msgs.get(IMServer.param(req, 1));
        if (m == null || !m.groupID.equals(IMServer.param(req, 0))) {
            s.fail(req, ERR_NO_MSG);
            return null;
        }
        return m;
    }

    /** The group of param 0 if the caller is in it; else answers the error and returns null. */
    private Group member(Session s, BAResponse req) {
        Group g = groups.get(IMServer.param(req, 0));
        if (g == null) {
            s.fail(req, ERR_NO_GROUP);
        } else if (!g.members.containsKey(s.user().id)) {
            s.fail(req, ERR_NOT_MEMBER);
            g = null;
        }
        return g;
    }

    /** Whether the caller is the owner (or, unless ownerOnly, a manager); else answers the error. */
    private boolean may(Session s, BAResponse req, Group g, boolean ownerOnly) {
        String me = s.user().id;
        if (g.ownerID.equals(me) || (!ownerOnly && g.members.get(me).manager)) {
            return true;
        }
        s.fail(req, ERR_NOT_ALLOWED);
        return false;
    }

    /** The users of a request: props ssids and ssidN_userinfos "id;name|id..." (BACmdUtil). */
    private static List<String> users(BAResponse req) {
        List<String> ids = new ArrayList<>();
        String ssids = req.getProp(BACmdUtil.SSIDS);
        if (!ssids.isEmpty()) {
            for (int i = 1; i <= ssids.split(",").length; i++) {
                for (String u : req.getProp("ssid" + i + "_userinfos").split("\\|")) {
                    String id = u.split(";")[0];
                    if (!id.isEmpty() && !ids.contains(id)) {
                        ids.add(id);
                    }
                }
            }
        }
        return ids;
    }

    private boolean known(List<String> ids) {
        for (String id : ids) {
            if (company.userByID(id) == null) {
                return false;
            }
        }
        return true;
    }

    private void tell(Iterable<String> userIDs, BABaseCommand cmd, Session except) {
        for (String id : userIDs) {
            server.push(id, cmd, except);
        }
    }

    /** An 803 notice: params type, groupID (all EGF and NRA say: the group is gone for you). */
    private BABaseCommand nte(String type, Group g) {
        BABaseCommand cmd = server.notice(BACmdCode.CMD_NTE_GROUP);
        cmd.setParam(type);
        cmd.setParam(g.id);
        cmd.setProp("ack", "0");
        return cmd;
    }

    /** EGC, NUA: the whole group, to who joined it. */
    private BABaseCommand joined(String type, Group g) {
        BABaseCommand cmd = nte(type, g);
        cmd.setParam(g.name);
        cmd.setParam(g.createDate);
        cmd.setParam(g.ownerID);
        cmd.setParam(company.ssid);
        cmd.setParam(ownerName(g));
        cmd.setParam("");
        cmd.setParam(g.userCount);
        cmd.setParam(g.members.size());
        cmd.setProp("Type", g.type);
        cmd.setProp("Desc", g.desc);
        cmd.setProp("Pic", g.pic);
        cmd.setProp("Note", g.note);
        cmd.setProp("Flag", g.flag);
        return cmd;
    }

    /** EUA, ERA: the users who came or went, prop ssid and ssid1_userinfos "id;name|...". */
    private BABaseCommand moved(String type, Group g, List<String> ids) {
        BABaseCommand cmd = nte(type, g);
        List<String> infos = new ArrayList<>();
        for (String id : ids) {
            infos.add(id + ";" + company.userByID(id).name);
        }
        cmd.setProp("ssid", company.ssid);
        cmd.setProp("ssid1_userinfos", String.join("|", infos));
        return cmd;
    }

    /** EGM: the group's name, Desc, Pic, Note and Flag as they are now. */
    private BABaseCommand changed(Group g) {
        BABaseCommand cmd = nte(BACmdCode.NTE_GROUP_EGM, g);
        cmd.setParam(g.name);
        cmd.setProp("Desc", g.desc);
        cmd.setProp("Pic", g.pic);
        cmd.setProp("Note", g.note);
        cmd.setProp("Flag", g.flag);
        cmd.setProp("Status", 0);
        return cmd;
    }

    private String ownerName(Group g) {
        Company.User owner = company.userByID(g.ownerID);
        return owner == null ? "" : owner.name;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String attr(String name, Object value) {
        return " " + name + "=\"" + BAStringUtil.EncodeXmlString(value == null ? "" : value.toString()) + "\"";
    }
}
