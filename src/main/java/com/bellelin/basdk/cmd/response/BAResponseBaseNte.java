/*
 * Reads only the ack property, whether or not the command succeeded. The class is concrete, so it
 * can be built directly as well as extended.
 */
package com.bellelin.basdk.cmd.response;

/**
 * <pre>
 * 其实就是发送邮件的通用基类，凡是继承自该类，都是用户发送邮件(邀请）的命令，可以使用ack属性
 *ack 0=不发送 1=发送邮件通知
 */
public class BAResponseBaseNte extends ABSResponse {
    /**	不发送通知，发送系统消息，通知好友信息修改，状态改变，在线信息发生变化等*/
    private final static String ACK = "ack";

    /**ack，是否发送邮件通知*/
    private String ack;
    public BAResponseBaseNte(BAResponse res) {
        super(res);
    }

    @Override
    protected void transResponse(BAResponse res) {
        ack = res.getProp(ACK);
    }

    public String getAck() {
        return ack;
    }
}
