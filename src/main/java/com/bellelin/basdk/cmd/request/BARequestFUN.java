/*
 * Builds the FUN command from a BAParamsFUN as five string-keyed properties: the file GUID, the
 * message ID, the group ID, the storage directory and the send date.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsFUN;
import com.bellelin.basdk.utilites.BACmdCode;

/**
 * 离线文件接收确认
 * 
 */
public class BARequestFUN extends BARequest
{

    public BARequestFUN(Object params)
    {
        super(params);
    }

    public static final String TAG = "BARequestFUN";
    private static final String fguid = "fguid";// 文件标志
    private static final String msgid = "msgid";// 确认标志
    private static final String groupid = "groupid";// 群id
    private static final String datapath = "datapath";// 文件存放目录
    /**
     * These keys are lowercase, and unlike every other file command here, this one carries no
     * _ssid_ session property.
     */
    private static final String senddate = "senddate";// 发送文件的时间

    @Override
    public void createCmd(Object params)
    {
        // The constructor takes Object, so an argument of the wrong type fails with
        // ClassCastException here.
        BAParamsFUN param = (BAParamsFUN) params;

        // All five values go in as properties, with no positional parameters.
        setCmdCode(BACmdCode.CMD_FUN);

        setProp(fguid, param.getFguid());
        setProp(msgid, param.getMsgid());
        setProp(groupid, param.getGroupid());
        setProp(datapath, param.getDatapath());
        setProp(senddate, param.getSenddate());
    }
}
