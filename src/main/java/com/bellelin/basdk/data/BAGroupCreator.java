/*
 * Collects the settings for creating a group: a member list, a type that is either 2 or 0, and
 * name, description and other text fields, then passes them on as a Parcelable. The type and name
 * are set first through createDiscussion or createPersonGroup. setUsers then uses them to decide
 * whether to build the name from member names, and trims any name longer than 20 characters.
 */
package com.bellelin.basdk.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class BAGroupCreator implements Parcelable {
    public static final String TAG = "BAGroupCreator";


    private List<BAUser> users;
    private int type;
    private String name;
    private String desc;
    private String vistace;
    private String tag;
    private int userCount;
    private String pic;


    public BAGroupCreator() {

    }

    public void setUsers(List<BAUser> users) {
        this.users = users;
        // Fixed at 500 on every setUsers call, however many users are passed.
        userCount = 500;
        // Builds the name from members when none was given or the type is 2, so a discussion
        // always gets a member-built name. For example, "A" and "B" give "A、B、", and the trailing
        // separator is then dropped to leave "A、B". An empty list leaves "", and substring(0, -1)
        // then throws StringIndexOutOfBoundsException.
        if (TextUtils.isEmpty(name) || type == 2) {
            name = "";
            for (BAUser user : users) {
                this.name = this.name + user.getName() + "、";
            }


            // A name over 20 characters keeps its first 17 plus "...", exactly 20 in all:
            // "Alice、Bob、Carol、Dave、" (21 characters) becomes "Alice、Bob、Carol、D...".
            if (this.name.length() > 20) {
                this.name = this.name.substring(0, 17) + "...";
            } else {
                this.name = this.name.substring(0, this.name.length() - 1);
            }

        }

        // Applies the same 20-character cap to a name passed in through createPersonGroup.
        if (this.name.length() > 20){
            this.name = this.name.substring(0, 17) + "...";
        }
    }

    public List<BAUser> getUsers() {
        return users;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * Any value other than 2 is stored as 0.
     */
    private void setType(int type) {
        if (type == 2) {
            this.type = 2;
        } else {
            this.type = 0;
        }
    }

    public void createDiscussion() {
        this.setType(2);
    }

    public void createPersonGroup(String name, String desc) {
        this.setType(0);
        this.name = name;
        this.desc = desc;
        this.tag = "";
        this.vistace = "";
    }

    public void createPersonGroup(String desc) {
        this.setType(0);
        this.desc = desc;
        this.name = "";
        this.tag = "";
        this.vistace = "";
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVistace() {
        return vistace;
    }

    public void setVistace(String vistace) {
        this.vistace = vistace;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.users);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeString(this.vistace);
        dest.writeString(this.tag);
        dest.writeInt(this.userCount);
        dest.writeString(this.pic);
    }

    protected BAGroupCreator(Parcel in) {
        this.users = in.createTypedArrayList(BAUser.CREATOR);
        this.type = in.readInt();
        this.name = in.readString();
        this.desc = in.readString();
        this.vistace = in.readString();
        this.tag = in.readString();
        this.userCount = in.readInt();
        this.pic = in.readString();
    }

    public static final Parcelable.Creator<BAGroupCreator> CREATOR = new Parcelable.Creator<BAGroupCreator>() {
        @Override
        public BAGroupCreator createFromParcel(Parcel source) {
            return new BAGroupCreator(source);
        }

        @Override
        public BAGroupCreator[] newArray(int size) {
            return new BAGroupCreator[size];
        }
    };
}
