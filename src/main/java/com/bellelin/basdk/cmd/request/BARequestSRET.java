/*
 * Builds the SRET command that answers an SREQ: the four SREQ params, then receiver platform and
 * nReturn as params 4 and 5, three named properties, and the body as content.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsSRET;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestSRET extends BARequest
{

    public BARequestSRET(BAParamsSRET params)
    {
        super(params);
    }

    public static final String TAG = "BARequestSRET";
    private static final String Subject = "Subject";
    private static final String Reason = "Reason";
    private static final String ContentType = "Content-Type";

    @Override
    public void createCmd(Object params)
    {
        BAParamsSRET param = (BAParamsSRET) params;

        // SREQ's layout plus platform and nReturn params and a Reason prop, as
        // NTE_AV_SRET reads.
        setCmdCode(BACmdCode.CMD_SRET);

        setParam(param.getCmdName());
        setParam(param.getGuid());
        setParam(param.getReceiveSSID());
        setParam(param.getReceiveID());
        // Platform and nReturn come after the four shared params, so positions 0 to 3 match SREQ.
        setParam(param.getReceivePlatForm());
        setParam(param.getnReturn());
        setProp(Subject, param.getSubject());
        setProp(Reason, param.getReason());
        setProp(ContentType, param.getContentType());
        // The body goes as content, apart from the params and properties.
        setContent(param.getContent());
    }
}
