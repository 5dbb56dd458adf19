/*
 * Parses a raw data buffer through the inherited parseData, and the typed replies in this package
 * read its head, parameters and properties.
 */
package com.bellelin.basdk.cmd.response;

import com.bellelin.basdk.cmd.BABaseCommand;
import com.bellelin.basdk.cmd.data.BADataBuffer;

/**
 * 服务器端返回到客户端的响应<br>
 */

public class BAResponse extends BABaseCommand {

    public final static String TAG = "BACommandResponse";

    public BAResponse(BADataBuffer data) {
        parseData(data);
    }
}
