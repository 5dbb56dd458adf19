package imserver;

import com.bellelin.basdk.cmd.BABaseCommand;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.utilites.BACmdCode;
import com.bellelin.basdk.utilites.BAStringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * One-to-one messages, revoke and collect: MSG 601, RCM 602, SMR 603, OLF 600, FUN 640, CC 610,
 * CGC 611, CDC 612; the notices NTE_MSG 800, NTE_OPM 801, NTE_POPM 811 and NTE_FUN 820. Keeps every
 * message by id, what each user has not fetched yet (sent again by OLF) and each user's collected
 * items. Dates are the SDK's message dates: microseconds since 1970.
 */
public class MsgHandler {

    /** Error codes of this area (param 0 of an error answer). */
    public static final int ERR_RECEIVER = 1;
    public static final int ERR_MESSAGE = 2;
    public static final int ERR_COLLECT = 3;

    static class Msg {
        String id, fromID, fromName, ssid, subject, flag, type, sourceMsgID, extData, contentType, dataPath, body;
        long date;
        final List<Company.User> to = new ArrayList<>();
        final Set<String> read = new HashSet<>();
    }

    static class Collect {
        String id, sendID, sendName, source, contentType, content;
        long date;
    }

    private final IMServer server;
    private final Company company;
    private final Map<String, Msg> msgs = new HashMap<>();
    private final Map<String, Set<String>> unfetched = new HashMap<>();
    private final Map<String, Map<String, Collect>> collects = new HashMap<>();

    public MsgHandler(IMServer server) {
        this.server = server;
        this.company = server.company();
        server.register(BACmdCode.CMD_MSG, this::send);
        server.register(BACmdCode.CMD_RCM, this::fetch);
        server.register(BACmdCode.CMD_SMR, this::read);
        server.register(BACmdCode.CMD_OLF, this::offline);
        server.register(BACmdCode.CMD_FUN, this::revoke);
        server.register(BACmdCode.CMD_COLLECT, this::collect);
        server.register(BACmdCode.CMD_GET_COLLECT, this::collectList);
        server.register(BACmdCode.CMD_DELETE_COLLECT, this::deleteCollect);
    }

    private static long now() {
        return System.currentTimeMillis() * 1000;
    }

    private Set<String> unfetched(String userID) {
        return unfetched.computeIfAbsent(userID, k -> new LinkedHashSet<>());
    }

    private Map<String, Collect> collects(String userID) {
        return collects.computeIfAbsent(userID, k -> new LinkedHashMap<>());
    }

    /** MSG: "ids@ssid" (ids comma separated); kept until each receiver fetches it, 800 to those online. */
    private void send(Session s, BAResponse req) {
        Company.User from = s.user();
        String recv = IMServer.param(req, 0);
        int at = recv.lastIndexOf('@');
        Msg m = new Msg();
        for (String id : (at < 0 ? recv : recv.substring(0, at)).split(",")) {
            Company.User u = company.userByID(id.trim());
            if (u == null) {
                s.fail(req, ERR_RECEIVER);
                return;
            }
            m.to.add(u);
        }
        m.id = req.getProp("MsgID");
        m.fromID = from.id;
        m.fromName = from.name;
        m.ssid = company.ssid;
        m.subject = req.getProp("Subject");
        m.flag = req.getProp("MsgFlag").isEmpty() ? "0" : req.getProp("MsgFlag");
        m.type = req.getProp("MsgType").isEmpty() ? "0" : req.getProp("MsgType");
        m.sourceMsgID = req.getProp("SourceMsgID");
        m.extData = req.getProp("ExtData");
        m.contentType = req.getProp("Content-Type");
        m.dataPath = "";
        m.body = req.getContent();
        m.date = now();
        msgs.put(m.id, m);
        s.reply(req, m.id, String.valueOf(m.date));
        for (Company.User u : m.to) {
            unfetched(u.id).add(m.id);
            server.push(u.id, newMsgNotice(m, u.id), null);
        }
    }

    private BABaseCommand newMsgNotice(Msg m, String userID) {
        BABaseCommand nte = server.notice(BACmdCode.CMD_NTE_MSG);
        nte.setParam(m.id);
        nte.setParam(m.fromID);
        nte.setParam(m.ssid);
        nte.setParam(m.fromName);
        nte.setParam(String.valueOf(m.date));
        nte.setProp("Subject", m.subject);
        nte.setProp("MsgFlag", m.flag);
        nte.setProp("MsgType", m.type);
        nte.setProp("SourceMsgID", m.sourceMsgID);
        nte.setProp("DataPath", m.dataPath);
        nte.setProp("Ack", "0");
        nte.setProp("AckParam", m.id);
        nte.setProp("isreaded", m.read.contains(userID) ? "1" : "0");
        return nte;
    }

