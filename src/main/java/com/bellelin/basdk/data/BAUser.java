/*
 * Holds one User table row: the shared item fields from BAMemberItem plus profile, status and
 * extra-data fields. A static block builds two shared constants. TAG2DB_MAP maps each listed
 * server key to the column of the same name. TAG_ALL_INFOS joins those same keys with ';'.
 * writeToParcel and the Parcel constructor must visit the same fields in the same order with the
 * same types, because the parcel carries no field names; CREATOR passes each parcel to that
 * constructor.
 */
package com.bellelin.basdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 用户实体类, one row of the User table. index is the user's order under a parent (from the
 * relation row), not a User column.
 */
public class BAUser extends BAMemberItem implements Parcelable {
    public static final String TAG = "BAUser";

    /**
     * Server user-info item keys (the s1 attribute of an &lt;i&gt; item) mapped to the User table
     * columns they are stored in. Keys not listed here are not stored.
     */
    public static final Map<String, String> TAG2DB_MAP;

    /**
     * Every key of TAG2DB_MAP, each followed by ';', for asking the server for a user's full info.
     */
    public static final String TAG_ALL_INFOS;

    static {
        // LinkedHashMap keeps insertion order, so the map iterates in the order of columns below,
        // the same order the keys take in TAG_ALL_INFOS.
        Map<String, String> map = new LinkedHashMap<>();
        // Each key is also its own column name; adding a name to this array adds it to the map and
        // to the request string at once.
        String[] columns = {"NAME", "LOGIN", "SEX", "PIC", "JOB", "DEP", "NOTE", "EMAIL", "MOBILE", "OPHONE",
                "BIRTHDAY", "NAMESP", "NAMEALLSP", "JOBNUMBER", "ROOMNUMBER", "SHORTNUMBER"};
        StringBuilder all = new StringBuilder();
        for (String column : columns) {
            map.put(column, column);
            // Every key gets a trailing ';', the last one included: with only NAME and LOGIN the
            // string would be "NAME;LOGIN;".
            all.append(column).append(';');
        }
        // Wrapped unmodifiable so no caller can change the shared static map; put and remove on it
        // throw UnsupportedOperationException.
        TAG2DB_MAP = Collections.unmodifiableMap(map);
        TAG_ALL_INFOS = all.toString();
    }

    private String sex;
    private String job;
    private String department;
    private String note;
    private String email;
    private String login;
    private int status;
    private String nameSP;
    private String mobile;
    private String OPhone;
    private long birthday;
    private String nameAllSP;
    private String jobNum;
    private String roomNum;
    private String shortNum;
    /**
     * userStatus is a separate int from status; both are parcelled, status after login and
     * userStatus after shortNum.
     */
    private int userStatus;
    private String lastOffDate;
    private int level;
    private String extData;
    private String extData1;
    private String extData2;

    /**
     * Builds an empty user to be filled by the setters; every String starts null and every number
     * 0.
     */
    public BAUser() {

    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNameSP() {
        return nameSP;
    }

    public void setNameSP(String nameSP) {
        this.nameSP = nameSP;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOPhone() {
        return OPhone;
    }

    public void setOPhone(String OPhone) {
        this.OPhone = OPhone;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getNameAllSP() {
        return nameAllSP;
    }

    public void setNameAllSP(String nameAllSP) {
        this.nameAllSP = nameAllSP;
    }

    public String getJobNum() {
        return jobNum;
    }

    public void setJobNum(String jobNum) {
        this.jobNum = jobNum;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public String getShortNum() {
        return shortNum;
    }

    public void setShortNum(String shortNum) {
        this.shortNum = shortNum;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public String getLastOffDate() {
        return lastOffDate;
    }

    public void setLastOffDate(String lastOffDate) {
        this.lastOffDate = lastOffDate;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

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
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order.
        dest.writeString(this.ID);
        dest.writeString(this.name);
        // index is written as an int between strings; reading that slot with readString would
        // shift every later field.
        dest.writeInt(this.index);
        dest.writeString(this.ssid);
        dest.writeString(this.pic);
        dest.writeString(this.sex);
        dest.writeString(this.job);
        dest.writeString(this.department);
        dest.writeString(this.note);
        dest.writeString(this.email);
        dest.writeString(this.login);
        dest.writeInt(this.status);
        dest.writeString(this.nameSP);
        dest.writeString(this.mobile);
        dest.writeString(this.OPhone);
        // birthday is the only long; writeLong and readLong must stay paired, because a width
        // mismatch corrupts every value after it.
        dest.writeLong(this.birthday);
        dest.writeString(this.nameAllSP);
        dest.writeString(this.jobNum);
        dest.writeString(this.roomNum);
        dest.writeString(this.shortNum);
        dest.writeInt(this.userStatus);
        dest.writeString(this.lastOffDate);
        dest.writeInt(this.level);
        dest.writeString(this.extData);
        dest.writeString(this.extData1);
        dest.writeString(this.extData2);
    }

    /**
     * Fills the inherited BAMemberItem fields itself from the writer's first five slots, not
     * through a superclass constructor, so a new field must go in at the same position in both
     * methods.
     */
    protected BAUser(Parcel in) {
        this.ID = in.readString();
        this.name = in.readString();
        this.index = in.readInt();
        this.ssid = in.readString();
        this.pic = in.readString();
        this.sex = in.readString();
        this.job = in.readString();
        this.department = in.readString();
        this.note = in.readString();
        this.email = in.readString();
        this.login = in.readString();
        this.status = in.readInt();
        this.nameSP = in.readString();
        this.mobile = in.readString();
        this.OPhone = in.readString();
        this.birthday = in.readLong();
        this.nameAllSP = in.readString();
        this.jobNum = in.readString();
        this.roomNum = in.readString();
        this.shortNum = in.readString();
        this.userStatus = in.readInt();
        this.lastOffDate = in.readString();
        this.level = in.readInt();
        this.extData = in.readString();
        this.extData1 = in.readString();
        // extData2 is the last slot; any field added later goes after it, both here and in
        // writeToParcel.
        this.extData2 = in.readString();
    }

    /**
     * Android finds this creator by the field name CREATOR; newArray only allocates an array of
     * nulls.
     */
    public static final Parcelable.Creator<BAUser> CREATOR = new Parcelable.Creator<BAUser>() {
        @Override
        public BAUser createFromParcel(Parcel source) {
            return new BAUser(source);
        }

        @Override
        public BAUser[] newArray(int size) {
            return new BAUser[size];
        }
    };
}
