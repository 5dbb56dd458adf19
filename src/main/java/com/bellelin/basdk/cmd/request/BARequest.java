/*
 * Base for requests the client sends to the server. Each constructor stamps the next order number
 * from one static counter shared by all subclasses. The params constructor then passes its
 * argument to the subclass's createCmd. A status int starts at CMD_DEFAULT and is left for callers
 * to update.
 */
package com.bellelin.basdk.cmd.request;

import com.bellelin.basdk.cmd.BABaseCommand;

/**
 * 代表客户端向服务器发送命令的请求
 * 
 */
public abstract class BARequest extends BABaseCommand
{
    public static final String TAG = "BACommandRequest";

    private static int cmdOrder = 0;
    public static final int CMD_DEFAULT = 0;
    public static final int CMD_SENDING = 1;
    public static final int CMD_SENDOK = 2;
    public static final int CMD_SENDFAILED = 3;
    public static final int CMD_RESPOSED = 4;

    private int status = CMD_DEFAULT;

    /**
     * 获取请求命令的顺序号。 顺序号不断的增加1，如果到了Integer的最大值，则重头开始。
     * 
     * @return 命令的顺序号
     */
    private static int createCmdOrder()
    {
        // The counter wraps to 0. After returning MAX_VALUE - 1 it holds MAX_VALUE, so the next
        // call resets it and returns 0.
        if (cmdOrder >= Integer.MAX_VALUE) cmdOrder = 0;
        return cmdOrder++;
    }

    /**
     * 构造函数
     */
    public BARequest()
    {
        setCmdOrder(createCmdOrder());
    }

    /**
     * 构造函数
     * 
     * @param params
     *            构造当前对象的参数
     */
    public BARequest(Object params)
    {
        setCmdOrder(createCmdOrder());
        // Runs inside the superclass constructor, before any field initializers of the subclass.
        createCmd(params);
    }

    /**
     * 根据请求参数构造当前对象
     * 
     * @param params
     *            参数
     */
    public abstract void createCmd(Object params);

    @Override
    public byte[] toBytes()
    {
        return super.toBytes();
    }

    @Override
    public String toString()
    {
        return super.toString();
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

}
