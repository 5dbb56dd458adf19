/*
 * Reads a delete-friend reply. Parameters 0 to 2 give the removed friend's ID, display name and
 * operation time, and the ack property is kept as read until setAck replaces it.
 */
package com.bellelin.basdk.cmd.response;

/**
 * 删除好友命令回应。
 */
public class BAResponseDF extends ABSResponse {
    /**	被删除好友的用户ID*/
    private String userId;
    /**	被删除好友的显示名*/
    private String userName;
    /**	操作时间*/
    private String operaDate;
    /**	ack(如果已修改为1，则会发送个通知给对方,收到好友系统回复,收到不做处理，收到一样的系统消息就可以了*/
    private String ack;

    public BAResponseDF(BAResponse res) {
        super(res);
    }

    /**
     * There is no status check, so on failure userId equals errCode, since both come from
     * parameter 0.
     */
    @Override
    protected void transResponse(BAResponse res) {
        userId = res.getParam(0);
        userName = res.getParam(1);
        operaDate = res.getParam(2);
        ack = res.getProp("ack");

    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getOperaDate() {
        return operaDate;
    }

    public String getAck() {
        return ack;
    }

    public void setAck(String ack) {
        this.ack = ack;
    }
}
