package com.bellelin.basdk.network;

import com.bellelin.basdk.cmd.data.BADataBuffer;
import com.bellelin.basdk.cmd.request.BARequest;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.data.BAServerInfo;
import com.bellelin.basdk.manager.BASocketExManager;
import com.bellelin.basdk.utilites.BALog;

/**
 * 在连接建立成功后，本类用于同服务器之间的通信(数据的发送与接收)
 */

public class BASocketClientEx {

    public static final String TAG = "BASocketClientEx";

    private BASocketWrapper socket = new BASocketWrapper();

    public boolean isConnected() {
        return socket.isConnected();
    }

    public synchronized boolean connect(BAServerInfo addr) {
        socket.connect(addr.getIp(), addr.getPort(), 3000);
        return socket.isConnected();
    }

    public int sendRequest(BARequest request) throws Exception {
        if (!socket.isConnected()) {
            return 0;
        }

        BALog.e(TAG, "" + request.toString());
        return socket.write(request.toBytes());
    }

    /**
     * Blocks until buffer.checkCommand() reports a whole command, so one response may span several
     * reads; only the first command is returned and any bytes after it are dropped with the local
     * buffer. Returns null if the connection ends first.
     */
    public BAResponse getResponse() throws Exception {
        if (!socket.isConnected()) {
            return null;
        }

        int len;
        byte[] tmp = new byte[8192];
        BADataBuffer buffer = new BADataBuffer();

        BAResponse res;
        do {
            // A read of 0 (not connected) or -1 (IOException or end of stream) ends the wait.
            len = socket.read(tmp);
            if (len <= 0) {
                return null;
            }
            buffer.writeByteArray(tmp, 0, len);
        } while (!buffer.checkCommand());

        res = new BAResponse(buffer.readFirstCmd());
        BALog.e(TAG, "" + res.toString());

        return res;
    }

    public BAResponse getSingleResponse(BARequest request) throws Exception {
        int length = sendRequest(request);
        // A zero length means the socket was not connected and nothing was sent, so no read is
        // attempted.
        if (length > 0) {
            return getResponse();
        }
        return null;
    }

    /**
     * Streams every complete command in arrival order to the listener until it returns true or the
     * connection ends.
     */
    public void getResponse(BARequest request, BASocketExManager.CmdResponseListener listener)
            throws Exception {
        if (!socket.isConnected()) {
            return;
        }

        int len;
        byte[] tmp = new byte[32768];
        BADataBuffer buffer = new BADataBuffer();
        BAResponse res;

        sendRequest(request);

        while (true) {
            len = socket.read(tmp);
            if (len <= 0) {
                return;
            }
            buffer.writeByteArray(tmp, 0, len);
            // Drains all commands already buffered before reading again, since one read can carry
            // several commands.
            while (buffer.checkCommand()) {
                res = new BAResponse(buffer.readFirstCmd());
                BALog.e(TAG, "" + res.toString());

                if (listener.onResponse(res)) {
                    return;
                }
            }
        }
    }

    public void close() {
        socket.close();
    }

}
