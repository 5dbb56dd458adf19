package imserver;

import com.bellelin.basdk.cmd.BABaseCommand;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.utilites.BACmdCode;
import com.bellelin.basdk.utilites.BAStringUtil;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Organisation, user details, presence and apps: GAO 200 (+ NTE_GAO 815), GOUI 203 (+ NTE_GOUI
 * 816), GOM 201, GOI 202, GUI 205, SUI 206 (+ NTE_PLATFORM_USERINFO 807), SSB 768 (+ NTE_NUSS 802),
 * GET_APP 264.
 * <p>
 * Sync ids: one change counter (1 at start) that each SUI counts up. The tree's sync id is the
 * count at its last change (a changed NAME), each user remembers the count of its last change; a
 * client's sync id equal to the tree's, or not older than a user's change, gets no change.
 * Presence: a session that asked (SSB) for a user hears of each login and end of that user's
 * sessions until it ends itself.
 */
public class OrgHandler implements IMServer.SessionListener {

    public static final int ERR_USER = 1;
    public static final int ERR_ORG = 5;
    public static final int ERR_RIGHT = 6;
    /** NTE_GOUI's attributes and the user detail (BAUser.TAG2DB_MAP key) each carries; NOTE is s6's text. */
    private static final String[][] USER_ATTRS = {{"s2", "NAME"}, {"s3", "LOGIN"}, {"s5", "PIC"}, {"s7", "OPHONE"},
            {"s8", "MOBILE"}, {"s9", "SHORTNUMBER"}, {"s10", "EMAIL"}, {"s11", "JOB"}, {"s12", "ROOMNUMBER"},
            {"s13", "NAMESP"}, {"s14", "NAMEALLSP"}, {"s15", "SEX"}, {"s16", "BIRTHDAY"}, {"s19", "DEP"}};

    private final IMServer server;
    private final Company company;
    private int changes = 1;
    private int treeSync = 1;
    private final Map<String, Integer> userSync = new HashMap<>();
    /** Sessions told of a user's presence, by user ID. */
    private final Map<String, Set<Session>> watchers = new HashMap<>();

    public OrgHandler(IMServer server) {
        this.server = server;
        this.company = server.company();
        for (Company.User u : company.users()) {
            userSync.put(u.id, 1);
        }
        server.register(BACmdCode.CMD_GAO, this::entireOrg);
        server.register(BACmdCode.CMD_GOUI, this::orgUsers);
        server.register(BACmdCode.CMD_GOM, this::children);
        server.register(BACmdCode.CMD_GOI, this::org);
        server.register(BACmdCode.CMD_GUI, this::userInfo);
        server.register(BACmdCode.CMD_SUI, this::changeUserInfo);
        server.register(BACmdCode.CMD_SSB, this::subscribe);
        server.register(BACmdCode.CMD_GET_APP, this::apps);
        server.listen(this);
    }

    /** GAO: nFlag, prop SyncID, content the client's org IDs "a;b;". Full tree unless both match. */
    private void entireOrg(Session s, BAResponse req) {
        s.user();
        Set<String> have = new TreeSet<>(Arrays.asList(new String(req.getContentBytes(), StandardCharsets.UTF_8).split(";")));
        have.remove("");
        Set<String> all = new TreeSet<>();
        for (Company.Org o : company.orgs()) {
            all.add(o.id);
        }
        boolean same = String.valueOf(treeSync).equals(req.getProp("SyncID")) && have.equals(all);
        s.reply(req, IMServer.param(req, 0));
        BABaseCommand nte = server.notice(BACmdCode.CMD_NTE_GAO);
        nte.setParam(same ? "0" : "1");
        nte.setParam(treeSync);
        nte.setProp("IsChange", same ? "0" : "1");
        if (!same) {
            StringBuilder xml = new StringBuilder("<ao>");
            tree(xml, "0");
            nte.setContent(xml.append("</ao>").toString());
        }
        s.send(nte);
    }

    /** The orgs under parentID with their users, nested (a top org's parent is the nesting: none). */
    private void tree(StringBuilder xml, String parentID) {
        for (Company.Org o : company.orgs()) {
            if (o.parentID.equals(parentID)) {
                xml.append("<o s2=\"").append(BAStringUtil.EncodeXmlString(o.id)).append("\" s3=\"").append(BAStringUtil.EncodeXmlString(o.name))
                        .append("\" s4=\"").append(o.index).append("\">");
                users(xml, o.id);
                tree(xml, o.id);
                xml.append("</o>");
            }
        }
    }

    /** The users of an org as u s1=id s2=name s3=index (file order). */
    private void users(StringBuilder xml, String orgID) {
        int index = 0;
        for (Company.User u : company.users()) {
            if (u.orgID.equals(orgID)) {
                xml.append("<u s1=\"").append(BAStringUtil.EncodeXmlString(u.id)).append("\" s2=\"").append(BAStringUtil.EncodeXmlString(u.name))
                        .append("\" s3=\"").append(index++).append("\"/>");
            }
        }
    }

