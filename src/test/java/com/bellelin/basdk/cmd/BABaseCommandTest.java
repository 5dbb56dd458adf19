/*
 * A request is built with awkward params, props and UTF-8 content, serialized with toBytes(), fed
 * into a BADataBuffer and parsed back as a BAResponse. The encrypt token and mode live in the
 * process-wide BAEncryptUtil that toBytes and parsing both read, so each test sets it first and
 * tearDown resets it.
 */
package com.bellelin.basdk.cmd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bellelin.basdk.cmd.data.BACmdHead;
import com.bellelin.basdk.cmd.data.BADataBuffer;
import com.bellelin.basdk.cmd.request.BARequest;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.utilites.encrypt.BAEncryptUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/**
 * The wire format: a request goes out through toBytes() and comes back whole through
 * BADataBuffer and BAResponse, in each encrypt mode.
 */
@RunWith(RobolectricTestRunner.class)
public class BABaseCommandTest {

    /**
     * Non-ASCII text makes the checks cover UTF-8 encoding of the content, not just ASCII.
     */
    private static final String CONTENT = "<BTF><Text>你好, world</Text></BTF>";

    /**
     * An anonymous BARequest with an empty createCmd, so the code, params, props and content are
     * all set directly.
     */
    private static BARequest request(short code) {
        BARequest req = new BARequest() {
            @Override
            public void createCmd(Object params) {
            }
        };
        req.setCmdCode(code);
        // A space, a newline and a percent sign in params; all must come back unchanged.
        req.setParam("two words");
        req.setParam("line1\nline2 100%");
        req.setProp("Subject", "a: b c");
        req.setProp("count", 7);
        req.setContent(CONTENT);
        return req;
    }

    /**
     * readFirstCmd takes one whole command out of the buffered bytes.
     */
    private static BAResponse roundTrip(byte[] bytes) {
        BADataBuffer received = new BADataBuffer();
        received.writeByteArray(bytes);
        return new BAResponse(received.readFirstCmd());
    }

    /**
     * Both sides are decoded as ISO-8859-1, which maps each byte to one char, so String.contains
     * becomes a search for the UTF-8 byte sequence inside the raw data.
     */
    private static boolean contains(byte[] data, String text) {
        return new String(data, StandardCharsets.ISO_8859_1)
                .contains(new String(text.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1));
    }

    @After
    public void tearDown() {
        // Resets the shared singleton so no token or mode leaks into the next test.
        BAEncryptUtil.getInstance().reset();
    }

    @Test
    public void requestRoundTripsInEveryEncryptMode() {
        // Mode runs from 0 up to and including ENCRYPT_TYPE_SM4; mode 0 sends the content in plain
        // form.
        for (int mode = 0; mode <= BACmdHead.ENCRYPT_TYPE_SM4; mode++) {
            BAEncryptUtil.getInstance().init("session-token", mode);
            BARequest req = request((short) 0x259);
            byte[] bytes = req.toBytes();
            // The plain content is visible in the bytes exactly when the mode is 0.
            assertEquals("mode " + mode, mode != 0, !contains(bytes, CONTENT));

            BAResponse res = roundTrip(bytes);
            // The encrypt type travels in the command head, so the receiver knows how to read the
            // body.
            assertEquals(mode, res.getHead().getEncryptType());
            assertEquals(0x259, res.getCmdCode());
            assertEquals(req.getCmdOrder(), res.getCmdOrder());
            assertEquals("two words", res.getParam(0));
            assertEquals("line1\nline2 100%", res.getParam(1));
            // Prop names are matched case-insensitively: "Subject" set, "subject" read, and
            // likewise "count" and "COUNT".
            assertEquals("a: b c", res.getProp("subject"));
            assertEquals(7, res.getPropToInt("COUNT"));
            assertArrayEquals(CONTENT.getBytes(StandardCharsets.UTF_8), res.getContentBytes());
        }
    }

    @Test
    public void fileTransferCodesGoOutUnencrypted() {
        BAEncryptUtil.getInstance().init("session-token", BACmdHead.ENCRYPT_TYPE_AES256);
        // With code 625 the content stays readable in the bytes even though AES256 is set, and the
        // head reports type 0.
        byte[] bytes = request((short) 625).toBytes();
        assertTrue(contains(bytes, CONTENT));
        BAResponse res = roundTrip(bytes);
        assertEquals(0, res.getHead().getEncryptType());
        assertEquals("two words", res.getParam(0));
    }

    @Test
    public void aKeyFromAnotherTokenDoesNotDecrypt() {
        BAEncryptUtil.getInstance().init("token-a", BACmdHead.ENCRYPT_TYPE_SM4);
        byte[] bytes = request((short) 0x259).toBytes();
        BAEncryptUtil.getInstance().init("token-b", BACmdHead.ENCRYPT_TYPE_SM4);
        // After switching to another token, the first request's params no longer decode to the
        // text that was sent.
        assertFalse("two words".equals(roundTrip(bytes).getParam(0)));
    }

    @Test
    public void readFirstCmdSplitsCommandsOfOneRead() {
        byte[] first = request((short) 0x259).toBytes();
        byte[] second = request((short) 0x25a).toBytes();
        BADataBuffer received = new BADataBuffer();
        received.writeByteArray(first);
        received.writeByteArray(second);
        // Five bytes that are not a complete command stand in for a read that stopped partway
        // through.
        received.writeByteArray(new byte[]{0, 0, 1, 0, 0});

        assertEquals(0x259, new BAResponse(received.readFirstCmd()).getCmdCode());
        assertEquals(0x25a, new BAResponse(received.readFirstCmd()).getCmdCode());
        assertNull("an incomplete command waits for more data", received.readFirstCmd());
        // The incomplete tail stays in the buffer, all 5 bytes, for the next read to complete.
        assertEquals(5, received.getLength());
    }

    @Test
    public void aPartlyReadBufferHandsOnOnlyItsUnreadBytes() {
        BADataBuffer source = new BADataBuffer();
        source.write(7);
        source.writeUTF8("abc");
        // readInt consumes the int from write(7), so only "abc" is still unread.
        source.readInt();

        BADataBuffer copy = new BADataBuffer();
        copy.write(source);
        // Offset 1 counts from the first unread byte and -1 takes the rest: "bc" is appended to
        // "abc", giving "abcbc".
        copy.write(source, 1, -1);
        assertEquals("abcbc", copy.getDataString());

        copy.skip(3);
        assertEquals("bc", copy.getDataString());
        // Skipping 10 bytes when only 2 remain just empties the buffer.
        copy.skip(10);
        assertEquals(0, copy.getLength());
    }
}
