/*
 * Holds a group ID and the editable details of a group, name, desc, pic and note, plus an int
 * flag; the String fields read null until set.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 更新群信息 (GST)
 */
public class BAParamsGST {

    public static final String TAG = "BAParamsGST";
    private String groupID;
    private String name;
    private String desc;
    private String pic;
    private String note;
    /**
     * An int, so an instance whose setFlag is never called carries 0 rather than null; a caller
     * cannot tell an unset flag from an explicit 0.
     */
    private int flag;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
