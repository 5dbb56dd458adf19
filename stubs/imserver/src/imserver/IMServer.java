package imserver;

import com.bellelin.basdk.cmd.BABaseCommand;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.utilites.BALog;
import com.bellelin.basdk.utilites.encrypt.BAEncryptUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The stub IM server: a small working replacement for the IM server the SDK talks to, for the
 * SDK's tests, its example and its README. It runs as its own process on a loopback port, speaks
 * the SDK's wire protocol with the SDK's own classes (BABaseCommand, BAResponse, BADataBuffer,
 * BAEncryptUtil) and answers from the state it keeps: the company of its data file
 * (stubs/imserver/company.txt), the sessions online and what each area handler holds.
 * <p>
 * Start: {@code main(port [data file])}, or the settings imserver.port (default 7070, 0 = any
 * free port), imserver.data, imserver.msgencrypt (0 none, 1 AES-256, 2 SM4; default 1) and
 * imserver.msgtoken. It prints "IMServer listening on 127.0.0.1:PORT" once it accepts.
 * <p>
 * Extending: one class an area (SessionHandler, OrgHandler, MsgHandler...), each keeping its
 * own state and registering its codes in its constructor; main adds each with one line. The wire
 * layout of every command it answers is in stubs/imserver/README.md (NOTES).
 */
public class IMServer {

    public static final String TAG = "IMServer";

    /** Told when a session's login succeeds, and when any session ends (logged in or not). */
    public interface SessionListener {
        default void loggedIn(Session s) {
        }

        default void closed(Session s) {
        }
    }

    public final String msgToken;
    public final int msgEncrypt;
    private final Company company;
    private final Map<Short, Handler> handlers = new HashMap<>();
    private final List<SessionListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    /** Orders of the server's own notices, far from the small orders the clients count up. */
    private int noticeOrder = 1000000000;

    public IMServer(Company company, String msgToken, int msgEncrypt) {
        this.company = company;
        this.msgToken = msgToken;
        this.msgEncrypt = msgEncrypt;
        BAEncryptUtil.getInstance().init(msgToken, 0);
    }

    public static void main(String[] args) throws Exception {
        BALog.LOG_DEBUG = false;
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("imserver.port", 7070);
        String data = args.length > 1 ? args[1] : System.getProperty("imserver.data", "stubs/imserver/company.txt");
        IMServer server = new IMServer(Company.load(Paths.get(data)),
                System.getProperty("imserver.msgtoken", "basdk-stub-token"),
                Integer.getInteger("imserver.msgencrypt", 1));
        // one line an area
        new SessionHandler(server);
        new OrgHandler(server);
        new MsgHandler(server);
        new FriendHandler(server);
        new GroupHandler(server);
        new AVHandler(server);
        System.out.println("IMServer listening on 127.0.0.1:" + server.start(port));
    }

    public void register(int code, Handler handler) {
        handlers.put((short) code, handler);
    }

    public void listen(SessionListener listener) {
        listeners.add(listener);
    }

    public Company company() {
        return company;
    }

    /** Binds the loopback port (0: any free one) and accepts in a thread; returns the port. */
    public int start(int port) throws IOException {
        ServerSocket serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    Session s = new Session(this, socket);
                    sessions.add(s);
                    s.start();
                } catch (IOException e) {
                    // a failed accept: go on with the next
                }
            }
        }, "accept");
        accept.start();
        return serverSocket.getLocalPort();
    }

    /** The logged-in sessions. */
    public List<Session> sessions() {
        List<Session> ret = new ArrayList<>();
        for (Session s : sessions) {
            if (s.isLoggedIn()) {
                ret.add(s);
            }
        }
        return ret;
    }

    public List<Session> sessionsOf(String userID) {
        List<Session> ret = new ArrayList<>();
        for (Session s : sessions()) {
            if (s.user().id.equals(userID)) {
                ret.add(s);
            }
        }
        return ret;
    }

    /** Sends cmd to every session of the user but {@code except} (may be null). */
    public void push(String userID, BABaseCommand cmd, Session except) {
        for (Session s : sessionsOf(userID)) {
            if (s != except) {
                s.send(cmd);
            }
        }
    }

    /** Param i of req, "" where the wire dropped it (empty params at the end vanish). */
    public static String param(BAResponse req, int i) {
        String p = req.getParam(i);
        return p == null ? "" : p;
    }

    /** An answer to req: its code and order, status 0. */
    public static BABaseCommand answer(BAResponse req) {
        BABaseCommand cmd = new BABaseCommand();
        cmd.setCmdCode(req.getCmdCode());
        cmd.setCmdOrder(req.getCmdOrder());
        return cmd;
    }

    /** An error answer to req: status 1, the error code in param 0. */
    public static BABaseCommand error(BAResponse req, int code) {
        BABaseCommand cmd = answer(req);
        cmd.getHead().setCmdStatus((byte) 1);
        cmd.setParam(code);
        return cmd;
    }

    /** A notice the server sends of itself (800-830...). */
    public synchronized BABaseCommand notice(int code) {
        BABaseCommand cmd = new BABaseCommand();
        cmd.setCmdCode((short) code);
        cmd.setCmdOrder(noticeOrder++);
        return cmd;
    }

    /** Handlers run one at a time; a code nobody registered is answered as a custom command. */
    synchronized void dispatch(Session s, BAResponse req) {
        log(s, "<-", req);
        Handler handler = handlers.get(req.getCmdCode());
        try {
            if (handler == null) {
                echo(s, req);
            } else {
                handler.handle(s, req);
            }
        } catch (Exception e) {
            System.out.println("  failed: " + e);
            s.fail(req, 1);
        }
    }

    /** A custom command (any code no handler takes): params, props and content come back. */
    private void echo(Session s, BAResponse req) {
        BABaseCommand cmd = answer(req);
        for (int i = 0; i < req.getCmdParams().size(); i++) {
            cmd.setParam(req.getParam(i));
        }
        for (String key : req.getAllProps().keySet()) {
            if (!key.equals("content-length")) {
                cmd.setProp(key, req.getProp(key));
            }
        }
        if (req.getContentBytes().length > 0) {
            cmd.setContent(req.getContentBytes());
        }
        s.send(cmd);
    }

    synchronized void loggedIn(Session s) {
        for (SessionListener l : listeners) {
            l.loggedIn(s);
        }
    }

    synchronized void closed(Session s) {
        sessions.remove(s);
        for (SessionListener l : listeners) {
            l.closed(s);
        }
    }

    /** toBytes() reads the process-wide BAEncryptUtil: each session's mode is set under one lock. */
    byte[] encode(BABaseCommand cmd, int mode) {
        synchronized (BAEncryptUtil.class) {
            BAEncryptUtil.getInstance().init(msgToken, mode);
            return cmd.toBytes();
        }
    }

    void log(Session s, String dir, BABaseCommand cmd) {
        // by number: BACmdCode's name table is an android SparseArray, native on a plain JVM
        System.out.println(dir + " " + s + " " + cmd.getCmdCode() + " #" + cmd.getCmdOrder() + " status " + cmd.getHead().getCmdStatus() + " " + cmd.getCmdParams()
                + " " + cmd.getAllProps());
    }
}
