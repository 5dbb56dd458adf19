/*
 * Copies a group-creation request out of a BAGroupCreator in the constructor, turning type and
 * user count into text by appending "". Each getter except getUsers maps null or empty text to "",
 * so callers building a request from it never see null strings. The users list is stored as the
 * creator's own reference.
 */
package com.bellelin.basdk.cmd.request.param;

import android.text.TextUtils;

import com.bellelin.basdk.data.BAGroupCreator;
import com.bellelin.basdk.data.BAUser;

import java.util.List;

/**
 * 群创建
 *
 * Created only from a BAGroupCreator; the class has no setters, so values are fixed at
 * construction.
 */
public class BAParamsGCT {

    public static final String TAG = "BAParamsGCT";
    private String type;
    private String name;
    private String desc;
    private String vistace;
    private String tag;
    private String userCount;
    private String pic;
    private List<BAUser> users;

    /**
     * A null creator throws NullPointerException at the first getter call. Concatenating with ""
     * turns a type of 2 into "2" and a count of 5 into "5".
     */
    public BAParamsGCT(BAGroupCreator creator) {
        this.type = creator.getType()+"";
        this.name = creator.getName();
        this.desc = creator.getDesc();
        this.vistace = creator.getVistace();
        this.tag = creator.getTag();
        this.userCount = creator.getUserCount()+"";
        this.pic = creator.getPic();
        this.users = creator.getUsers();
    }

    public String getDesc() {
        // TextUtils.isEmpty is true for both null and zero-length text, so either case becomes "".
        // The same guard is repeated in every string getter below.
        if (TextUtils.isEmpty(desc)) {
            return "";
        }
        return desc;
    }

    public String getName() {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name;
    }

    public String getPic() {
        if (TextUtils.isEmpty(pic)) {
            return "";
        }
        return pic;
    }

    public String getTag() {
        if (TextUtils.isEmpty(tag)) {
            return "";
        }
        return tag;
    }

    public String getType() {
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        return type;
    }

    public String getUserCount() {
        if (TextUtils.isEmpty(userCount)) {
            return "";
        }
        return userCount;
    }

    /**
     * Returns the creator's list itself, possibly null, because only the string getters have the
     * empty fallback.
     */
    public List<BAUser> getUsers() {
        return users;
    }

    public String getVistace() {
        if (TextUtils.isEmpty(vistace)) {
            return "";
        }
        return vistace;
    }
}
