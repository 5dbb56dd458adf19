/*
 * Collects the fields of a meeting command as strings that start out empty, so every getter except
 * getBody returns "" rather than null until something is set. The caller sets the scalar fields
 * directly, while setUsers fills four parallel semicolon-terminated lists from a user list. The
 * getters then hand those lists out unchanged.
 */
package com.bellelin.basdk.cmd.request.param;

import com.bellelin.basdk.data.BAUser;

import java.util.List;

/**
 * PM8映射层入参封装
 */
public class BAParamsAV_Meeting {

    private String cmdName = "";
    private String guid = "";
    private String ssids = "";
    private String names = "";
    private String userIDs = "";
    private String deviceTypes = ""; //设备类型
    private String subject = "";
    private String extData = "";
    private String ContentType = "";

    /**
     * The only field with no empty-string default, so getBody returns null until setBody runs.
     */
    private String body;

    /**
     * Appends to the lists rather than replacing them, so calling it twice adds the second list
     * after the first. For two users with ssids a and b, ssids becomes "a;b;" and deviceTypes
     * becomes "3;3;", one constant entry per user. A null or empty list leaves all four fields
     * unchanged.
     */
    public void setUsers(List<BAUser> userList) {
        if (userList == null || userList.size() == 0) {
            return;
        } else {
            for (BAUser user : userList) {
                ssids += user.getSsid() + ";";
                userIDs += user.getID() + ";";
                names += user.getName() + ";";
                deviceTypes += "3;";
            }
        }

    }


    public String getNames() {
        return names;
    }


    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCmdName() {
        return cmdName;
    }

    public void setCmdName(String cmdName) {
        this.cmdName = cmdName;
    }

    public String getContentType() {
        return ContentType;
    }

    public void setContentType(String szContentType) {
        this.ContentType = szContentType;
    }

    public String getDeviceTypes() {
        return deviceTypes;
    }

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }


    public String getSsids() {
        return ssids;
    }


    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getUserIDs() {
        return userIDs;
    }

}
