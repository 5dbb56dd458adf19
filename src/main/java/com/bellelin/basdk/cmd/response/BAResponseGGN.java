/*
 * Builds a BAGroupNotice from a successful reply. Parameters 0 to 5 are the group ID, notice ID,
 * author user ID, SSID, author name and creation date, and the Notice property holds the text. On
 * failure notice stays null.
 */
package com.bellelin.basdk.cmd.response;

import com.bellelin.basdk.data.BAGroupNotice;

/**
 *获取群组公告回应
 *
 */
public class BAResponseGGN extends ABSResponse {
    public final static String TAG = "BAResponseGGN";

    private static final String Notice = "Notice";

    /**群组公告对象*/
    private BAGroupNotice notice;
    public BAResponseGGN(BAResponse res) {
        super(res);
    }

    @Override
    protected void transResponse(BAResponse res) {
        if(!isCorrect()) return;
        notice = new BAGroupNotice();
        notice.setGroupID(res.getParam(0));
        notice.setID(res.getParam(1));
        notice.setUserID(res.getParam(2));
        notice.setSsid(res.getParam(3));
        notice.setUserName(res.getParam(4));
        notice.setCreateDate(res.getParam(5));
        notice.setNotice(res.getProp(Notice));
    }

    public BAGroupNotice getNotice() {
        return notice;
    }
}
