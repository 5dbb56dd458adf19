/*
 * Builds a BAFriendGrouping from a successful reply, with parameter 0 as the name, 1 as the ID and
 * 2 as the creation date. A failed reply leaves grouping null.
 */
package com.bellelin.basdk.cmd.response;

import com.bellelin.basdk.data.BAFriendGrouping;

/**
 * 创建好友分组命令回应。
 */
public class BAResponseCGR extends ABSResponse {

    /**好友分组对象*/
    private BAFriendGrouping grouping;
    public BAResponseCGR(BAResponse res) {
        super(res);
    }

    @Override
    protected void transResponse(BAResponse res) {
        if(!isCorrect()) return;
        grouping = new BAFriendGrouping();
        grouping.setName(res.getParam(0));
        grouping.setID(res.getParam(1));
        grouping.setCreateDate(res.getParam(2));
    }

    public BAFriendGrouping getGrouping() {
        return grouping;
    }
}
