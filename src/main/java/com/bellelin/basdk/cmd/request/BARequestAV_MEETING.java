/*
 * Builds the AV meeting command from a BAParamsAV_Meeting. It sets five params, then device types,
 * subject and extra data as properties, then a Content-Type property, and finally the body as
 * content.
 */
package com.bellelin.basdk.cmd.request;

import android.text.TextUtils;

import com.bellelin.basdk.cmd.request.param.BAParamsAV_Meeting;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestAV_MEETING extends BARequest
{
    public BARequestAV_MEETING(BAParamsAV_Meeting params)
    {
        super(params);
    }

    public static final String TAG = "BARequestAV_MEETING";

    private static final String DeviceType = "DeviceType";
    private static final String Subject = "Subject";
    private static final String ExtData = "ExtData";
    private static final String ContentType = "Content-Type";

    @Override
    public void createCmd(Object params)
    {
        BAParamsAV_Meeting param = (BAParamsAV_Meeting) params;

        // Five parameters are set in a fixed sequence; reordering the calls changes
        // which value comes first.
        setCmdCode(BACmdCode.CMD_AV_MEETING);

        setParam(param.getCmdName());
        setParam(param.getGuid());
        setParam(param.getSsids());
        setParam(param.getUserIDs());
        setParam(param.getNames());

        setProp(DeviceType, param.getDeviceTypes());
        setProp(Subject, param.getSubject());
        setProp(ExtData, param.getExtData());

        String contentType = param.getContentType();
        // TextUtils.isEmpty treats null and "" alike, so both fall back to Text/Text. For example,
        // a null content type is sent as Text/Text, while "image/png" passes through unchanged.
        if (TextUtils.isEmpty(contentType)) setProp(ContentType, "Text/Text");
        else setProp(ContentType, contentType);
        setContent(param.getBody());
    }
}
