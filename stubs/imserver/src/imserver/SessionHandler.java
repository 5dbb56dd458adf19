package imserver;

import com.bellelin.basdk.cmd.BABaseCommand;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.data.BALoginInfo;
import com.bellelin.basdk.utilites.BACmdCode;
import com.bellelin.basdk.utilites.BAUtil;
import com.bellelin.basdk.utilites.encrypt.BAAES256;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import javax.crypto.Cipher;

/**
 * The session commands: LGN 8, CCL 113, SCL 114, SLGA 266, MC 32, PWD 209, OUT 11, ACK 604.
 * Keeps the SMS codes handed out (by phone); a changed password lives in the Company's user.
 */
public class SessionHandler {

    /** Error codes of this server (param 0 of an error answer); SMS codes use BALoginInfo's. */
    public static final int ERR_ACCOUNT = 1;
    public static final int ERR_PASSWORD = 2;
    public static final int ERR_DOMAIN = 3;
    public static final int ERR_NEW_PASSWORD = 4;
    /** An SMS code is good for one login within this time. */
    public static final long SMS_LIFE = 5 * 60 * 1000;

    private final IMServer server;
    private final Company company;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> smsTimes = new HashMap<>();
    private final Random random = new Random();

    public SessionHandler(IMServer server) {
        this.server = server;
        this.company = server.company();
        server.register(BACmdCode.CMD_LGN, this::login);
        server.register(BACmdCode.CMD_CCL, (s, req) -> s.reply(req));
        // the client's answer to a server's 114 check: nothing more to say
        server.register(BACmdCode.CMD_SCL, (s, req) -> { });
        server.register(BACmdCode.CMD_SLGA, this::autoLogin);
        server.register(BACmdCode.CMD_GET_MESSAGE_CODE, this::messageCode);
        server.register(BACmdCode.CMD_PWD, this::password);
        server.register(BACmdCode.CMD_OUT, this::logout);
        server.register(BACmdCode.CMD_ACK, (s, req) -> { });
    }

    private void login(Session s, BAResponse req) {
        Company.User u = company.userByAccount(IMServer.param(req, 0));
        String sms = req.getProp("SMSCode");
        if (!company.isDomain(IMServer.param(req, 3))) {
            s.fail(req, ERR_DOMAIN);
            return;
        }
        if (u == null) {
            s.fail(req, ERR_ACCOUNT);
            return;
        }
        if (!sms.isEmpty()) {
            // the SMS code may come in any form setSMSCode makes: plain, MD5 or AES
            String code = smsCodes.remove(u.mobile);
            int err = code == null || !(matches(code, sms, "0") || matches(code, sms, "1") || matches(code, sms, "2"))
                    ? BALoginInfo.LOGIN_INVALID_SMSCODE
                    : System.currentTimeMillis() - smsTimes.get(u.mobile) > SMS_LIFE ? BALoginInfo.LOGIN_OVERTIME_SMSCODE : 0;
            if (err != 0) {
                BABaseCommand e = IMServer.error(req, err);
                e.setProp("mobile", u.mobile);
                s.send(e);
                return;
            }
        } else if (!matches(u.password, IMServer.param(req, 1), IMServer.param(req, 2))) {
            s.fail(req, ERR_PASSWORD);
            return;
        }
        s.platform = IMServer.param(req, 4);
        s.deviceID = IMServer.param(req, 7);
        // a second login of the account on the same platform forces the earlier session out
        for (Session old : server.sessionsOf(u.id)) {
            if (old != s && old.platform.equals(s.platform)) {
                BABaseCommand out = server.notice(BACmdCode.CMD_NTE_OUT);
                out.setParam(5);                      // the SDK acts on platform 5 only
                out.setProp("Desc", "");              // empty: logged in elsewhere, not kicked
                out.setProp("userdevice", s.deviceID);
                out.setProp("ack", "0");
                old.send(out);
                old.close();
            }
        }
        SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        BABaseCommand ok = IMServer.answer(req);
        ok.setParam(u.id);
        ok.setParam(company.ssid);
        ok.setParam(u.account);
        ok.setParam(u.name);
        ok.setParam(s.id);
        ok.setParam("1");                             // serverID
        ok.setParam("86400");                         // lifeTime
        ok.setParam(u.isAdmin() ? "1" : "0");
        ok.setProp("stime", gmt.format(new Date()));
        ok.setProp("msgtoken", server.msgToken);
        ok.setProp("msgencrypt", server.msgEncrypt);
        s.loggedIn(u, 0);                             // the answer itself goes unencrypted
        s.send(ok);
        s.loggedIn(u, server.msgEncrypt);
        server.loggedIn(s);
    }

