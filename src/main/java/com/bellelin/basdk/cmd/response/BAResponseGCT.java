/*
 * Builds a BAGroup from a successful create-group reply. Parameter 0 is the type, followed by the
 * name, ID and creation date.
 */
package com.bellelin.basdk.cmd.response;

import com.bellelin.basdk.data.BAGroup;

/**
 * 创建群组命令回应。
 */
public class BAResponseGCT extends ABSResponse {
    public final static String TAG = "BAResponseGCT";

    /** 群组信息对象 */
    private BAGroup group;
    public BAResponseGCT(BAResponse res) {
        super(res);
    }

    @Override
    protected void transResponse(BAResponse res) {
        if(!isCorrect()) return;
        group = new BAGroup();
        // Integer.valueOf throws NumberFormatException on a non-numeric type. Because this runs
        // inside the constructor, the response object is never created.
        group.setType(Integer.valueOf(res.getParam(0)));
        group.setName(res.getParam(1));
        group.setID(res.getParam(2));
        group.setCreateDate(res.getParam(3));
    }

    public BAGroup getGroup() {
        return group;
    }
}
