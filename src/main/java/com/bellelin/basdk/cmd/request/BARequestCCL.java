/*
 * Builds the CCL command, which needs no input: the constructor passes null, and createCmd never
 * reads it.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestCCL extends BARequest
{

    public BARequestCCL()
    {
        super(null);
    }

    public static final String TAG = "BARequestCCL";

    @Override
    public void createCmd(Object params)
    {

        // This request carries only the cmd code.
        setCmdCode(BACmdCode.CMD_CCL);

    }

}
