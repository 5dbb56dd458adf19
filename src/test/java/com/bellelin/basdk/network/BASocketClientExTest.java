/*
 * Checks that BASocketClientEx returns instead of blocking when the server closes the connection
 * before sending a whole answer. A local ServerSocket on a free port first accepts a connection,
 * writes four bytes and closes, and getSingleResponse must give null. It then accepts and closes a
 * second connection at once while getResponse waits. The 10 s test timeout turns a hang into a
 * failure.
 */
package com.bellelin.basdk.network;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bellelin.basdk.cmd.request.BARequestCCL;
import com.bellelin.basdk.data.BAServerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.net.Socket;

/**
 * The file port's client when the server ends the connection before a whole answer.
 */
@RunWith(RobolectricTestRunner.class)
public class BASocketClientExTest {

    @Test(timeout = 10000)
    public void aConnectionClosedBeforeTheAnswerEndsTheWait() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            BASocketClientEx single = new BASocketClientEx();
            assertTrue(single.connect(new BAServerInfo("127.0.0.1", server.getLocalPort())));
            try (Socket peer = server.accept()) {
                // Four bytes are too few for a whole answer; try-with-resources then closes the
                // peer, which ends the client's stream.
                peer.getOutputStream().write(new byte[]{0, 0, 1, 0});
            }
            assertNull(single.getSingleResponse(new BARequestCCL()));

            BASocketClientEx streaming = new BASocketClientEx();
            assertTrue(streaming.connect(new BAServerInfo("127.0.0.1", server.getLocalPort())));
            server.accept().close();
            // There is no assertion here: the check is that the call returns before the test
            // timeout.
            streaming.getResponse(new BARequestCCL(), response -> false);
        }
    }
}