    /** RCM: the message to its sender or a receiver; a receiver's first fetch tells the sender (801). */
    private void fetch(Session s, BAResponse req) {
        Company.User u = s.user();
        Msg m = msgs.get(IMServer.param(req, 0));
        if (m == null || !(m.fromID.equals(u.id) || m.to.contains(u))) {
            s.fail(req, ERR_MESSAGE);
            return;
        }
        BABaseCommand a = IMServer.answer(req);
        a.setParam(m.id);
        a.setParam(m.fromID);
        a.setParam(m.ssid);
        a.setParam(m.fromName);
        a.setParam(m.read.contains(u.id) ? "1" : "0");
        StringBuilder users = new StringBuilder();
        for (Company.User to : m.to) {
            users.append(users.length() == 0 ? "" : "|").append(to.id).append(';').append(to.name);
        }
        a.setProp("Content-Type", m.contentType);
        a.setProp("senddate", String.valueOf(m.date));
        a.setProp("Subject", m.subject);
        a.setProp("MsgType", m.type);
        a.setProp("MsgFlag", m.flag);
        a.setProp("Receive-Users", users.toString());
        a.setProp("DataPath", m.dataPath);
        a.setProp("ExtData", m.extData);
        a.setContent(m.body);
        s.send(a);
        if (m.to.contains(u) && unfetched(u.id).remove(m.id)) {
            BABaseCommand opm = server.notice(BACmdCode.CMD_NTE_OPM);
            opm.setParam(m.id);
            opm.setParam(u.id);
            opm.setProp("ack", "0");
            server.push(m.fromID, opm, null);
        }
    }

    /** SMR: a receiver read the message; the sender is told once (811). */
    private void read(Session s, BAResponse req) {
        Company.User u = s.user();
        Msg m = msgs.get(IMServer.param(req, 0));
        if (m == null || !m.to.contains(u)) {
            s.fail(req, ERR_MESSAGE);
            return;
        }
        BABaseCommand a = IMServer.answer(req);
        a.setParam(m.id);
        a.setProp("LastModify", String.valueOf(now()));
        s.send(a);
        if (m.read.add(u.id)) {
            BABaseCommand popm = server.notice(BACmdCode.CMD_NTE_POPM);
            popm.setParam(m.id);
            popm.setProp("ack", "0");
            server.push(m.fromID, popm, null);
        }
    }

    /** OLF: an 800 for each message the user has not fetched, then the answer with their count. */
    private void offline(Session s, BAResponse req) {
        Company.User u = s.user();
        Set<String> ids = unfetched(u.id);
        for (String id : ids) {
            s.send(newMsgNotice(msgs.get(id), u.id));
        }
        s.reply(req, String.valueOf(ids.size()));
    }

    /** FUN: the sender revokes its message; receivers that did not fetch it never get it, all are told (820). */
    private void revoke(Session s, BAResponse req) {
        Company.User u = s.user();
        Msg m = msgs.get(req.getProp("msgid"));
        if (m == null || !m.fromID.equals(u.id)) {
            s.fail(req, ERR_MESSAGE);
            return;
        }
        long date = now();
        s.reply(req, "1", String.valueOf(date));
        BABaseCommand nte = server.notice(BACmdCode.CMD_NTE_FUN);
        nte.setParam(m.ssid);
        nte.setParam(u.id);
        nte.setParam(String.valueOf(date));
        nte.setProp("FGUID", req.getProp("fguid"));
        nte.setProp("MsgID", m.id);
        nte.setProp("GroupID", req.getProp("groupid"));
        nte.setProp("Platform", s.platform);
        nte.setProp("ack", "0");
        for (Company.User to : m.to) {
            unfetched(to.id).remove(m.id);
            server.push(to.id, nte, null);
        }
    }

    /** CC: senderID, senderName, source; Content-Type and the content; answers the new id and date. */
    private void collect(Session s, BAResponse req) {
        Collect c = new Collect();
        c.id = UUID.randomUUID().toString();
        c.sendID = IMServer.param(req, 0);
        c.sendName = IMServer.param(req, 1);
        c.source = IMServer.param(req, 2);
        c.contentType = req.getProp("Content-Type");
        c.content = req.getContent();
        c.date = now();
        collects(s.user().id).put(c.id, c);
        s.reply(req, c.id, String.valueOf(c.date));
    }

    /** CGC: the user's items as XML, one m (attributes s1-s6) with a d (the content) each. */
    private void collectList(Session s, BAResponse req) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><collects>");
        for (Collect c : collects(s.user().id).values()) {
            xml.append("<m s1=\"").append(BAStringUtil.EncodeXmlString(c.id)).append("\" s2=\"").append(BAStringUtil.EncodeXmlString(c.sendID))
                    .append("\" s3=\"").append(BAStringUtil.EncodeXmlString(c.sendName)).append("\" s4=\"").append(BAStringUtil.EncodeXmlString(c.contentType))
                    .append("\" s5=\"").append(c.date).append("\" s6=\"").append(BAStringUtil.EncodeXmlString(c.source))
                    .append("\"><d>").append(BAStringUtil.EncodeXmlString(c.content)).append("</d></m>");
        }
        BABaseCommand a = IMServer.answer(req);
        a.setContent(xml.append("</collects>").toString());
        s.send(a);
    }

    /** CDC: id; answers 0, or err 3 when the user has no such item. */
    private void deleteCollect(Session s, BAResponse req) {
        if (collects(s.user().id).remove(IMServer.param(req, 0)) == null) {
            s.fail(req, ERR_COLLECT);
        } else {
            s.reply(req, "0");
        }
    }
}
