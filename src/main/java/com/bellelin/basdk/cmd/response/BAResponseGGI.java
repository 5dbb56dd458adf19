/*
 * Builds a BAGroup from a successful group-info reply. Parameters 0 to 6 carry the ID, name, type,
 * user count, index, creation date and member count. The named properties below carry description,
 * picture, note, tag, flag, owner and visitor access. group stays null on failure.
 */
package com.bellelin.basdk.cmd.response;

import com.bellelin.basdk.data.BAGroup;

/**
 * 获取群组信息的回应<br/>
 */
public class BAResponseGGI extends ABSResponse {

    /**
     * standard response constructed method
     */
    public BAResponseGGI(BAResponse res) {
        super(res);
    }

    public final static String TAG = "BAResponseGGI";
    /**群描述*/
    private static final String desc = "Desc";
    /**图片*/
    private static final String pic = "pic";
    /**备注*/
    private static final String note = "note";
    /**自定义数据*/
    private static final String Tag = "Tag";
    /**群标志数据 用于扩展*/
    private static final String Flag = "Flag";
    /**群主用户ID*/
    private static final String OwID = "OwID";
    /**群主SSID*/
    private static final String OwSSID = "OwSSID";
    /**群主名称*/
    private static final String OwName = "OwName";
    /**游客浏览权限*/
    private static final String ViAce = "ViAce";
    /**群信息对象*/
    private BAGroup group;

    @Override
    protected void transResponse(BAResponse res) {
        if (!isCorrect()) return;
        group = new BAGroup();
        group.setID(res.getParam(0));
        group.setName(res.getParam(1));
        // Parameters 2 to 4 go through Integer.valueOf, so a non-numeric value throws out of the
        // constructor. Parameter 6 is read through getParamToInt instead.
        group.setType(Integer.valueOf(res.getParam(2)));
        group.setUserCount(Integer.valueOf(res.getParam(3)));
        group.setIndex(Integer.valueOf(res.getParam(4)));
        group.setCreateDate(res.getParam(5));
        group.setMemberCount(res.getParamToInt(6));
        group.setDesc(res.getProp(desc));
        group.setPic(res.getProp(pic));
        group.setNote(res.getProp(note));
        group.setTag(res.getProp(Tag));
        // Flag and ViAce are converted with getPropToInt. The other properties are stored as the
        // strings read.
        group.setFlag(res.getPropToInt(Flag));
        group.setOwnerID(res.getProp(OwID));
        group.setSsid(res.getProp(OwSSID));
        group.setOwnerName(res.getProp(OwName));
        group.setVisitorAce(res.getPropToInt(ViAce));

    }

    public BAGroup getGroup() {
        return group;
    }
}
