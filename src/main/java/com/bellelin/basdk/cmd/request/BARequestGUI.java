/*
 * Builds the GUI command that asks for a user's info: casts the argument to BAParamsGUI and writes
 * two positional params, with no properties.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.request.param.BAParamsGUI;
import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestGUI extends BARequest
{

    public BARequestGUI(BAParamsGUI params)
    {
        super(params);
    }

    public static final String TAG = "BARequestGUI";

    @Override
    public void createCmd(Object params)
    {
        BAParamsGUI param = (BAParamsGUI) params;

        // The user ID, then the list of info keys wanted.
        setCmdCode(BACmdCode.CMD_GUI);

        setParam(param.getUserID());
        // The requested info keys travel as one param, in whatever form getInfos returns.
        setParam(param.getInfos());
    }
}
