/*
 * Builds the login command from BAParamsLGN: account, password and its type, ssid, platform, login
 * flag, client version and device ID as positional params, followed by five named properties.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsLGN;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestLGN extends BARequest
{

    public BARequestLGN(BAParamsLGN params)
    {
        super(params);
    }

    public static final String TAG = "BARequestLGN";
    private static final String OpType = "OpType";
    private static final String OpData = "OpData";
    private static final String UpdatePlatform = "UpdatePlatform";
    private static final String SMSCode = "SMSCode";
    private static final String iPushID = "iPushID";

    @Override
    public void createCmd(Object params)
    {
        BAParamsLGN param = (BAParamsLGN) params;

        // Eight params, then the optional fields as props.
        setCmdCode(BACmdCode.CMD_LGN);

        // Positions 0 to 7 follow this call order, so inserting or reordering a setParam shifts
        // every later param.
        setParam(param.getAccount());
        setParam(param.getPassword());
        setParam(param.getPwdType());
        setParam(param.getSsid());
        setParam(param.getPlatForm());
        setParam(param.getLoginFlag());
        setParam(param.getClientVer());
        setParam(param.getDeviceID());
        // These are keyed by the constants above, so they are identified by name rather than by
        // position.
        setProp(OpType, param.getOpType());
        setProp(OpData, param.getOpData());
        setProp(UpdatePlatform, param.getUpdatePlatform());
        setProp(SMSCode, param.getSMSCode());
        setProp(iPushID, param.getiPushID());
    }
}
