package com.bellelin.basdk;

import com.bellelin.basdk.cmd.request.BARequest;
import com.bellelin.basdk.cmd.request.BARequestLGN;
import com.bellelin.basdk.cmd.request.param.BAParamsLGN;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.cmd.response.BAResponseLGN;
import com.bellelin.basdk.data.BAServerInfo;
import com.bellelin.basdk.interfaces.BIConnectListener;
import com.bellelin.basdk.interfaces.BIEventListener;
import com.bellelin.basdk.network.BASocketClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A second user for the tests: its own connection to the stub server made with the SDK's classes
 * (BASocketClient, BARequestLGN, BAResponseLGN), logged in like the app's user. Everything the
 * server sends it lands in {@link #got}; {@link #await} takes one out.
 * <p>
 * The encrypt token and mode live in the process-wide BAEncryptUtil, shared with the BAIM client
 * of the same test: the stub server gives every session the same ones, and a successful login()
 * sets them; a BAIM logout or force-out resets them, after which the peer logs in again.
 */
public final class Peer implements AutoCloseable {

    /**
     * Responses are added on the socket client's thread while the test thread searches and removes
     * them, hence a copy-on-write list.
     */
    public final List<BAResponse> got = new CopyOnWriteArrayList<>();
    private final BASocketClient client = new BASocketClient();
    /**
     * null means no connect answer yet; volatile because it is set on the client's thread and read
     * by the test thread.
     */
    private volatile Boolean connected;

    public Peer(int port) {
        client.setConnectListener(new BIConnectListener() {
            @Override
            public void onConnect(boolean status) {
                connected = status;
            }

            @Override
            public void onLostConnection() {
            }
        });
        client.setEventListener(new BIEventListener() {
            @Override
            public void onCmdSendOK(BARequest request) {
            }

            @Override
            public void onCmdSendFailed(BARequest request) {
            }
        });
        client.setCmdResponse(command -> {
            BAResponse res = (BAResponse) command;
            // Code 8 is the LGN answer (see login()). It is parsed here so the encrypt state is
            // set before any later command is read.
            if (res.getCmdCode() == 8) {
                new BAResponseLGN(res);   // a good answer sets BAEncryptUtil before the next read
            }
            got.add(res);
            return true;
        });
        client.connectServer(new BAServerInfo("127.0.0.1", port));
        // Fails on a five-second timeout and also when the connect reports false.
        if (!BAHost.waitFor(() -> connected != null, 5000) || !connected) {
            throw new AssertionError("peer: no connection to port " + port);
        }
    }

    /** LGN with a plain password, as the SDK builds it; returns the answer (head status 0 = ok). */
    public BAResponse login(String account, String password, String platform) {
        BAParamsLGN params = new BAParamsLGN();
        params.setAccount(account);
        params.setPassword(password);
        // Type "0" sends the password in plain text.
        params.setPwdType("0");
        params.setSsid("bellelin.com");
        params.setPlatForm(platform);
        params.setLoginFlag("0");
        params.setClientVer("1.0");
        params.setDeviceID("peer");
        send(new BARequestLGN(params));
        // Returns null if no LGN answer comes within 5 s.
        return await(8, 5000);
    }

    public void send(BARequest request) {
        client.sendRequest(request);
    }

    /** Takes out the first command of this code the server sent, waiting up to ms; null if none. */
    public BAResponse await(int code, long ms) {
        BAHost.waitFor(() -> find(code) != null, ms);
        BAResponse res = find(code);
        // Removing the response lets a second await for the same code get the next one. On timeout
        // res is null, and the remove does nothing.
        got.remove(res);
        return res;
    }

    private BAResponse find(int code) {
        for (BAResponse res : got) {
            if (res.getCmdCode() == code) {
                return res;
            }
        }
        return null;
    }

    @Override
    public void close() {
        client.stop();
    }
}
