/*
 * Data object for one app entry that Android can flatten into a Parcel and rebuild. writeToParcel
 * writes eleven fields, eight Strings and three ints, in one fixed order, and the protected Parcel
 * constructor reads them back in that same order. CREATOR hands Parcels to that constructor. The
 * public no-argument constructor leaves every String null and every int 0 for the setters to fill.
 */
package com.bellelin.basdk.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 应用实体类. id to code are stored in the APP table; desc, targetType, title and extData come only
 * from an app notice.
 */
public class BAApp implements Parcelable {
    public static final String TAG = "BAApp";

    private String id;
    private String name;
    private String icon;
    private int index;
    private String url;
    private int showInChatList;
    private String code;
    private String desc;
    private int targetType;
    private String title;
    private String extData;

    public BAApp() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getShowInChatList() {
        return showInChatList;
    }

    public void setShowInChatList(int showInChatList) {
        this.showInChatList = showInChatList;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor; only Strings and ints are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        // Written as an int, so the reader must call readInt at this same position; swapping it
        // with a String read would shift every later field.
        dest.writeInt(this.index);
        dest.writeString(this.url);
        dest.writeInt(this.showInChatList);
        dest.writeString(this.code);
        dest.writeString(this.desc);
        dest.writeInt(this.targetType);
        dest.writeString(this.title);
        dest.writeString(this.extData);
    }

    /**
     * Rebuilds a new object from a Parcel positioned at the start of this object's data. For
     * example, a Parcel written with id "a" and index 3 gives back a new BAApp with id "a" and
     * index 3, not the same instance. A null String written by writeString comes back as null, so
     * unset fields stay unset.
     */
    protected BAApp(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
        this.index = in.readInt();
        this.url = in.readString();
        this.showInChatList = in.readInt();
        this.code = in.readString();
        this.desc = in.readString();
        this.targetType = in.readInt();
        this.title = in.readString();
        this.extData = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparceling, so its name
     * and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<BAApp> CREATOR = new Parcelable.Creator<BAApp>() {
        @Override
        public BAApp createFromParcel(Parcel source) {
            return new BAApp(source);
        }

        @Override
        public BAApp[] newArray(int size) {
            // Returns an array of the given size whose slots are all null; the caller fills them.
            return new BAApp[size];
        }
    };
}
