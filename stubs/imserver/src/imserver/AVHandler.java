package imserver;

import com.bellelin.basdk.cmd.BABaseCommand;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.utilites.BACmdCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Call signalling: SREQ 607 goes to the callee as 822, SRET 608 to the caller as 823, AV_MEETING
 * 609 to each invitee as 825, AV 129 to the user as 830; each is answered to its sender. Keeps no
 * state of its own: who is online comes from the server.
 */
public class AVHandler {

    /** Error codes (param 0 of an error answer). */
    public static final int ERR_USER = 1;
    public static final int ERR_OFFLINE = 2;

    private final IMServer server;

    public AVHandler(IMServer server) {
        this.server = server;
        server.register(BACmdCode.CMD_SREQ, this::callRequest);
        server.register(BACmdCode.CMD_SRET, this::callReply);
        server.register(BACmdCode.CMD_AV_MEETING, this::meeting);
        server.register(BACmdCode.CMD_AV, this::av);
    }

    /** SREQ: cmdName, guid, receiver SSID, receiver ID; props Subject, Content-Type; content. */
    private void callRequest(Session s, BAResponse req) {
        String to = IMServer.param(req, 3);
        List<Session> targets = targets(to, "");
        if (answerTo(s, req, to, targets)) {
            BABaseCommand nte = notice(BACmdCode.CMD_NTE_AV_SREQ, s, req);
            relay(nte, req, targets);
        }
    }

    /** SRET: SREQ's params plus the caller's platform and nReturn; props also Reason. */
    private void callReply(Session s, BAResponse req) {
        String to = IMServer.param(req, 3);
        List<Session> targets = targets(to, IMServer.param(req, 4));
        if (answerTo(s, req, to, targets)) {
            BABaseCommand nte = notice(BACmdCode.CMD_NTE_AV_SRET, s, req);
            nte.setParam(IMServer.param(req, 5));
            nte.setProp("Reason", req.getProp("Reason"));
            relay(nte, req, targets);
        }
    }

    /** AV_MEETING: cmdName, guid, ssids, user IDs, names (each list "a;b;"); props DeviceType, Subject, ExtData, Content-Type. */
    private void meeting(Session s, BAResponse req) {
        s.user();   // before login: an error answer
        String[] ids = IMServer.param(req, 3).split(";");
        String[] names = IMServer.param(req, 4).split(";");
        StringBuilder users = new StringBuilder();
        List<String> invitees = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].isEmpty()) {
                continue;
            }
            if (server.company().userByID(ids[i]) == null) {
                s.fail(req, ERR_USER);
                return;
            }
            invitees.add(ids[i]);
            users.append(users.length() == 0 ? "" : "|").append(ids[i]).append(';').append(i < names.length ? names[i] : "");
        }
        if (invitees.isEmpty()) {
            s.fail(req, ERR_USER);
            return;
        }
        s.reply(req);
        BABaseCommand nte = notice(BACmdCode.CMD_NTE_AV_MEETING, s, req);
        nte.setProp("ExtData", req.getProp("ExtData"));
        nte.setProp("Receive-Users", users.toString());
        nte.setContent(req.getContent());
        for (String id : invitees) {
            server.push(id, nte, s);
        }
    }

    /** AV: props user, ssid, platform (the user's platform; empty: all) and content; 830 names the sender the same way. */
    private void av(Session s, BAResponse req) {
        String to = req.getProp("user");
        List<Session> targets = targets(to, req.getProp("platform"));
        if (answerTo(s, req, to, targets)) {
            BABaseCommand nte = server.notice(BACmdCode.CMD_NTE_AV);
            nte.setProp("user", s.user().id);
            nte.setProp("ssid", server.company().ssid);
            nte.setProp("platform", s.platform);
            nte.setContent(req.getContent());
            for (Session t : targets) {
                t.send(nte);
            }
        }
    }

    /** The sessions of the user on that platform (empty: on any). */
    private List<Session> targets(String userID, String platform) {
        List<Session> ret = new ArrayList<>();
        for (Session t : server.sessionsOf(userID)) {
            if (platform.isEmpty() || platform.equals(t.platform)) {
                ret.add(t);
            }
        }
        return ret;
    }

    /** Answers the sender: err 1 an unknown user, err 2 none of its sessions online; true if it goes on. */
    private boolean answerTo(Session s, BAResponse req, String userID, List<Session> targets) {
        s.user();   // before login: an error answer
        if (server.company().userByID(userID) == null) {
            s.fail(req, ERR_USER);
        } else if (targets.isEmpty()) {
            s.fail(req, ERR_OFFLINE);
        } else {
            s.reply(req);
            return true;
        }
        return false;
    }

    /** 822/823/825's head: cmdName, guid, the sender's SSID, ID, name, platform, the date (µs); Subject, Content-Type, ack. */
    private BABaseCommand notice(int code, Session s, BAResponse req) {
        Company.User me = s.user();
        BABaseCommand nte = server.notice(code);
        nte.setParam(IMServer.param(req, 0));
        nte.setParam(IMServer.param(req, 1));
        nte.setParam(server.company().ssid);
        nte.setParam(me.id);
        nte.setParam(me.name);
        nte.setParam(s.platform);
        nte.setParam(String.valueOf(System.currentTimeMillis() * 1000));
        nte.setProp("Subject", req.getProp("Subject"));
        nte.setProp("Content-Type", req.getProp("Content-Type"));
        nte.setProp("ack", "0");
        return nte;
    }

    private static void relay(BABaseCommand nte, BAResponse req, List<Session> targets) {
        nte.setContent(req.getContent());
        for (Session t : targets) {
            t.send(nte);
        }
    }
}
