package com.bellelin.basdk.cmd.request.param;

/**
 * 群内其他用户上线通知然后向服务器查询群ID信息
 */
public class BAParamsGAO {

    public static final String TAG = "BAParamsGAO";
    private String nFlag;//指定获取那种信息
    private String SyncID;//客户端更新标示符
    /**
     * groupIDs may carry several ids in one string; the class does not split or check them.
     */
    private String groupIDs;

    /**
     * @return 指定获取那种信息
     */
    public String getnFlag() {
        return nFlag;
    }

    /**
     * @param nFlag 指定获取那种信息
     */
    public void setnFlag(String nFlag) {
        this.nFlag = nFlag;
    }

    /**
     * @return 客户端更新标示符
     */

    public String getSyncID() {
        return SyncID;
    }

    /**
     * @param syncID 客户端更新标示符
     */
    public void setSyncID(String syncID) {
        SyncID = syncID;
    }

    /**
     * @return 群Id
     */
    public String getGroupIDs() {
        return groupIDs;
    }

    /**
     * @param groupIDs 群Id
     */
    public void setGroupIDs(String groupIDs) {
        this.groupIDs = groupIDs;
    }
}