    /** GOUI: orgType, flag, syncid. Every user (flag 1) for an unknown sync id, else those changed since. */
    private void orgUsers(Session s, BAResponse req) {
        s.user();
        String sync = IMServer.param(req, 2);
        int since = sync.matches("[0-9]{1,9}") ? Integer.parseInt(sync) : 0;
        boolean full = since < 1 || since > changes;
        List<Company.User> list = new ArrayList<>();
        for (Company.User u : company.users()) {
            if (full || userSync.get(u.id) > since) {
                list.add(u);
            }
        }
        s.reply(req, IMServer.param(req, 0), IMServer.param(req, 1), sync);
        BABaseCommand nte = server.notice(BACmdCode.CMD_NTE_GOUI);
        nte.setParam(IMServer.param(req, 0));
        nte.setParam(full ? "1" : "0");
        nte.setParam(changes);
        nte.setProp("IsChange", list.isEmpty() ? "0" : "1");
        if (!list.isEmpty()) {
            StringBuilder xml = new StringBuilder("<us>");
            for (Company.User u : list) {
                xml.append("<u s1=\"").append(BAStringUtil.EncodeXmlString(u.id)).append('"');
                for (String[] a : USER_ATTRS) {
                    String v = info(u, a[1]);
                    if (!v.isEmpty()) {
                        xml.append(' ').append(a[0]).append("=\"").append(BAStringUtil.EncodeXmlString(v)).append('"');
                    }
                }
                xml.append("><s6>").append(BAStringUtil.EncodeXmlString(info(u, "NOTE"))).append("</s6></u>");
            }
            nte.setContent(xml.append("</us>").toString());
        }
        s.send(nte);
    }

    /** GOM: parentID ("" or "0": the top), flag; prop ssid. The orgs and users right under it. */
    private void children(Session s, BAResponse req) {
        s.user();
        String parent = IMServer.param(req, 0).isEmpty() ? "0" : IMServer.param(req, 0);
        if (!parent.equals("0") && company.orgByID(parent) == null) {
            s.fail(req, ERR_ORG);
            return;
        }
        StringBuilder xml = new StringBuilder("<om>");
        for (Company.Org o : company.orgs()) {
            if (o.parentID.equals(parent)) {
                xml.append("<o s1=\"").append(BAStringUtil.EncodeXmlString(o.parentID)).append("\" s2=\"").append(BAStringUtil.EncodeXmlString(o.id))
                        .append("\" s3=\"").append(BAStringUtil.EncodeXmlString(o.name)).append("\" s4=\"").append(o.index).append("\"/>");
            }
        }
        users(xml, parent);
        BABaseCommand ok = IMServer.answer(req);
        ok.setParam(IMServer.param(req, 0));
        ok.setProp("ssid", company.ssid);
        ok.setContent(xml.append("</om>").toString());
        s.send(ok);
    }

    /** GOI: orgID; prop ssid. id, name, index; props ssid, OrgPath (the parent ID). */
    private void org(Session s, BAResponse req) {
        s.user();
        Company.Org o = company.orgByID(IMServer.param(req, 0));
        if (o == null) {
            s.fail(req, ERR_ORG);
            return;
        }
        BABaseCommand ok = IMServer.answer(req);
        ok.setParam(o.id);
        ok.setParam(o.name);
        ok.setParam(o.index);
        ok.setProp("ssid", company.ssid);
        ok.setProp("OrgPath", o.parentID);
        s.send(ok);
    }

    /** GUI: userID, the keys wanted "JOB;EMAIL;". The asked details that have a value. */
    private void userInfo(Session s, BAResponse req) {
        s.user();
        Company.User u = company.userByID(IMServer.param(req, 0));
        if (u == null) {
            s.fail(req, ERR_USER);
            return;
        }
        Map<String, String> infos = new LinkedHashMap<>();
        for (String key : IMServer.param(req, 1).split(";")) {
            if (!key.isEmpty() && !info(u, key).isEmpty()) {
                infos.put(key, info(u, key));
            }
        }
        BABaseCommand ok = IMServer.answer(req);
        ok.setParam(u.id);
        ok.setContent(items(infos));
        s.send(ok);
    }

