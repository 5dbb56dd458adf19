/*
 * Models one parent-child link, such as a member inside an organization or department, a friend
 * inside a friend group, or a member inside a group, with a string type code saying which kind it
 * is. The meaning of childID, parentID and the three extData fields changes with that type, so the
 * same field holds different data for different codes. Instances cross component boundaries
 * through Parcel via CREATOR.
 */
package com.bellelin.basdk.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 关系实体类
 * 用于 联系人-机构，联系人-分组，群组-成员，群组-公告
 */
public class BARelation implements Parcelable {

    public static final String TAG = "BARelation";

    /**
     * 机构成员或者部门关系
     */
    public static final String TYPE_ORG = "1";
    /**
     * 好友列表 分组关系
     */
    public static final String TYPE_FRIEND = "2";
    /**
     * 群组和群成员关系
     */
    public static final String TYPE_GROUP = "3";
    /**
     * 群公告
     */
    public static final String TYPE_GROUP_NOTICE = "4";

    /**
     * 关系类型: 1 机构成员关系，2 好友分组关系 3.群组成员关系
     */
    protected String type;
    /**
     * 子物体ID ：1 次级部门ID 或者 联系用户ID ；2 群组ID
     */
    protected String childID;
    /**
     * 关联ID
     */
    protected String ssid;
    /**
     * 父物体ID，1 所属部门ID 或者 所属用户ID
     */
    protected String parentID;
    /**
     * 排序值 自定义部门有排序值,值越小越靠前
     */
    protected int index;
    /**
     * 此字段和type有关
     * type为1时，此字段没用
     * type为2或3时，此字段为好友分组或群组的名字
     */
    protected String extData;

    /**
     * 此字段和type有关
     * type为1时，此字段为群组队形类型
     * type为2或3时，此字段为用户、群组头像
     */
    protected String extData1;

    /**
     * 预留的字段
     * type为3时，此字段为群组分类
     */
    protected String extData2;

    public String getExtData1() {
        return extData1;
    }

    public void setExtData1(String extData1) {
        this.extData1 = extData1;
    }

    public String getExtData2() {
        return extData2;
    }

    public void setExtData2(String extData2) {
        this.extData2 = extData2;
    }

    /**
     * Returns the raw string code. To match it against TYPE_ORG, TYPE_FRIEND, TYPE_GROUP or
     * TYPE_GROUP_NOTICE, use equals, since the codes are strings such as "3", not ints.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChildID() {
        return childID;
    }

    public void setChildID(String childID) {
        this.childID = childID;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven strings and one int go out in this order: type, childID, ssid, parentID, index,
        // extData, extData1, extData2. The Parcel constructor reads the same sequence, and any
        // mismatch would shift later strings into the wrong fields.
        dest.writeString(this.type);
        dest.writeString(this.childID);
        dest.writeString(this.ssid);
        dest.writeString(this.parentID);
        dest.writeInt(this.index);
        dest.writeString(this.extData);
        dest.writeString(this.extData1);
        dest.writeString(this.extData2);
    }

    /**
     * A fresh instance has every string null and index 0. writeString and readString carry null
     * through the Parcel, so an unset field stays null after a round trip.
     */
    public BARelation(){}

   protected BARelation(Parcel in) {
        this.type = in.readString();
        this.childID = in.readString();
        this.ssid = in.readString();
        this.parentID = in.readString();
        this.index = in.readInt();
        this.extData = in.readString();
        this.extData1 = in.readString();
        this.extData2 = in.readString();
    }

    public static final Creator<BARelation> CREATOR = new Creator<BARelation>() {
        @Override
        public BARelation createFromParcel(Parcel source) {
            return new BARelation(source);
        }

        @Override
        public BARelation[] newArray(int size) {
            return new BARelation[size];
        }
    };
}
