/*
 * Builds the get-collect command from its cmd code alone; createCmd ignores the null params it
 * receives.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestCGC extends BARequest
{
    public BARequestCGC()
    {
        super(null);
    }

    @Override
    public void createCmd(Object params)
    {
        setCmdCode(BACmdCode.CMD_GET_COLLECT);
    }
}
