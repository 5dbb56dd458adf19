/*
 * Describes one entry in the recent-conversations list: a type code, the id of the conversation
 * target, a display name and two long timestamps, passed between components through Parcel. The
 * int constants are the type codes. The string constants are fixed negative ids for category
 * entries such as notices, meetings and invitations.
 */
package com.bellelin.basdk.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 联系人中的最近消息实体类
 */
public class BARecent implements Parcelable {

    /**
     * type : 1为个人消息，2为群消息，3为讨论组消息,4为系统通知，
     */
    private int    type;
    /**
     * type为1时，id为会话对象id;type为2时，id为群组id;type为3时，id为讨论组id
     */
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getTopDate() {
        return topDate;
    }

    public void setTopDate(long topDate) {
        this.topDate = topDate;
    }

    private long   date;
    private long topDate;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }




    /**
     *  普通聊天：1v1
     */
    public static final int TYPE_PERSON_CHAT = 0X01;
    /**
     * 群聊
     */
    public static final int TYPE_GROUP_CHAT = 0X02;
    /**
     * 讨论组
     */
    public static final int TYPE_DISCUSS_CHAT = 3;
    /**
     * SystemNotification
     */
    public static final int TYPE_NOTICE = 4;
    /**
     * 群发消息
     */
    public static final int TYPE_MULTI_SENT = 5;

    /**
     * 视频会议
     */
    public static final int TYPE_AV_MEETING = 6;

    public static final int TYPE_SELF_DEVICE = 7;
    /**
     * 直播会议
     */
    public static final int TYPE_LIVE_MEETING = 8;

    /**
     * 邀请中心
     */
    public static final int TYPE_INVITE = 9;

    /**
     * 微应用
     */
    public static final int TYPE_OFFICIAL = 10;

    /**
     * The reserved ids are strings, so matching them against id means comparing text, for example
     * "-1".equals(id), not comparing numbers.
     */
    public static final String ID_FOR_MASS_MSG_RECENT = "-1";
    /**
     * 系统通知
     */
    public static final String ID_FOR_NOTICE_RECENT = "-2";
    /**
     * 视频会议
     */
    public static final String ID_FOR_AV_MEETING_RECENT = "-3";

    /**
     * 直播会议
     */
    public static final String ID_FOR_LIVE_MEETING_RECENT = "-4";

    /**
     * 邀请中心
     */
    public static final String ID_FOR_INVITE = "-5";

    /**
     * Holds the same text "-5" as ID_FOR_INVITE, so a check of id against either constant matches
     * entries of both.
     */
    public static final String ID_FOR_VOTE_RECENT = "-5";

    public BARecent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is type, id, date, topDate, name, with the two timestamps written as longs.
        // The Parcel constructor reads the same sequence, so a new field must be added at the same
        // position on both sides.
        dest.writeInt(this.type);
        dest.writeString(this.id);
        dest.writeLong(this.date);
        dest.writeLong(this.topDate);
        dest.writeString(this.name);
    }

   protected BARecent(Parcel in) {
        this.type = in.readInt();
        this.id = in.readString();
        this.date = in.readLong();
        this.topDate = in.readLong();
        this.name = in.readString();
    }

    public static final Creator<BARecent> CREATOR = new Creator<BARecent>() {
        @Override
        public BARecent createFromParcel(Parcel source) {
            return new BARecent(source);
        }

        @Override
        public BARecent[] newArray(int size) {
            return new BARecent[size];
        }
    };
}
