/*
 * Builds the deprecated DTB command from a BAParamsDTB. Option name, ssid, platform and client
 * version go in as four params, then the operation type and data go under the OpType and OpData
 * keys.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsDTB;
import com.bellelin.basdk.utilites.BACmdCode;

/**
 * 获取tab标签的请求
 */
@Deprecated
public class BARequestDTB extends BARequest
{

    public BARequestDTB(BAParamsDTB params)
    {
        super(params);
    }

    public static final String TAG = "BARequestDTB";
    /**
     * These property keys are public, while most request classes here keep their keys private.
     */
    public static final String PROP_OpType = "OpType";
    public static final String PROP_OpData = "OpData";

    @Override
    public void createCmd(Object params)
    {
        BAParamsDTB param = (BAParamsDTB) params;

        // Four parameters come first, then OpType and OpData as properties.
        setCmdCode(BACmdCode.CMD_DTB);
        setParam(param.getOptName());
        setParam(param.getSsid());
        setParam(param.getPlantForm());
        setParam(param.getClientVer());
        setProp(PROP_OpType, param.getOpType());
        setProp(PROP_OpData, param.getOpData());
    }
}