    /** SLGA: guid is the user's id, the SaaS name the company's SSID, the password in any form. */
    private void autoLogin(Session s, BAResponse req) {
        Company.User u = company.userByID(IMServer.param(req, 0));
        String pwd = IMServer.param(req, 2);
        if (!company.isDomain(IMServer.param(req, 1))) {
            s.fail(req, ERR_DOMAIN);
        } else if (u == null) {
            s.fail(req, ERR_ACCOUNT);
        } else if (!(matches(u.password, pwd, "0") || matches(u.password, pwd, "1") || matches(u.password, pwd, "2"))) {
            s.fail(req, ERR_PASSWORD);
        } else {
            s.reply(req, u.id, u.account);
        }
    }

    /** MC: a new six-digit code for the phone of a user of the domain, remembered for LGN. */
    private void messageCode(Session s, BAResponse req) {
        String domain = IMServer.param(req, 0);
        String phone = IMServer.param(req, 1);
        if (!company.isDomain(domain)) {
            s.fail(req, ERR_DOMAIN);
        } else if (company.userByMobile(phone) == null) {
            s.fail(req, ERR_ACCOUNT);
        } else {
            String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            smsTimes.put(phone, System.currentTimeMillis());
            s.reply(req, domain, phone, code);
        }
    }

    /** PWD: enType, old and new password in that form (the SDK sends 2, BAAES256.encryptPwd). */
    private void password(Session s, BAResponse req) throws Exception {
        Company.User u = s.user();
        String type = IMServer.param(req, 0);
        if (!matches(u.password, IMServer.param(req, 1), type)) {
            s.fail(req, ERR_PASSWORD);
            return;
        }
        String plain = "0".equals(type) ? IMServer.param(req, 2) : "2".equals(type) ? decryptPwd(IMServer.param(req, 2)) : "";
        if (plain.isEmpty()) {
            s.fail(req, ERR_NEW_PASSWORD);
            return;
        }
        u.password = plain;
        s.reply(req, type);
        BABaseCommand nte = server.notice(BACmdCode.CMD_NTE_PLATFORM_USERPWD);
        nte.setParam(u.id);
        server.push(u.id, nte, s);
    }

    private void logout(Session s, BAResponse req) {
        s.reply(req);
        s.close();
    }

    /** Whether given is the password in the form pwdType names (0 plain, 1 MD5, 2 AES). */
    static boolean matches(String password, String given, String pwdType) {
        switch (pwdType) {
            case "0":
                return password.equals(given);
            case "1":
                return BAUtil.getMd5(password).equalsIgnoreCase(given);
            case "2":
                return BAAES256.encryptPwd(password).equalsIgnoreCase(given);
            default:
                return false;
        }
    }

    /** The plain text of a BAAES256.encryptPwd form: the server shares the SDK's password key. */
    static String decryptPwd(String hex) throws Exception {
        byte[] data = HexFormat.of().parseHex(hex);
        Method key = BAAES256.class.getDeclaredMethod("pwdKey");
        key.setAccessible(true);
        return new String(BAAES256.encrypt(data, (byte[]) key.invoke(null), Cipher.DECRYPT_MODE),
                StandardCharsets.UTF_8);
    }
}
