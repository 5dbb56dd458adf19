package imserver;

import com.bellelin.basdk.cmd.BABaseCommand;
import com.bellelin.basdk.cmd.data.BADataBuffer;
import com.bellelin.basdk.cmd.response.BAResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One client connection: its own read thread cuts the stream into commands (the SDK's
 * BADataBuffer and BAResponse) and hands them to the server; send() writes a command in this
 * session's encrypt mode (none until its login succeeds).
 */
public class Session {

    public final String id = UUID.randomUUID().toString();
    private final IMServer server;
    private final Socket socket;
    private final OutputStream out;
    private final AtomicBoolean closed = new AtomicBoolean();
    private volatile int encryptMode;
    private Company.User user;
    /** LGN's platForm and deviceID of this session. */
    public String platform = "", deviceID = "";

    Session(IMServer server, Socket socket) throws IOException {
        this.server = server;
        this.socket = socket;
        this.out = socket.getOutputStream();
    }

    void start() {
        Thread reader = new Thread(this::read, "session-" + socket.getPort());
        reader.setDaemon(true);
        reader.start();
    }

    private void read() {
        BADataBuffer buffer = new BADataBuffer();
        byte[] tmp = new byte[8192];
        try {
            InputStream in = socket.getInputStream();
            int n;
            while ((n = in.read(tmp)) > 0) {
                buffer.writeByteArray(tmp, 0, n);
                BADataBuffer cmd;
                while ((cmd = buffer.readFirstCmd()) != null) {
                    server.dispatch(this, new BAResponse(cmd));
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            close();
        }
    }

    public boolean isLoggedIn() {
        return user != null;
    }

    /** The logged-in user; a handler that needs one fails (an error answer) before login. */
    public Company.User user() {
        if (user == null) {
            throw new IllegalStateException("not logged in");
        }
        return user;
    }

    /** Set by LGN: from now on this session belongs to the user and is answered encrypted. */
    void loggedIn(Company.User user, int encryptMode) {
        this.user = user;
        this.encryptMode = encryptMode;
    }

    public void send(BABaseCommand cmd) {
        byte[] bytes = server.encode(cmd, encryptMode);
        server.log(this, "->", cmd);
        synchronized (out) {
            try {
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }
    }

    /** Answers req with status 0 and these params. */
    public void reply(BAResponse req, String... params) {
        BABaseCommand cmd = IMServer.answer(req);
        for (String p : params) {
            cmd.setParam(p);
        }
        send(cmd);
    }

    /** Answers req with an error status and the code in param 0. */
    public void fail(BAResponse req, int code) {
        send(IMServer.error(req, code));
    }

    /** Ends the session (the client sees the connection go); the server forgets it. */
    public void close() {
        if (!closed.compareAndSet(false, true)) {
            return;
        }
        try {
            socket.shutdownOutput();
        } catch (IOException e) {
            // already gone
        }
        try {
            socket.close();
        } catch (IOException e) {
            // already gone
        }
        server.closed(this);
    }

    @Override
    public String toString() {
        return (user == null ? "?" : user.account) + "@" + socket.getPort();
    }
}