    /**
     * SUI: userID, content {@code <u><i s1="KEY">value</i>...</u>}. Oneself, or anyone by an admin;
     * LOGIN (the account) stays. Answers the stored details; the user's other sessions get 807.
     */
    private void changeUserInfo(Session s, BAResponse req) throws Exception {
        Company.User u = company.userByID(IMServer.param(req, 0));
        if (u == null) {
            s.fail(req, ERR_USER);
            return;
        }
        if (u != s.user() && !s.user().isAdmin()) {
            s.fail(req, ERR_RIGHT);
            return;
        }
        NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(req.getContentBytes())).getElementsByTagName("i");
        Map<String, String> changed = new LinkedHashMap<>();
        for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element) items.item(i);
            String key = item.getAttribute("s1");
            if (!key.isEmpty() && !key.equals("LOGIN")) {
                changed.put(key, item.getTextContent());
            }
        }
        if (!changed.isEmpty()) {
            changes++;
            userSync.put(u.id, changes);
            if (changed.containsKey("NAME")) {
                treeSync = changes;
            }
        }
        for (Map.Entry<String, String> e : changed.entrySet()) {
            switch (e.getKey()) {
                case "NAME":
                    u.name = e.getValue();
                    break;
                case "MOBILE":
                    u.mobile = e.getValue();
                    break;
                default:
                    u.infos.put(e.getKey(), e.getValue());
            }
        }
        BABaseCommand ok = IMServer.answer(req);
        ok.setParam(u.id);
        ok.setContent(items(changed));
        s.send(ok);
        BABaseCommand nte = server.notice(BACmdCode.CMD_NTE_PLATFORM_USERINFO);
        nte.setParam(u.id);
        nte.setProp("ack", "0");
        nte.setContent(items(changed));
        server.push(u.id, nte, s);
    }

    /** SSB: user IDs "a;b;". Answers 768, then each known user's status (802) and watches it. */
    private void subscribe(Session s, BAResponse req) {
        s.user();
        s.reply(req);
        for (String id : IMServer.param(req, 0).split(";")) {
            if (company.userByID(id) != null) {
                watchers.computeIfAbsent(id, k -> new LinkedHashSet<>()).add(s);
                s.send(status(id, "5"));
                s.send(status(id, "1"));
            }
        }
    }

    /** GET_APP: the company's apps, a s1..s12 by position (id, name, icon, desc, -, url, -, -, index, code, -, showInChatList). */
    private void apps(Session s, BAResponse req) {
        s.user();
        StringBuilder xml = new StringBuilder("<as>");
        int index = 0;
        for (Company.App a : company.apps()) {
            String[] v = {a.id, a.name, a.icon, "", "", a.url, "", "", String.valueOf(index++), a.code, "", "0"};
            xml.append("<a");
            for (int i = 0; i < v.length; i++) {
                xml.append(" s").append(i + 1).append("=\"").append(BAStringUtil.EncodeXmlString(v[i])).append('"');
            }
            xml.append("/>");
        }
        BABaseCommand ok = IMServer.answer(req);
        ok.setContent(xml.append("</as>").toString());
        s.send(ok);
    }

    @Override
    public void loggedIn(Session s) {
        tell(s);
    }

    @Override
    public void closed(Session s) {
        for (Set<Session> set : watchers.values()) {
            set.remove(s);
        }
        if (s.isLoggedIn()) {
            tell(s);
        }
    }

    /** The watchers of s's user hear its status on s's side (mobile or PC) now. */
    private void tell(Session s) {
        for (Session w : new ArrayList<>(watchers.getOrDefault(s.user().id, new LinkedHashSet<>()))) {
            w.send(status(s.user().id, s.platform));
        }
    }

    private static boolean mobile(String platform) {
        return platform.equals("4") || platform.equals("5");
    }

    /** NTE_NUSS: status (1 online on that side, 0 not), userID, -, -, platform. */
    private BABaseCommand status(String userID, String platform) {
        int online = 0;
        for (Session s : server.sessionsOf(userID)) {
            if (mobile(s.platform) == mobile(platform)) {
                online = 1;
            }
        }
        BABaseCommand nte = server.notice(BACmdCode.CMD_NTE_NUSS);
        nte.setParam(online);
        nte.setParam(userID);
        nte.setParam("");
        nte.setParam("");
        nte.setParam(platform);
        nte.setProp("ack", "0");
        return nte;
    }

    /** A user detail by its BAUser.TAG2DB_MAP key; DEP is the org's name unless set. */
    private String info(Company.User u, String key) {
        switch (key) {
            case "NAME":
                return u.name;
            case "LOGIN":
                return u.account;
            case "MOBILE":
                return u.mobile;
            case "DEP":
                Company.Org o = company.orgByID(u.orgID);
                return u.infos.getOrDefault(key, o == null ? "" : o.name);
            default:
                return u.infos.getOrDefault(key, "");
        }
    }

    /** {@code <is><i s1="KEY">value</i>...</is>}, no blanks between (the SDK keeps the last text). */
    private static String items(Map<String, String> infos) {
        StringBuilder xml = new StringBuilder("<is>");
        for (Map.Entry<String, String> e : infos.entrySet()) {
            xml.append("<i s1=\"").append(BAStringUtil.EncodeXmlString(e.getKey())).append("\">").append(BAStringUtil.EncodeXmlString(e.getValue())).append("</i>");
        }
        return xml.append("</is>").toString();
    }
}
