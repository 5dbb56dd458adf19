/*
 * Wraps one java.net.Socket and its two streams behind a status flag that callers test through
 * isConnected. connect closes any connected socket, opens a new one with a timeout and caches its
 * streams. write and read touch the streams only while the status reads connected and return 0
 * otherwise, and read reports an IOException as -1. close releases the streams and the socket and
 * resets the status.
 */
package com.bellelin.basdk.network;

import com.bellelin.basdk.utilites.BAConst;
import com.bellelin.basdk.utilites.BALog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class BASocketWrapper {

    public static final String TAG = "BASocketWrapper";

    private Socket socket = null;
    private OutputStream outputStream = null;
    private InputStream inputStream = null;

    /**
     * sockect的连接状态(0未连接；1连接成功；2连接中)
     */
    private int connectStatus = BAConst.SOCKET_UNCONNECTED;

    public synchronized int connect(String ip, int port, int timeout) {
        if (connectStatus == BAConst.SOCKET_CONNECTING) {
            return connectStatus;
        }

        try {
            // A socket is closed here only when the status reads connected; the streams cached
            // from it are replaced below.
            if (connectStatus == BAConst.SOCKET_CONNECTED) {
                socket.close();
                socket = null;
            }

            connectStatus = BAConst.SOCKET_CONNECTING;
            socket = new Socket();
            BALog.e(TAG, "address : " + ip + ":" + port);
            // Blocks for at most timeout milliseconds; a refused or timed-out connect throws, and
            // the catch below leaves the status unconnected.
            socket.connect(new InetSocketAddress(ip, port), timeout);

            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();

            connectStatus = socket.isConnected() ? BAConst.SOCKET_CONNECTED : BAConst.SOCKET_UNCONNECTED;
        } catch (Exception e) {
            BALog.e(TAG, "", e);
            connectStatus = BAConst.SOCKET_UNCONNECTED;
        }

        return connectStatus;
    }

    /**
     * Writes the whole array and reports its length, or writes nothing and reports 0 when not
     * connected; stream exceptions reach the caller, unlike in read.
     */
    public int write(byte[] req) throws Exception {
        int writen = 0;

        if ((connectStatus == BAConst.SOCKET_CONNECTED) && (outputStream != null)) {
            outputStream.write(req);
            outputStream.flush();
            writen = req.length;
        }

        return writen;
    }

    public int read(byte[] res) throws Exception {
        int read = 0;

        // 发生错误, close() 导致 read() 报错，所以判断
        if ((connectStatus == BAConst.SOCKET_CONNECTED) && (inputStream != null) && !socket.isClosed()) {
            try {
                // Blocks until data arrives and returns the byte count, or -1 at end of stream, so
                // callers see -1 both at end of stream and on an IOException.
                read = inputStream.read(res);
            } catch (IOException e) {
                e.printStackTrace();

                BALog.e(TAG, e.toString() + " " + e.getMessage());

                return -1;
            }
        }

        return read;
    }

    public synchronized boolean isConnected() {
        return (connectStatus == BAConst.SOCKET_CONNECTED);
    }

    /**
     * Each resource is closed in its own try, so a failure on one still closes the rest, and each
     * field is nulled either way.
     */
    public void close() {
        try {
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (Exception e) {
            BALog.e(TAG, "", e);
        } finally {
            outputStream = null;
        }

        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (Exception e) {
            BALog.e(TAG, "", e);
        } finally {
            inputStream = null;
        }

        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception e) {
            BALog.e(TAG, "", e);
        } finally {
            socket = null;
        }

        connectStatus = BAConst.SOCKET_UNCONNECTED;
    }
}
