/*
 * Reads a create-grouping reply, where parameter 0 is the new grouping ID and parameter 1 its
 * creation time as a long.
 */
package com.bellelin.basdk.cmd.response;

/**
 * 创建战情分组命令回应。
 */
public class BAResponseCC extends ABSResponse {

    /**新创建的战情分组的ID*/
    private String id;
    /**创建时间*/
    private long createDate;
    public BAResponseCC(BAResponse res) {
        super(res);
    }

    /**
     * There is no status check, so on failure id holds parameter 0, the same value ABSResponse
     * stored as errCode.
     */
    @Override
    protected void transResponse(BAResponse res) {
        // CGAO分组ID;操作日期
        id = res.getParam(0);
        createDate =  res.getParamToLong(1);
    }

    public String getId() {
        return id;
    }

    public long getCreateDate() {
        return createDate;
    }
}
