/*
 * Builds the collect command from a BAParamsCC. Sender ID, sender name and source become params,
 * the content type goes under Content-Type, and the content follows.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsCC;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestCC extends BARequest
{
    private static final String contentType = "Content-Type";
    private static final String contentLength = "Content-Length";

    public BARequestCC(BAParamsCC params)
    {
        super(params);
    }

    @Override
    public void createCmd(Object params)
    {
        // The cmd code is set before the cast here, unlike most other requests.
        setCmdCode(BACmdCode.CMD_COLLECT);
        // Because the cast comes after setCmdCode, a params object of the wrong type fails only
        // after the cmd code is already set.
        BAParamsCC cc = (BAParamsCC) params;
        setParam(cc.getSenderID());
        setParam(cc.getSenderName());
        setParam(cc.getSource());
        setProp(contentType, cc.getContentType());

        setContent(cc.getContent());
    }
}
