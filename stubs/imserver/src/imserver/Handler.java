package imserver;

import com.bellelin.basdk.cmd.response.BAResponse;

/**
 * Answers one command code: {@code server.register(code, handler)}. Handlers run one at a time
 * (under the server's lock), so the state an area class keeps needs no locking of its own. An
 * exception thrown here is answered as an error status (see IMServer.dispatch).
 */
public interface Handler {
    void handle(Session s, BAResponse req) throws Exception;
}
