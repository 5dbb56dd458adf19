/*
 * Builds the SREQ command: command name, guid, receiver ssid and receiver ID as positional params,
 * subject and content type as named properties, and the body as content.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsSREQ;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestSREQ extends BARequest
{

    public BARequestSREQ(BAParamsSREQ params)
    {
        super(params);
    }

    public static final String TAG = "BARequestSREQ";
    private static final String Subject = "Subject";
    private static final String ContentType = "Content-Type";

    @Override
    public void createCmd(Object params)
    {
        BAParamsSREQ param = (BAParamsSREQ) params;

        // The callee's notice NTE_AV_SREQ carries the same subject, content type and
        // body.
        setCmdCode(BACmdCode.CMD_SREQ);

        // SRET repeats these four params in the same order at positions 0 to 3, so keep both
        // classes in step.
        setParam(param.getCmdName());
        setParam(param.getGuid());
        setParam(param.getReceiveSSID());
        setParam(param.getReceiveID());
        setProp(Subject, param.getSubject());
        setProp(ContentType, param.getContentType());
        setContent(param.getContent());
    }
}
