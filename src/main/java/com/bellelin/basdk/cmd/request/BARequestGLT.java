/*
 * Builds the GLT command from its cmd code alone; the constructor passes null params, which
 * createCmd never reads.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.utilites.BACmdCode;

public class BARequestGLT extends BARequest
{
    public BARequestGLT()
    {
        super(null);
    }

    public static final String TAG = "BARequestGLT";

    @Override
    public void createCmd(Object params)
    {
        // This request carries no parameters.
        setCmdCode(BACmdCode.CMD_GLT);
    }
}
