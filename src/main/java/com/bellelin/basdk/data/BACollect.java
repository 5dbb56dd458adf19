/*
 * Data object for one saved item that can pass through an Android Parcel. Its seven fields are all
 * Strings, so writeToParcel makes seven writeString calls and the protected Parcel constructor
 * makes seven readString calls in the same order; CREATOR calls that constructor. Dates and the
 * content body stay opaque text here, and nothing is parsed.
 */
package com.bellelin.basdk.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收藏实体类, one row of the Collect table; content is a BTF body.
 */
public class BACollect implements Parcelable {
    public static final String TAG = "BACollect";

    private String id;
    private String sendID;
    private String sendName;
    private String contentType;
    private String createDate;
    private String source;
    private String content;

    public BACollect() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSendID() {
        return sendID;
    }

    public void setSendID(String sendID) {
        this.sendID = sendID;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel holds only Strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order.
        dest.writeString(this.id);
        dest.writeString(this.sendID);
        dest.writeString(this.sendName);
        dest.writeString(this.contentType);
        dest.writeString(this.createDate);
        dest.writeString(this.source);
        dest.writeString(this.content);
    }

    /**
     * Reads the seven Strings back in write order. Because every field has the same type, a
     * swapped pair would not fail but would silently put, say, sendName into sendID.
     */
    protected BACollect(Parcel in) {
        this.id = in.readString();
        this.sendID = in.readString();
        this.sendName = in.readString();
        this.contentType = in.readString();
        this.createDate = in.readString();
        this.source = in.readString();
        this.content = in.readString();
    }

    /**
     * Must remain public static final and named CREATOR for Android to rebuild BACollect objects
     * from a Parcel.
     */
    public static final Parcelable.Creator<BACollect> CREATOR = new Parcelable.Creator<BACollect>() {
        @Override
        public BACollect createFromParcel(Parcel source) {
            return new BACollect(source);
        }

        @Override
        public BACollect[] newArray(int size) {
            // Returns a new array of the requested size with every slot null.
            return new BACollect[size];
        }
    };
}
