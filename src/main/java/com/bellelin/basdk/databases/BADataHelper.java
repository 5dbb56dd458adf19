/*
 * Local store for an instant-messaging client's contacts, organisations, groups, messages,
 * attachments, recent chats, meetings, favourites, friend invitations and apps, turning model
 * objects into table rows and rows back into model objects. Most methods go through the
 * ContentResolver with BAProvider URIs. The methods that run SQL directly (insertInfo,
 * searchNormalMsg, searchGMsg, getAllOrgIdById, getUserIdsByOrgId) use the static SQLiteDatabase
 * instead, so setDBName and then the constructor must run before any of them. Membership of users
 * in organisations, groups and friend groupings lives in one relation table, told apart by its
 * TYPE column and keyed by PARENTID and USERID. Organisation head counts are cached in static maps
 * that getUserCountByOrgID fills and clearMap empties.
 */
package com.bellelin.basdk.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bellelin.basdk.BAIM;
import com.bellelin.basdk.data.BAAVCmd;
import com.bellelin.basdk.data.BAApp;
import com.bellelin.basdk.data.BAAttach;
import com.bellelin.basdk.data.BACollect;
import com.bellelin.basdk.data.BAFriendGrouping;
import com.bellelin.basdk.data.BAFriendInvitation;
import com.bellelin.basdk.data.BAGroup;
import com.bellelin.basdk.data.BAGroupMsg;
import com.bellelin.basdk.data.BAMessage;
import com.bellelin.basdk.data.BANormalMsg;
import com.bellelin.basdk.data.BAOrganize;
import com.bellelin.basdk.data.BARecent;
import com.bellelin.basdk.data.BARelation;
import com.bellelin.basdk.data.BAUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stateless apart from the static database handle and the organisation-count maps; every data
 * method is static and takes the Context whose ContentResolver it uses.
 */
public class BADataHelper {

    public static final String TAG = "BADataHelper";
    /**
     * Instance field, so it is null on every new object; the null check in the constructor
     * therefore always passes.
     */
    private BADB db;

    /**
     * Shared by all instances and set only by the constructor; it stays null until a helper has
     * been built with a non-empty dbName, so the raw-SQL methods fail before that.
     */
    private static SQLiteDatabase database = null;
    /**
     * Must be set through setDBName before construction; an empty or null name makes the
     * constructor do nothing.
     */
    public static String dbName = null;

    public static void setDBName(String name) {
        dbName = name;
    }

    /**
     * Opens the named database and stores its writable handle in the static field, replacing any
     * handle a previous construction stored; with no name set it returns and leaves that field as
     * it was.
     */
    public BADataHelper(Context ctx) {
        if (TextUtils.isEmpty(dbName)) {
            return;
        }

        if (null == db) {
            db = new BADB(ctx, dbName);
            database = db.getWritableDatabase();
        }
    }

    /**
     * Static synchronized, so it locks the class object and shares that lock with the other
     * synchronized insert methods here; writes ITEMINDEX from the org's index and leaves SAASID
     * unset.
     */
    public synchronized static void insertOrganize(Context context, BAOrganize org) {
        ContentValues cv = new ContentValues();
        cv.put("_id", org.getID());
        cv.put("PARENTID", org.getParentID());
        cv.put("NAME", org.getName());
        cv.put("ITEMINDEX", org.getIndex());
        context.getContentResolver().insert(BAProvider.Organize.CONTENT_URI, cv);
    }

    /**
     * Writes the whole list in one transaction with replace, so a row whose key already exists is
     * overwritten rather than rejected; if any replace throws, endTransaction in the finally block
     * runs without the success mark and every row of the batch is rolled back. An empty list
     * commits an empty transaction.
     */
    public static void insertInfo(String table, List<ContentValues> contentValuesList) {
        database.beginTransaction();
        try {
            for (ContentValues contentValues : contentValuesList) {
                database.replace(table, null, contentValues);
            }
            // Must be the last step inside the try: anything that throws after it would still be
            // committed.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public static void updateOrganize(Context context, BAOrganize org) {
        ContentValues cv = new ContentValues();
        cv.put("_id", org.getID());
        cv.put("PARENTID", org.getParentID());
        cv.put("NAME", org.getName());
        cv.put("ITEMINDEX", org.getIndex());
        // Matches on _id and also rewrites _id with the same value; nothing happens when no row
        // has that ID.
        context.getContentResolver().update(BAProvider.Organize.CONTENT_URI, cv, "_id=?", new String[]{org.getID()});
    }

    /**
     * Returns the first row with that _id mapped to a BAOrganize, or null when the provider gives
     * no cursor or no row matches; the cursor is closed on both paths.
     */
    public static BAOrganize getOrgByOrgID(Context context, String orgID) {
        String selection = "_id=?";
        String[] args = new String[]{orgID};
        Cursor cursor = context.getContentResolver().query(BAProvider.Organize.CONTENT_URI, BAProvider.Organize.Projection, selection, args, null);
        if (null == cursor) {
            return null;
        }
        boolean isExist = cursor.moveToFirst();
        if (isExist) {
            BAOrganize bo = new BAOrganize();
            bo.setName(cursor.getString(cursor.getColumnIndex("NAME")));
            bo.setParentID(cursor.getString(cursor.getColumnIndex("PARENTID")));
            bo.setID(cursor.getString(cursor.getColumnIndex("_id")));
            bo.setIndex(cursor.getInt(cursor.getColumnIndex("ITEMINDEX")));
            // Reads SAASID from the projection even though insertOrganize never writes it, so it
            // holds whatever was stored by another path.
            bo.setSsid(cursor.getString(cursor.getColumnIndex("SAASID")));
            cursor.close();
            return bo;
        } else {
            cursor.close();
            return null;
        }
    }

    /**
     * Lists the direct child organisations of a parent in provider order. A null parentID is
     * turned into the empty string, so passing null asks for organisations whose PARENTID is
     * stored as an empty string.
     */
    public static List<BAOrganize> getOrgByParentID(Context context, @Nullable String parentID) {
        if (null == parentID) {
            parentID = "";
        }
        List<BAOrganize> back = new ArrayList<BAOrganize>();
        String select = "PARENTID =?";
        String[] args = new String[]{parentID};
        Cursor cursor = context.getContentResolver().query(BAProvider.Organize.CONTENT_URI, BAProvider.Organize.Projection, select, args, null);
        if (null == cursor) {
            return back;
        }
        boolean isExist = cursor.moveToFirst();
        while (isExist) {
            // Each row is built inside its own try, so a row that throws while being read is
            // printed and skipped and the loop still moves on to the next one.
            try {
                BAOrganize baOrganize = new BAOrganize();
                baOrganize.setID(cursor.getString(cursor.getColumnIndex("_id")));
                baOrganize.setIndex(cursor.getInt(cursor.getColumnIndex("ITEMINDEX")));
                baOrganize.setName(cursor.getString(cursor.getColumnIndex("NAME")));
                baOrganize.setSsid(cursor.getString(cursor.getColumnIndex("SAASID")));
                baOrganize.setParentID(cursor.getString(cursor.getColumnIndex("PARENTID")));
                back.add(baOrganize);
            } catch (Exception e) {
                e.printStackTrace();
            }
            isExist = cursor.moveToNext();
        }
        cursor.close();
        return back;
    }

    /**
     * Walks every relation row whose PARENTID is the given ID, whatever its TYPE, and looks each
     * user up in the user table, so the cost is one extra query per distinct user.
     */
    public static List<BAUser> getUsersByParentID(Context context, String parentID) {
        List<BAUser> back = new ArrayList<>();
        if (null == parentID) {
            return back;
        }
        String selection = "PARENTID=?";
        String[] args = new String[]{parentID};
        Cursor cursor = context.getContentResolver().query(
                BAProvider.Relation.CONTENT_URI, BAProvider.Relation.Projection, selection, args, null);
        if (null == cursor) {
            return back;
        }
        List<String> ids = new ArrayList<>();
        boolean isExist = cursor.moveToFirst();
        while (isExist) {
            String userID = cursor.getString(cursor.getColumnIndex("USERID"));
            // ids remembers each user ID already seen, including empty ones, so a user linked
            // twice under the same parent is returned once; contains is a linear scan, so this
            // grows with the square of the row count.
            if (ids.contains(userID)) {
                isExist = cursor.moveToNext();
                continue;
            }
            ids.add(userID);
            // The ID is recorded before this check, so later empty IDs are also caught by the
            // duplicate test above.
            if (TextUtils.isEmpty(userID)) {
                isExist = cursor.moveToNext();
                continue;
            }
            BAUser user = getUserByID(context, userID);
            try {
                if (null != user) {
                    // The relation's ITEMINDEX overrides the index read from the user row; it is
                    // read as a string and parsed, and a value that does not parse is printed and
                    // the user is still added with its own index.
                    user.setIndex(Integer.valueOf(cursor.getString(cursor.getColumnIndex("ITEMINDEX"))));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null != user) back.add(user);
            isExist = cursor.moveToNext();
        }
        cursor.close();
        return back;
    }

    /**
     * Returns the organisations a user belongs to: each TYPE_ORG relation row for the user names
     * an org in its PARENTID, which is then loaded with getOrgByOrgID, one query per row. Rows
     * with an empty PARENTID or an org no longer stored are skipped.
     */
    public static List<BAOrganize> getOrgsByUserID(Context context, String userID) {
        List<BAOrganize> back = new ArrayList<>();
        if (TextUtils.isEmpty(userID)) {
            return back;
        }
        String selection = "USERID=? and TYPE=?";
        String[] args = new String[]{userID, BARelation.TYPE_ORG};
        Cursor cursor = context.getContentResolver().query(
                BAProvider.Relation.CONTENT_URI, BAProvider.Relation.Projection, selection, args, null);
        if (null == cursor) {
            return back;
        }
        boolean isExist = cursor.moveToFirst();
        while (isExist) {
            String orgID = cursor.getString(cursor.getColumnIndex("PARENTID"));
            if (TextUtils.isEmpty(orgID)) {
                isExist = cursor.moveToNext();
                continue;
            }
            BAOrganize org = getOrgByOrgID(context, orgID);
            if (null != org) back.add(org);
            isExist = cursor.moveToNext();
        }
        cursor.close();
        return back;
    }

    /**
     * Writes every profile column that has a getter here, keyed by _id; LOGIN, the EXTDATA columns
     * and LEVEL are not put, while updateUserInfo does write LEVEL.
     */
    public static void insertUserInfo(Context context, BAUser userInfo) {
        ContentValues cv = new ContentValues();
        cv.put("_id", userInfo.getID());
        cv.put("NAME", userInfo.getName());
        cv.put("SEX", userInfo.getSex());
        cv.put("PIC", userInfo.getPic());
        cv.put("JOB", userInfo.getJob());
        cv.put("DEP", userInfo.getDepartment());
        cv.put("NAME", userInfo.getName());
        cv.put("NOTE", userInfo.getNote());
        cv.put("EMAIL", userInfo.getEmail());
        cv.put("STATUS", userInfo.getStatus());
        cv.put("NAMESP", userInfo.getNameSP());
        cv.put("MOBILE", userInfo.getMobile());
        cv.put("OPHONE", userInfo.getOPhone());
        cv.put("SAASID", userInfo.getSsid());
        cv.put("BIRTHDAY", userInfo.getBirthday());
        cv.put("NAMEALLSP", userInfo.getNameAllSP());
        cv.put("JOBNUMBER", userInfo.getJobNum());
        cv.put("ROOMNUMBER", userInfo.getRoomNum());
        cv.put("SHORTNUMBER", userInfo.getShortNum());
        cv.put("USERSTATUS", userInfo.getUserStatus());
        cv.put("LASTOFFDATE", userInfo.getLastOffDate());
        context.getContentResolver().insert(BAProvider.User.CONTENT_URI, cv);
    }

    /**
     * Updates the row with the user's _id; _id itself is not in the values, and LOGIN and the
     * EXTDATA columns are left as stored. No row is created when the ID is unknown.
     */
    public static void updateUserInfo(Context context, BAUser user) {
        ContentValues cv = new ContentValues();
        cv.put("SEX", user.getSex());
        cv.put("PIC", user.getPic());
        cv.put("JOB", user.getJob());
        cv.put("DEP", user.getDepartment());
        cv.put("NAME", user.getName());
        cv.put("NOTE", user.getNote());
        cv.put("EMAIL", user.getEmail());
        cv.put("STATUS", user.getStatus());
        cv.put("NAMESP", user.getNameSP());
        cv.put("MOBILE", user.getMobile());
        cv.put("OPHONE", user.getOPhone());
        cv.put("SAASID", user.getSsid());
        cv.put("BIRTHDAY", user.getBirthday());
        cv.put("NAMEALLSP", user.getNameAllSP());
        cv.put("JOBNUMBER", user.getJobNum());
        cv.put("ROOMNUMBER", user.getRoomNum());
        cv.put("SHORTNUMBER", user.getShortNum());
        cv.put("USERSTATUS", user.getUserStatus());
        cv.put("LASTOFFDATE", user.getLastOffDate());
        cv.put("LEVEL", user.getLevel());

        String where = "_id=?";
        String[] args = new String[]{user.getID()};
        context.getContentResolver().update(BAProvider.User.CONTENT_URI, cv, where, args);
    }

    /**
     * Returns the first user row with this _id via initUser, or null when there is no cursor or no
     * row; used by most of the membership readers here to turn relation rows into users.
     */
    public static BAUser getUserByID(Context context, String userID) {
        String selection = "_id=?";
        String[] args = new String[]{userID};
        Cursor cursor = context.getContentResolver().query(BAProvider.User.CONTENT_URI, BAProvider.User.Projection, selection, args, null);
        if (null == cursor) {
            return null;
        }
        boolean isExist = cursor.moveToFirst();
        if (!isExist) {
            cursor.close();
            return null;
        }
        BAUser bu = initUser(cursor);
        cursor.close();
        return bu;
    }

    /**
     * Maps the cursor's current row and neither moves nor closes it, so the caller must position
     * it first and close it afterwards. The projection must contain every column read here,
     * because getColumnIndex gives -1 for a missing name and the getter then fails.
     */
    public static BAUser initUser(Cursor cursor) {
        BAUser bu = new BAUser();
        bu.setID(cursor.getString(cursor.getColumnIndex("_id")));
        bu.setSex(cursor.getString(cursor.getColumnIndex("SEX")));
        bu.setPic(cursor.getString(cursor.getColumnIndex("PIC")));
        bu.setJob(cursor.getString(cursor.getColumnIndex("JOB")));
        bu.setDepartment(cursor.getString(cursor.getColumnIndex("DEP")));
        bu.setName(cursor.getString(cursor.getColumnIndex("NAME")));
        bu.setNote(cursor.getString(cursor.getColumnIndex("NOTE")));
        bu.setEmail(cursor.getString(cursor.getColumnIndex("EMAIL")));
        bu.setLogin(cursor.getString(cursor.getColumnIndex("LOGIN")));
        bu.setStatus(cursor.getInt(cursor.getColumnIndex("STATUS")));
        bu.setNameSP(cursor.getString(cursor.getColumnIndex("NAMESP")));
        bu.setMobile(cursor.getString(cursor.getColumnIndex("MOBILE")));
        bu.setOPhone(cursor.getString(cursor.getColumnIndex("OPHONE")));
        bu.setSsid(cursor.getString(cursor.getColumnIndex("SAASID")));
        bu.setBirthday(cursor.getLong(cursor.getColumnIndex("BIRTHDAY")));
        bu.setNameAllSP(cursor.getString(cursor.getColumnIndex("NAMEALLSP")));
        bu.setJobNum(cursor.getString(cursor.getColumnIndex("JOBNUMBER")));
        bu.setRoomNum(cursor.getString(cursor.getColumnIndex("ROOMNUMBER")));
        bu.setShortNum(cursor.getString(cursor.getColumnIndex("SHORTNUMBER")));
        bu.setExtData(cursor.getString(cursor.getColumnIndex("EXTDATA")));
        bu.setExtData1(cursor.getString(cursor.getColumnIndex("EXTDATA1")));
        bu.setExtData2(cursor.getString(cursor.getColumnIndex("EXTDATA2")));
        bu.setUserStatus(cursor.getInt(cursor.getColumnIndex("USERSTATUS")));
        bu.setLastOffDate(cursor.getString(cursor.getColumnIndex("LASTOFFDATE")));
        bu.setLevel(cursor.getInt(cursor.getColumnIndex("LEVEL")));
        return bu;
    }

    /**
     * Check-then-insert: it first looks for a row with the same PARENTID, TYPE and USERID and
     * returns without writing if one exists, so the triple is stored at most once. Holding the
     * class lock keeps two calls of this method from both passing the check; writes from other
     * paths are not covered. When the provider gives no cursor, the insert goes ahead without the
     * check.
     */
    public synchronized static void insertRelation(Context context, BARelation relation) {
        if (null == relation) return;
        String selection = "PARENTID=? and TYPE=? and USERID=? ";
        String[] args = new String[]{relation.getParentID(), relation.getType(), relation.getChildID()};
        Cursor cursor = context.getContentResolver().query(BAProvider.Relation.CONTENT_URI, BAProvider.Relation.Projection, selection, args, null);
        if (null != cursor) {
            if (cursor.getCount() != 0) {
                cursor.close();
                return;
            }
            cursor.close();
        }
        ContentValues cv = new ContentValues();
        cv.put("PARENTID", relation.getParentID());
        cv.put("SAASID", relation.getSsid());
        cv.put("TYPE", relation.getType());
        cv.put("USERID", relation.getChildID());
        cv.put("ITEMINDEX", relation.getIndex());
        // ExtData carries the role and ExtData1 the nickname for group rows, as loadGroupMembers
        // and getGroupUserNickname read them back.
        cv.put("ExtData", relation.getExtData());
        cv.put("ExtData1", relation.getExtData1());
        cv.put("ExtData2", relation.getExtData2());
        context.getContentResolver().insert(BAProvider.Relation.CONTENT_URI, cv);
    }

    /**
     * Adds one TYPE_GROUP relation per user ID, copying the group's ID and Ssid; each insert runs
     * its own duplicate query, so users already in the group are left as they are.
     */
    public static void addGroupMembers(Context context, BAGroup group, List<String> users) {
        for (String userID : users) {
            BARelation relation = new BARelation();
            relation.setType(BARelation.TYPE_GROUP);
            relation.setChildID(userID);
            relation.setParentID(group.getID());
            relation.setSsid(group.getSsid());
            insertRelation(context, relation);
        }
    }

    /**
     * Deletes one membership row per user with the same selection array; slot 2 starts as a
     * placeholder and is overwritten with each user ID before its delete runs, which is safe
     * because each delete completes before the next overwrite.
     */
    public static void removeGroupMembers(Context context, BAGroup group, List<String> users) {
        String where = "TYPE=? and PARENTID=? and USERID=?";
        String[] selectionArgs = new String[]{BARelation.TYPE_GROUP, group.getID(), ""};
        for (String userID : users) {
            selectionArgs[2] = userID;
            context.getContentResolver().delete(BAProvider.Relation.CONTENT_URI, where, selectionArgs);
        }
    }

    /**
     * Removes every organisation membership row at once; the organisation and user rows themselves
     * stay.
     */
    public static void clearOrgRelation(Context context) {
        String where = "TYPE=?";
        String[] args = new String[]{BARelation.TYPE_ORG};
        context.getContentResolver().delete(BAProvider.Relation.CONTENT_URI, where, args);
    }

    /**
     * With an empty child ID the selection drops USERID, so every child of that parent with that
     * type is deleted; for example a relation with parent G, type TYPE_GROUP and no child empties
     * group G's member list.
     */
    public static void deleteRelation(Context context, BARelation relation) {
        if (null == relation) return;
        String selection = null;
        String[] selectionArg = null;
        if (TextUtils.isEmpty(relation.getChildID())) {
            selection = "PARENTID=? and TYPE=?";
            selectionArg = new String[]{relation.getParentID(), relation.getType()};
        } else {
            selection = "PARENTID=? and USERID=? and TYPE=?";
            selectionArg = new String[]{relation.getParentID(), relation.getChildID(), relation.getType()};
        }
        context.getContentResolver().delete(BAProvider.Relation.CONTENT_URI, selection, selectionArg);
    }

    /**
     * Only TYPE_FRIEND rows are removed, across all friend groupings; the user's organisation and
     * group memberships stay.
     */
    public static void deleteRelationByUserId(Context context, String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        String selection = "TYPE=? and USERID=?";
        String[] selectionArg = new String[]{BARelation.TYPE_FRIEND, userId};
        context.getContentResolver().delete(BAProvider.Relation.CONTENT_URI, selection, selectionArg);
    }

    /**
     * Accepts only rows whose TYPE is 0 or 5; the same ID stored under another TYPE gives null.
     * TYPE 5 rows are also returned by getMassMsgByID and loadMassMsgList.
     */
    public static BANormalMsg getNormalMsgByID(Context context, String id) {
        String selection = "_id=? and (TYPE=? or TYPE=?)";
        String[] args = new String[]{id, "0", "5"};
        Cursor cursor = context.getContentResolver().query(BAProvider.Message.CONTENT_URI, BAProvider.Message.Projection, selection, args, null);
        if (null == cursor) {
            return null;
        }
        boolean isExist = cursor.moveToFirst();
        if (!isExist) {
            cursor.close();
            return null;
        }
        BANormalMsg bnm = initNormalMsgByCur(cursor);
        cursor.close();
        return bnm;
    }

    /**
     * Lists TYPE 3 message rows for one app code in provider order, with no sort order given; each
     * row is mapped with initNormalMsgByCur.
     */
    public static List<BANormalMsg> getAppMsgByAppCode(Context context, String code) {
        List<BANormalMsg> back = new ArrayList<>();
        String selection = "APPCODE=? and TYPE=?";
        String[] args = new String[]{code, "3"};
        Cursor cursor = context.getContentResolver().query(BAProvider.Message.CONTENT_URI, BAProvider.Message.Projection, selection, args, null);
        if (null == cursor) {
            return null;
        }
        boolean isExist = cursor.moveToFirst();
        while (isExist) {
            BANormalMsg bnm = initNormalMsgByCur(cursor);
            back.add(bnm);
            isExist = cursor.moveToNext();
        }
        cursor.close();
        return back;
    }

    /**
     * Same lookup as getAppMsgByCodeAndID without the app-code filter; an ID stored under any TYPE
     * other than 3 gives null.
     */
    public static BANormalMsg getAppMsgByID(Context context, String id) {
        String selection = "_id=? and TYPE=?";
        String[] args = new String[]{id, "3"};
        Cursor cursor = context.getContentResolver().query(BAProvider.Message.CONTENT_URI, BAProvider.Message.Projection, selection, args, null);
        if (null == cursor) {
            return null;
        }
        boolean isExist = cursor.moveToFirst();
        if (!isExist) {
            cursor.close();
            return null;
        }
        BANormalMsg bnm = initNormalMsgByCur(cursor);
        cursor.close();
        return bnm;
    }

    public static BANormalMsg getAppMsgByCodeAndID(Context context, String id, String appCode) {
        String selection = "_id=? and TYPE=? and APPCODE=?";
        String[] args = new String[]{id, "3", appCode};
        Cursor cursor = context.getContentResolver().query(BAProvider.Message.CONTENT_URI, BAProvider.Message.Projection, selection, args, null);
        if (null == cursor) {
            return null;
        }
        boolean isExist = cursor.moveToFirst();
        if (!isExist) {
            cursor.close();
            return null;
        }
        BANormalMsg bnm = initNormalMsgByCur(cursor);
        cursor.close();
        return bnm;
    }

    /**
     * Accepts TYPE 1 or 5, the same pair loadMassMsgList lists.
     */
    public static BANormalMsg getMassMsgByID(Context context, String id) {
        String selection = "_id=? and (TYPE=? or TYPE=?)";
        String[] args = new String[]{id, "1", "5"};
        Cursor cursor = context.getContentResolver().query(BAProvider.Message.CONTENT_URI, BAProvider.Message.Projection, selection, args, null);
        if (null == cursor) {
            return null;
        }
        boolean isExist = cursor.moveToFirst();
        if (!isExist) {
            cursor.close();
            return null;
        }
        BANormalMsg bnm = initNormalMsgByCur(cursor);
        cursor.close();
        return bnm;
    }

    /**
     * Returns one row per conversation partner whose messages contain the key, with _count holding
     * how many matched. The inner UNION labels each message with the other party: received
     * messages (FROMID not self) by FROMID, sent ones by TOID. For self U with A→U "hi there", U→A
     * "hi" and B→U "bye", key "hi" gives one group A with _count 2. Bare columns in a grouped
     * SQLite query come from one row of the group. The caller owns the cursor and must close it.
     */
    public static Cursor searchNormalMsg(String key) {
        String selfID = BAIM.getInstance().getLoginInfo().getUserID();
        // The key is wrapped in % on both sides and bound as a parameter, so % or _ typed by the
        // user still act as LIKE wildcards.
        String[] args = new String[]{selfID, selfID, "%" + key + "%"};
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT *");
        sql.append(", count(*) as ").append("_count");
        sql.append(" FROM ( SELECT *, ").append("FROMID").append(" as newfrom from ").append(BAProvider.Message.Table_Name).append(" WHERE ")
            .append("FROMID").append(" !=? UNION SELECT *, ").append("TOID")
            .append(" as newfrom from ").append(BAProvider.Message.Table_Name).append(" WHERE ")
            .append("FROMID").append(" =?) as newtable WHERE newtable.").append("SUBJECT")
            .append(" LIKE ? GROUP BY newtable.newfrom");
        return database.rawQuery(sql.toString(), args);
    }

    /**
     * When rid is the logged-in user's own ID (compared ignoring case), only messages from self to
     * self match; for anyone else, rows where rid is either sender or receiver match. Results are
     * newest first, and a null or empty cursor gives an empty list.
     */
    public static List<BAMessage> searchNormalMsgByChatId(Context context, String rid, String key) {
        List<BAMessage> back = new ArrayList<>();
        String selection;
        if (rid.equalsIgnoreCase(BAIM.getInstance().getLoginInfo().getUserID())) {
            selection = "(FROMID=? and TOID=?) and SUBJECT LIKE ?";
        } else {
            selection = "(FROMID=? or TOID=?) and SUBJECT LIKE ?";
        }

        String[] args = new String[]{rid, rid, "%" + key + "%"};
        String sortOrder = "DATE desc";
        Cursor cursor = context.getContentResolver().query(BAProvider.Message.CONTENT_URI, BAProvider.Message.Projection, selection, args, sortOrder);
        if (null != cursor && cursor.getCount() != 0) {
            boolean isExist = cursor.moveToFirst();
            while (isExist) {
                BANormalMsg bnm = initNormalMsgByCur(cursor);
                back.add(bnm);
                isExist = cursor.moveToNext();
            }
        }
        if (null != cursor) cursor.close();
        return back;
    }

    /**
     * Group messages of one group whose SUBJECT contains the key, newest first; an empty list when
     * the provider gives no cursor or no row.
     */
    public static List<BAMessage> searchGMsgByChatId(Context context, String groupId, String key) {
        List<BAMessage> back = new ArrayList<>();
        String selection = "GROUPID=? and SUBJECT Like ?";
        String[] args = new String[]{groupId, "%" + key + "%"};
        String sortOrder = "DATE desc";
        Cursor cursor = context.getContentResolver().query(BAProvider.GroupMSG.CONTENT_URI, BAProvider.GroupMSG.Projection, selection, args, sortOrder);
        if (null != cursor && cursor.getCount() != 0) {
            boolean isExist = cursor.moveToFirst();
            while (isExist) {
                BAGroupMsg bnm = initGroupMsgByCur(cursor);
                back.add(bnm);
                isExist = cursor.moveToNext();
            }
        }
        if (null != cursor) cursor.close();
        return back;
    }

    /**
     * Returns one row per GROUPID with _count set to the number of that group's messages whose
     * SUBJECT contains the key; groups with no match do not appear. The caller must close the
     * returned cursor, and it needs the static database to be open.
     */
    public static Cursor searchGMsg(String key) {
        String[] args = new String[]{"%" + key + "%"};
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT * ").append(", count(").append("GROUPID").append(") as ").append("_count")
            .append(", ").append("DATE").append(" FROM ").append(BAProvider.GroupMSG.Table_Name).append(" WHERE ").append("SUBJECT")
            .append(" LIKE ? GROUP BY ").append("GROUPID");
        return database.rawQuery(sql.toString(), args);
    }

    /**
     * Sorting by DATE descending and taking the first row yields the newest notice across all
     * apps, or null when there is none.
     */
    public static BANormalMsg getLastNoticeMsg(Context context) {
        String selection = "TYPE=?";
        String[] args = new String[]{String.valueOf(BAMessage.MSGTYPE_AFFICHE)};
        String sortOrder = "DATE desc";
        Cursor cursor = context.getContentResolver().query(BAProvider.Message.CONTENT_URI, BAProvider.Message.Projection, selection, args, sortOrder);
        if (null == cursor) {
            return null;
        }
        boolean isExist = cursor.moveToFirst();
        if (!isExist) {
            cursor.close();
            return null;
        }
        BANormalMsg bnm = initNormalMsgByCur(cursor);
        cursor.close();
        return bnm;
    }

    /**
     * Same as the one-argument form but limited to one app code.
     */
    public static BANormalMsg getLastNoticeMsg(Context context, String appCode) {
        String selection = "TYPE=? and APPCODE=?";
        String[] args = new String[]{String.valueOf(BAMessage.MSGTYPE_AFFICHE), appCode};
        String sortOrder = "DATE desc";
        Cursor cursor = context.getContentResolver().query(BAProvider.Message.CONTENT_URI, BAProvider.Message.Projection, selection, args, sortOrder);
        if (null == cursor) {
            return null;
        }
        boolean isExist = cursor.moveToFirst();
        if (!isExist) {
            cursor.close();
            return null;
        }
        BANormalMsg bnm = initNormalMsgByCur(cursor);
        cursor.close();
        return bnm;
    }

    /**
     * Counts notice rows of the app still in the received status; the full projection is fetched
     * only so getCount can be read. Returns 0 when the provider gives no cursor.
     */
    public static int getUnreadNoticeCount(Context context, String appCode) {
        String selection = "TYPE=? and STATUS=? and APPCODE=?";
        String[] args = new String[]{String.valueOf(BAMessage.MSGTYPE_AFFICHE), String.valueOf(BAMessage.MSG_STATUS_RECEIVED), appCode};
        Cursor cursor = context.getContentResolver().query(BAProvider.Message.CONTENT_URI, BAProvider.Message.Projection, selection, args, null);
        if (null == cursor) {
            return 0;
        }
        int back = cursor.getCount();
        cursor.close();
        return back;
    }

    /**
     * Moves every notice of the app to the receive-acked status in one update, whatever status
     * each row had, so getUnreadNoticeCount for that app then returns 0.
     */
    public static void setAllNoticeRead(Context context, String appCode) {
        ContentValues cv = new ContentValues();
        cv.put("STATUS", BAMessage.MSG_STATUS_RECEIVEACKED);
        String where = "TYPE=? and APPCODE=?";
        String[] selectionArgs = new String[]{String.valueOf(BAMessage.MSGTYPE_AFFICHE), appCode};
        context.getContentResolver().update(BAProvider.Message.CONTENT_URI, cv, where, selectionArgs);
    }

    /**
     * Maps the current row without moving or closing the cursor. TOID fills the receiver list and
     * TONAME the receiver names; SOURCEMSGID, which insertNormalMsg writes, is not read back.
     */
    public static BANormalMsg initNormalMsgByCur(Cursor cursor) {
        BANormalMsg bnm = new BANormalMsg();
        bnm.setId(cursor.getString(cursor.getColumnIndex("_id")));
        bnm.setReceivers(cursor.getString(cursor.getColumnIndex("TOID")));
        bnm.setFromID(cursor.getString(cursor.getColumnIndex("FROMID")));
        bnm.setDate(cursor.getLong(cursor.getColumnIndex("DATE")));
        bnm.setType(cursor.getInt(cursor.getColumnIndex("TYPE")));
        bnm.setRecNames(cursor.getString(cursor.getColumnIndex("TONAME")));
        bnm.setStatus(cursor.getInt(cursor.getColumnIndex("STATUS")));
        bnm.setSubject(cursor.getString(cursor.getColumnIndex("SUBJECT")));
        bnm.setFromName(cursor.getString(cursor.getColumnIndex("SENDERNAME")));
        bnm.setContentType(cursor.getString(cursor.getColumnIndex("CONTENTTYPE")));
        bnm.setSsid(cursor.getString(cursor.getColumnIndex("SSID")));
        bnm.setIsOpen(cursor.getInt(cursor.getColumnIndex("ISOPEN")));
        bnm.setFlag(cursor.getInt(cursor.getColumnIndex("FLAG")));
        bnm.setMsgExtType(cursor.getString(cursor.getColumnIndex("EXTTYPE")));
        bnm.setOpenDate(cursor.getLong(cursor.getColumnIndex("OPENDATE")));
        bnm.setDataPath(cursor.getString(cursor.getColumnIndex("DATAPATH")));
        bnm.setExtData(cursor.getString(cursor.getColumnIndex("EXTDATA")));
        bnm.setAttachments(cursor.getString(cursor.getColumnIndex("ATTACHMENTS")));
        bnm.setBody(cursor.getString(cursor.getColumnIndex("BODY")));
        bnm.setDirection(cursor.getInt(cursor.getColumnIndex("DIRECTION")));
        bnm.setAppCode(cursor.getString(cursor.getColumnIndex("APPCODE")));
        return bnm;
    }

    /**
     * Holds the class lock like the other synchronized inserts; the row is keyed by the message's
     * own _id, so storing the same message twice depends on how the provider handles an existing
     * key.
     */
    public synchronized static void insertNormalMsg(Context context, BANormalMsg msg) {
        ContentValues cv = new ContentValues();
        cv.put("_id", msg.getId());
        cv.put("TOID", msg.getReceivers());
        cv.put("FROMID", msg.getFromID());
        cv.put("DATE", msg.getDate(false));
        cv.put("TYPE", msg.getType());
        cv.put("TONAME", msg.getRecNames());
        cv.put("STATUS", msg.getStatus());
        cv.put("SUBJECT", msg.getSubject());
        cv.put("BODY", msg.getBody());
        cv.put("SENDERNAME", msg.getFromName());
        cv.put("CONTENTTYPE", msg.getContentType());
        cv.put("SOURCEMSGID", msg.getSourceMsgID());
        cv.put("DIRECTION", msg.getDirection());
        cv.put("SSID", msg.getSsid());
        cv.put("ISOPEN", msg.getIsOpen());
        cv.put("FLAG", msg.getFlag());
        cv.put("EXTTYPE", msg.getMsgExtType());
        cv.put("OPENDATE", msg.getOpenDate(false));
        cv.put("DATAPATH", msg.getDataPath());
        cv.put("EXTDATA", msg.getExtData());
        cv.put("ATTACHMENTS", msg.getAttachments());
        cv.put("APPCODE", msg.getAppCode());
        context.getContentResolver().insert(BAProvider.Message.CONTENT_URI, cv);
    }

    /**
     * Attachment rows use ID, not _id, as their key column, and MSGID links each one to its
     * message, which is how getAttachs and deleteMsgs find them.
     */
    public synchronized static void insertAttach(Context context, BAAttach attach) {
        ContentValues cv = new ContentValues();
        cv.put("ID", attach.getId());
        cv.put("HOST", attach.getFsHost());
        cv.put("MSGID", attach.getMsgID());
        cv.put("MSGTYPE", attach.getMsgType());
        cv.put("NAME", attach.getName());
        cv.put("PATH", attach.getPath());
        cv.put("SIZE", attach.getSize());
        cv.put("EXTRA", attach.getExtraData());
        cv.put("STATUS", attach.getStatus());
        cv.put("TYPE", attach.getType());
        context.getContentResolver().insert(BAProvider.Attach.CONTENT_URI, cv);
    }

    /**
     * All attachment rows of one message, in provider order.
     */
    public static List<BAAttach> getAttachs(Context context, String msgID) {
        String selection = "MSGID=?";
        String[] selectionArgs = new String[]{msgID};
        List<BAAttach> back = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(BAProvider.Attach.CONTENT_URI, BAProvider.Attach.Projection, selection, selectionArgs, null);
        if (null == cursor) {
            return null;
        }
        boolean isExist = cursor.moveToFirst();
        while (isExist) {
            back.add(initAttachByCur(cursor));
            isExist = cursor.moveToNext();
        }
        cursor.close();
        return back;
    }

    /**
     * Maps the current attachment row; the cursor is not moved or closed.
     */
    public static BAAttach initAttachByCur(Cursor cursor) {
        BAAttach ba = new BAAttach();
        ba.setId(cursor.getString(cursor.getColumnIndex("ID")));
        ba.setFsHost(cursor.getString(cursor.getColumnIndex("HOST")));
        ba.setMsgID(cursor.getString(cursor.getColumnIndex("MSGID")));
        ba.setMsgType(cursor.getInt(cursor.getColumnIndex("MSGTYPE")));
        ba.setName(cursor.getString(cursor.getColumnIndex("NAME")));
        ba.setPath(cursor.getString(cursor.getColumnIndex("PATH")));
        ba.setSize(cursor.getLong(cursor.getColumnIndex("SIZE")));
        ba.setExtraData(cursor.getString(cursor.getColumnIndex("EXTRA")));
        ba.setStatus(cursor.getInt(cursor.getColumnIndex("STATUS")));
        ba.setType(cursor.getInt(cursor.getColumnIndex("TYPE")));
        return ba;
    }

    /**
     * Writes every group column, including SSID and TYPE, which updateGroupInfo leaves alone.
     */
    public synchronized static void insertGroup(Context context, BAGroup group) {
        ContentValues cv = new ContentValues();
        cv.put("_id", group.getID());
        cv.put("NAME", group.getName());
        cv.put("SSID", group.getSsid());
        cv.put("ITEMINDEX", group.getIndex());
        cv.put("TYPE", group.getType());
        cv.put("OWNERID", group.getOwnerID());
        cv.put("OWNERNAME", group.getOwnerName());
        cv.put("PIC", group.getPic());
        cv.put("USERCOUNT", group.getUserCount());
        cv.put("FLAG", group.getFlag());
        cv.put("VISITERACE", group.getVisitorAce());
        cv.put("CREATEDATE", group.getCreateDate());
        cv.put("MEMBERCOUNT", group.getMemberCount());
        cv.put("NOTE", group.getNote());
        cv.put("DESC", group.getDesc());
        cv.put("TAG", group.getTag());
        context.getContentResolver().insert(BAProvider.Groups.CONTENT_URI, cv);
    }

    /**
     * Counts groups of one TYPE by fetching the full rows and reading getCount; 0 when there is no
     * cursor.
     */
    public static int getGroupCountByType(Context context, int groupType) {
        String selection = "TYPE=?";
        String[] args = new String[]{groupType + ""};
        int back = 0;
        Cursor cursor = context.getContentResolver().query(BAProvider.Groups.CONTENT_URI, BAProvider.Groups.Projection, selection, args, null);
        if (null == cursor) {
            return back;
        }
        back = cursor.getCount();
        cursor.close();
        return back;
    }

    /**
     * Groups of one TYPE in provider order, built with initGroupByCursor.
     */
    public static List<BAGroup> getGroupsByType(Context context, int groupType) {
        List<BAGroup> back = new ArrayList<>();
        String selection = "TYPE=?";
        String[] args = new String[]{groupType + ""};
        Cursor cursor = context.getContentResolver().query(BAProvider.Groups.CONTENT_URI, BAProvider.Groups.Projection, selection, args, null);
        if (null == cursor) {
            return back;
        }
        boolean isLoop = cursor.moveToFirst();
        while (isLoop) {
            back.add(initGroupByCursor(cursor));
            isLoop = cursor.moveToNext();
        }
        cursor.close();
        return back;
    }

    /**
     * Maps the current group row; shared by getGroupsByType, getGroups and getGroupByID.
     */
    private static BAGroup initGroupByCursor(Cursor cursor) {
        BAGroup back = new BAGroup();
        back.setID(cursor.getString(cursor.getColumnIndex("_id")));
        back.setName(cursor.getString(cursor.getColumnIndex("NAME")));
        back.setSsid(cursor.getString(cursor.getColumnIndex("SSID")));
        back.setIndex(cursor.getInt(cursor.getColumnIndex("ITEMINDEX")));
        back.setType(cursor.getInt(cursor.getColumnIndex("TYPE")));
        back.setOwnerID(cursor.getString(cursor.getColumnIndex("OWNERID")));
        back.setOwnerName(cursor.getString(cursor.getColumnIndex("OWNERNAME")));
        back.setPic(cursor.getString(cursor.getColumnIndex("PIC")));
        back.setUserCount(cursor.getInt(cursor.getColumnIndex("USERCOUNT")));
        back.setFlag(cursor.getInt(cursor.getColumnIndex("FLAG")));
        back.setVisitorAce(cursor.getInt(cursor.getColumnIndex("VISITERACE")));
        back.setCreateDate(cursor.getString(cursor.getColumnIndex("CREATEDATE")));
        back.setNote(cursor.getString(cursor.getColumnIndex("NOTE")));
        back.setDesc(cursor.getString(cursor.getColumnIndex("DESC")));
        back.setTag(cursor.getString(cursor.getColumnIndex("TAG")));
        back.setMemberCount(cursor.getInt(cursor.getColumnIndex("MEMBERCOUNT")));
        return back;
    }

    /**
     * Every stored group regardless of TYPE, unsorted.
     */
    public static List<BAGroup> getGroups(Context context) {
        List<BAGroup> back = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(BAProvider.Groups.CONTENT_URI, BAProvider.Groups.Projection, null, null, null);
        if (null == cursor) {
            return back;
        }
        boolean isLoop = cursor.moveToFirst();
        while (isLoop) {
            back.add(initGroupByCursor(cursor));
            isLoop = cursor.moveToNext();
        }
        cursor.close();
        return back;
    }

    /**
     * Returns the first group row with that _id or null; loadRecentListByCur relies on the null to
     * detect groups that no longer exist.
     */
    public static BAGroup getGroupByID(Context context, String groupID) {
        String selection = "_id=?";
        String[] args = new String[]{groupID};
        Cursor cursor = context.getContentResolver().query(BAProvider.Groups.CONTENT_URI, BAProvider.Groups.Projection, selection, args, null);
        if (null == cursor) {
            return null;
        }
        boolean isExist = cursor.moveToFirst();
        if (isExist) {
            BAGroup back = initGroupByCursor(cursor);
            cursor.close();
            return back;
        } else {
            cursor.close();
            return null;
        }
    }

    /**
     * Deletes group rows only; their membership relations and recent-chat entries stay, unlike
     * deleteGroup.
     */
    public static void clearGroups(Context context) {
        context.getContentResolver().delete(BAProvider.Groups.CONTENT_URI, null, null);
    }

    /**
     * Group messages carry GROUPID instead of TOID, TONAME and APPCODE.
     */
    public synchronized static void insertGMsg(Context context, BAGroupMsg msg) {
        ContentValues cv = new ContentValues();
        cv.put("_id", msg.getId());
        cv.put("FROMID", msg.getFromID());
        cv.put("DATE", msg.getDate(false));
        cv.put("TYPE", msg.getType());
        cv.put("GROUPID", msg.getGroupID());
        cv.put("STATUS", msg.getStatus());
        cv.put("SUBJECT", msg.getSubject());
        cv.put("BODY", msg.getBody());
        cv.put("SENDERNAME", msg.getFromName());
        cv.put("CONTENTTYPE", msg.getContentType());
        cv.put("DIRECTION", msg.getDirection());
        cv.put("SSID", msg.getSsid());
        cv.put("ISOPEN", msg.getIsOpen());
        cv.put("FLAG", msg.getFlag());
        cv.put("EXTTYPE", msg.getMsgExtType());
        cv.put("OPENDATE", msg.getOpenDate(false));
        cv.put("DATAPATH", msg.getDataPath());
        cv.put("EXTDATA", msg.getExtData());
        cv.put("ATTACHMENTS", msg.getAttachments());
        context.getContentResolver().insert(BAProvider.GroupMSG.CONTENT_URI, cv);
    }

    public static BAGroupMsg getGMsgByID(Context context, String msgID) {
        String selection = "_id=?";
        String[] args = new String[]{msgID};
        Cursor cursor = context.getContentResolver().query(BAProvider.GroupMSG.CONTENT_URI, BAProvider.GroupMSG.Projection, selection, args, null);
        if (null == cursor) {
            return null;
        }
        boolean isExist = cursor.moveToFirst();
        if (!isExist) {
            cursor.close();
            return null;
        }
        BAGroupMsg bnm = initGroupMsgByCur(cursor);
        cursor.close();
        return bnm;
    }

    /**
     * Normal messages come first, then group messages; each entry has only its ID set, and the
     * concrete class tells which table it came from, which is what deleteMsgs checks with
     * instanceof.
     */
    public static List<BAMessage> getMsgsByStatus(Context context, int status) {
        List<BAMessage> back = new ArrayList<>();
        back.addAll(getNormalMsgByStatus(context, status));
        back.addAll(getGropMsgByStatus(context, status));
        return back;
    }

    /**
     * Projects only _id, so the returned objects are shells with nothing but the ID filled in.
     */
    public static List<BAGroupMsg> getGropMsgByStatus(Context context, int status) {
        List<BAGroupMsg> back = new ArrayList<>();
        String selection = "STATUS=?";
        String[] args = new String[]{status + ""};
        Cursor cursor = context.getContentResolver().query(BAProvider.GroupMSG.CONTENT_URI, new String[]{"_id"}, selection, args, null);
        if (null == cursor) {
            return back;
        }
        boolean isExist = cursor.moveToFirst();
        while (isExist) {
            BAGroupMsg msg = new BAGroupMsg();
            String id = cursor.getString(cursor.getColumnIndex("_id"));
            msg.setId(id);
            back.add(msg);
            isExist = cursor.moveToNext();
        }
        cursor.close();
        return back;
    }

    /**
     * Same as getGropMsgByStatus for the one-to-one message table.
     */
    public static List<BANormalMsg> getNormalMsgByStatus(Context context, int status) {
        List<BANormalMsg> back = new ArrayList<>();
        String selection = "STATUS=?";
        String[] args = new String[]{status + ""};
        Cursor cursor = context.getContentResolver().query(BAProvider.Message.CONTENT_URI, new String[]{"_id"}, selection, args, null);
        if (null == cursor) {
            return back;
        }
        boolean isExist = cursor.moveToFirst();
        while (isExist) {
            BANormalMsg msg = new BANormalMsg();
            String id = cursor.getString(cursor.getColumnIndex("_id"));
            msg.setId(id);
            back.add(msg);
            isExist = cursor.moveToNext();
        }
        cursor.close();
        return back;
    }

    /**
     * Maps the current group message row; the cursor is not moved or closed.
     */
    public static BAGroupMsg initGroupMsgByCur(Cursor cursor) {
        BAGroupMsg bnm = new BAGroupMsg();
        bnm.setId(cursor.getString(cursor.getColumnIndex("_id")));
        bnm.setFromID(cursor.getString(cursor.getColumnIndex("FROMID")));
        bnm.setDate(cursor.getLong(cursor.getColumnIndex("DATE")));
        bnm.setType(cursor.getInt(cursor.getColumnIndex("TYPE")));
        bnm.setGroupID(cursor.getString(cursor.getColumnIndex("GROUPID")));
        bnm.setStatus(cursor.getInt(cursor.getColumnIndex("STATUS")));
        bnm.setSubject(cursor.getString(cursor.getColumnIndex("SUBJECT")));
        bnm.setFromName(cursor.getString(cursor.getColumnIndex("SENDERNAME")));
        bnm.setContentType(cursor.getString(cursor.getColumnIndex("CONTENTTYPE")));
        bnm.setSsid(cursor.getString(cursor.getColumnIndex("SSID")));
        bnm.setIsOpen(cursor.getInt(cursor.getColumnIndex("ISOPEN")));
        bnm.setFlag(cursor.getInt(cursor.getColumnIndex("FLAG")));
        bnm.setMsgExtType(cursor.getString(cursor.getColumnIndex("EXTTYPE")));
        bnm.setOpenDate(cursor.getLong(cursor.getColumnIndex("OPENDATE")));
        bnm.setDataPath(cursor.getString(cursor.getColumnIndex("DATAPATH")));
        bnm.setExtData(cursor.getString(cursor.getColumnIndex("EXTDATA")));
        bnm.setAttachments(cursor.getString(cursor.getColumnIndex("ATTACHMENTS")));
        bnm.setBody(cursor.getString(cursor.getColumnIndex("BODY")));
        bnm.setDirection(cursor.getInt(cursor.getColumnIndex("DIRECTION")));
        return bnm;
    }

    /**
     * Three separate deletes with no transaction: the group row, every TYPE_GROUP relation under
     * it, then any recent-chat entry with that ID and TYPE 3 or 2. If a later delete throws, the
     * earlier ones stay done.
     */
    public static void deleteGroup(Context context, String groupID) {
        String where = "_id=?";
        String[] args = new String[]{groupID};
        context.getContentResolver().delete(BAProvider.Groups.CONTENT_URI, where, args);

        where = "PARENTID=? and TYPE=?";
        args = new String[]{groupID, BARelation.TYPE_GROUP};
        context.getContentResolver().delete(BAProvider.Relation.CONTENT_URI, where, args);

        //Delete group from Recent list
        where = "ID=? and (TYPE=? OR TYPE=?)";
        args = new String[]{groupID, "3", "2"};
        context.getContentResolver().delete(BAProvider.Recent.CONTENT_URI, where, args);
    }

    /**
     * Changes only NAME; no row is created when the ID is unknown.
     */
    public static void updateGroupName(Context context, String groupID, String newGroupName) {
        String where = "_id=?";
        String[] args = new String[]{groupID};
        ContentValues cv = new ContentValues();
        cv.put("NAME", newGroupName);
        context.getContentResolver().update(BAProvider.Groups.CONTENT_URI, cv, where, args);
    }

    /**
     * Rewrites the editable group columns; SSID, TYPE, OWNERNAME and CREATEDATE keep their stored
     * values.
     */
    public static void updateGroupInfo(Context context, BAGroup group) {
        String where = "_id=?";
        String[] args = new String[]{group.getID()};
        ContentValues cv = new ContentValues();
        cv.put("NAME", group.getName());
        cv.put("USERCOUNT", group.getUserCount());
        cv.put("ITEMINDEX", group.getIndex());
        cv.put("DESC", group.getDesc());
        cv.put("FLAG", group.getFlag());
        cv.put("NOTE", group.getNote());
        cv.put("MEMBERCOUNT", group.getMemberCount());
        cv.put("PIC", group.getPic());
        cv.put("OWNERID", group.getOwnerID());
        cv.put("VISITERACE", group.getVisitorAce());
        cv.put("TAG", group.getTag());
        context.getContentResolver().update(BAProvider.Groups.CONTENT_URI, cv, where, args);
    }

    /**
     * Empties the friend-grouping table and every TYPE_FRIEND relation; user rows stay.
     */
    public static void clearFriends(Context context) {
        context.getContentResolver().delete(BAProvider.FriendGrouping.CONTENT_URI, null, null);
        String where = "TYPE=?";
        String[] args = new String[]{BARelation.TYPE_FRIEND};
        context.getContentResolver().delete(BAProvider.Relation.CONTENT_URI, where, args);
    }

    /**
     * A null grouping ID drops the PARENTID filter and returns friends from all groupings, so a
     * user filed in two groupings appears twice. Each relation row costs one getUserByID query,
     * and users missing from the user table are skipped.
     */
    public static List<BAUser> getFriendsByGroupingID(Context context, @Nullable String groupingID) {
        List<BAUser> back = new ArrayList<>();
        String where = "";
        String[] args;
        if (null == groupingID) {
            where = "TYPE=?";
            args = new String[]{BARelation.TYPE_FRIEND};
        } else {
            where = "TYPE=? AND PARENTID=?";
            args = new String[]{BARelation.TYPE_FRIEND, groupingID};
        }
        Cursor cursor = context.getContentResolver().query(BAProvider.Relation.CONTENT_URI, BAProvider.Relation.Projection, where, args, null);
        if (null == cursor) {
            return back;
        }
        boolean isExist = cursor.moveToFirst();
        while (isExist) {
            String userID = cursor.getString(cursor.getColumnIndex("USERID"));
            BAUser user = getUserByID(context, userID);
            if (null != user) back.add(user);
            isExist = cursor.moveToNext();
        }
        cursor.close();
        return back;
    }

    /**
     * Same selection as getFriendsByGroupingID but returns the raw USERID values without looking
     * users up, so IDs of users not in the user table are included too.
     */
    public static List<String> getFriendIdsByGroupingID(Context context, @Nullable String groupingID) {
        List<String> back = new ArrayList<>();
        String where = "";
        String[] args;
        if (null == groupingID) {
            where = "TYPE=?";
            args = new String[]{BARelation.TYPE_FRIEND};
        } else {
            where = "TYPE=? AND PARENTID=?";
            args = new String[]{BARelation.TYPE_FRIEND, groupingID};
        }
        Cursor cursor = context.getContentResolver().query(BAProvider.Relation.CONTENT_URI, BAProvider.Relation.Projection, where, args, null);
        if (null == cursor) {
            return back;
        }
        boolean isExist = cursor.moveToFirst();
        while (isExist) {
            String userID = cursor.getString(cursor.getColumnIndex("USERID"));
            back.add(userID);
            isExist = cursor.moveToNext();
        }
        cursor.close();
        return back;
    }


    /**
     * Like the two-argument form but keeps only users whose NAME, NAMESP or NAMEALLSP contains
     * matchString, or whose mobile does when one is stored. contains is case-sensitive; for
     * example, with mobile 13800001234 the match string 0012 keeps the user even if no name field
     * matches.
     */
    public static List<BAUser> getFriendsByGroupingID(Context context, @Nullable String groupingID, String matchString) {
        List<BAUser> back = new ArrayList<>();
        String where = "";
        String[] args;
        if (null == groupingID) {
            where = "TYPE=?";
            args = new String[]{BARelation.TYPE_FRIEND};
        } else {
            where = "TYPE=? AND PARENTID=?";
            args = new String[]{BARelation.TYPE_FRIEND, groupingID};
        }
        Cursor cursor = context.getContentResolver().query(BAProvider.Relation.CONTENT_URI, BAProvider.Relation.Projection, where, args, null);
        if (null == cursor) {
            return back;
        }
        boolean isExist = cursor.moveToFirst();
        while (isExist) {
            String userID = cursor.getString(cursor.getColumnIndex("USERID"));
            BAUser user = getUserByID(context, userID);
            if (null != user) {
                if (TextUtils.isEmpty(user.getMobile())) {
                    if (user.getName().contains(matchString) || user.getNameSP().contains(matchString) || user.getNameAllSP().contains(matchString)) {
                        back.add(user);
                    }
                } else {
                    if (user.getName().contains(matchString) || user.getNameSP().contains(matchString) || user.getNameAllSP().contains(matchString)
                        || user.getMobile().contains(matchString)) {
                        back.add(user);
                    }
                }
            }
            isExist = cursor.moveToNext();
        }
        cursor.close();
        return back;
    }


    /**
     * Loads every friend relation's USERID and checks the given ID with an exact, case-sensitive
     * equals, so the cost grows with the friend count rather than using a single-row query.
     */
    public static boolean isFriend(Context context, String userId) {
        List<String> back = new ArrayList<>();
        String where = "TYPE=?";
        String[] args = new String[]{BARelation.TYPE_FRIEND};

        Cursor cursor = context.getContentResolver().query(BAProvider.Relation.CONTENT_URI, BAProvider.Relation.Projection, where, args, null);
        if (null == cursor) {
            return false;
        }
        boolean isExist = cursor.moveToFirst();
        while (isExist) {
            String userID = cursor.getString(cursor.getColumnIndex("USERID"));
            back.add(userID);
            isExist = cursor.moveToNext();
        }
        cursor.close();
        return back.contains(userId);
    }

    /**
     * No existence check before the insert, unlike insertRelation; a grouping with an _id already
     * stored is handled however the provider handles a duplicate key.
     */
    public synchronized static void insertFriendGrouping(Context context, BAFriendGrouping grouping) {
        if (null == grouping) return;
        ContentValues cv = new ContentValues();
        cv.put("_id", grouping.getID());
        cv.put("NAME", grouping.getName());
        cv.put("CREATEDATE", grouping.getCreateDate());
        cv.put("SAASID", grouping.getSsid());
        context.getContentResolver().insert(BAProvider.FriendGrouping.CONTENT_URI, cv);
    }

    /**
     * Changes only the grouping's NAME.
     */
    public static void updateFriendGroupingName(Context context, String groupingID, String newGroupingName) {
        String where = "_id=?";
        String[] args = new String[]{groupingID};
        ContentValues cv = new ContentValues();
        cv.put("NAME", newGroupingName);
        context.getContentResolver().update(BAProvider.FriendGrouping.CONTENT_URI, cv, where, args);
    }

    /**
     * Deletes the grouping row only; relation rows whose PARENTID names it are not touched here,
     * and updateFriendRelation can move them to another grouping.
     */
    public static void deleteFriendGrouping(Context context, String groupingID) {
        String where = "_id=?";
        String[] args = new String[]{groupingID};
        context.getContentResolver().delete(BAProvider.FriendGrouping.CONTENT_URI, where, args);
    }

    /**
     * Moves friend relations from one grouping to another by rewriting PARENTID. With a user ID
     * only that user's row moves; with a null or empty ID every friend in the old grouping moves,
     * e.g. old G1 and new G2 relabel all of G1's rows as G2.
     */
    public static void updateFriendRelation(Context context, @Nullable String userID, String oldGroupingId, String newGroupingID) {
        ContentValues cv = new ContentValues();
        cv.put("PARENTID", newGroupingID);
        String select;
        String[] args;
        if (!TextUtils.isEmpty(userID)) {
            select = "PARENTID=? and USERID=? and TYPE=?";
            args = new String[]{oldGroupingId, userID, BARelation.TYPE_FRIEND};
        } else {
            select = "PARENTID=? and TYPE=?";
            args = new String[]{oldGroupingId, BARelation.TYPE_FRIEND};
        }
        context.getContentResolver().update(BAProvider.Relation.CONTENT_URI, cv, select, args);
    }

    /**
     * All friend groupings in provider order.
     */
    public static List<BAFriendGrouping> getFriendGroupings(Context context) {
        List<BAFriendGrouping> back = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(BAProvider.FriendGrouping.CONTENT_URI, BAProvider.FriendGrouping.Projection, null, null, null);
        if (null == cursor) {
            return back;
        }
        boolean isExist = cursor.moveToFirst();
        while (isExist) {
            BAFriendGrouping friendGrouping = new BAFriendGrouping();
            friendGrouping.setID(cursor.getString(cursor.getColumnIndex("_id")));
            friendGrouping.setCreateDate(cursor.getString(cursor.getColumnIndex("CREATEDATE")));
            friendGrouping.setName(cursor.getString(cursor.getColumnIndex("NAME")));
            friendGrouping.setSsid(cursor.getString(cursor.getColumnIndex("SAASID")));
            back.add(friendGrouping);
            isExist = cursor.moveToNext();
        }
        cursor.close();
        return back;
    }

    /**
     * Returns the first grouping with that _id or null; getGroupingsByUserID calls it once per
     * relation row.
     */
    public static BAFriendGrouping getFriendGroupingByID(Context context, String groupingID) {
        String selection = "_id=?";
        String[] args = new String[]{groupingID};
        Cursor cursor = context.getContentResolver().query(BAProvider.FriendGrouping.CONTENT_URI, BAProvider.FriendGrouping.Projection, selection, args, null);
        if (null == cursor) {
            return null;
        }
        boolean isExist = cursor.moveToFirst();
        if (!isExist) {
            cursor.close();
            return null;
        }
        BAFriendGrouping baFriendGrouping = new BAFriendGrouping();
        baFriendGrouping.setID(cursor.getString(cursor.getColumnIndex("_id")));
        baFriendGrouping.setCreateDate(cursor.getString(cursor.getColumnIndex("CREATEDATE")));
        baFriendGrouping.setName(cursor.getString(cursor.getColumnIndex("NAME")));
        baFriendGrouping.setSsid(cursor.getString(cursor.getColumnIndex("SAASID")));
        cursor.close();
        return baFriendGrouping;
    }

    /**
     * Cache of organisation ID to number of distinct users under it, including sub-organisations;
     * filled by getUserCountByOrgID and emptied by clearMap.
     */
    public static Map<String, Integer> countMap = new HashMap<>();
    public static List<String> ids = new ArrayList<>();
    /**
     * Organisation ID to the IDs of all its descendant organisations, written by getAllOrgIdById
     * on every call, one entry per organisation it visits.
     */
    public static HashMap<String, List<String>> orgMap = new HashMap<>();
    /**
     * Organisation ID to the user IDs directly linked to it by TYPE_ORG relations, filled by
     * getUserCountByOrgID.
     */
    public static HashMap<String, List<String>> userMap = new HashMap<>();

    /**
     * Empties only countMap; orgMap and userMap keep their entries until the next count run
     * overwrites them with put.
     */
    public static void clearMap() {
        if (!countMap.isEmpty()) {
            countMap.clear();
        }
    }

    /**
     * Reads the cache only and never queries, returning 0 for an organisation whose count has not
     * been computed yet.
     */
    public static int getUserCountByOrgID(String orgId) {
        if (countMap.containsKey(orgId)) {
            return countMap.get(orgId);
        }
        return 0;
    }

    /**
     * Computes and caches counts for the whole tree by starting from the empty-string root ID that
     * top-level organisations use as PARENTID. It locks the application context, the same monitor
     * the counting method takes, which Java allows to be re-entered.
     */
    public static void initOrgChildUserCount(Context context) {
        synchronized (context.getApplicationContext()) {
            getUserCountByOrgID(context, "");
        }
    }

    /**
     * Delegates with the flag set to false.
     */
    public static int getUserCountByOrgID(Context context, String orgId) {
        return getUserCountByOrgID(context, orgId, false);
    }

    /**
     * On a cache miss it collects every descendant of orgId, loads the direct members of each
     * descendant into userMap, then computes and caches a count for every key now in orgMap. For
     * root "" with child A and grandchild B: descendants are [A, B], userMap gets A and B, and
     * counts are cached for "", A and B. Holding the application-context lock keeps two threads
     * from filling the shared maps at the same time.
     */
    public static int getUserCountByOrgID(Context context, String orgId, boolean hasVirtual) {
        if (countMap.containsKey(orgId)) {
            return countMap.get(orgId);
        }
        synchronized (context.getApplicationContext()) {
            List<String> allOrgIdById = getAllOrgIdById(context, orgId);
            for (int i = 0;i < allOrgIdById.size();i++) {
                List<String> userIdList = getUserIdsByOrgId(context, allOrgIdById.get(i));
                userMap.put(allOrgIdById.get(i), userIdList);
            }
            for (Map.Entry<String, List<String>> entry : orgMap.entrySet()) {
                int count = getUserCount(entry.getKey());
                countMap.put(entry.getKey(), count);
            }

            return countMap.get(orgId);
        }
    }

    /**
     * Depth-first walk through raw queries on the static database: each child is added, followed
     * by all of its own descendants, before the next child. For "" → A → (A1, A2) and "" → B the
     * result is [A, A1, A2, B]. Every visited ID, leaves included, gets its list stored in orgMap,
     * leaves with an empty list.
     */
    public static List<String> getAllOrgIdById(Context context, String orgId) {
        List<String> orgIdList = new ArrayList<>();
        String[] args = new String[]{orgId};
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT ");
        sql.append("_id");
        sql.append(" FROM ");
        sql.append(BAProvider.Organize.Table_Name);
        sql.append(" WHERE ");
        sql.append("PARENTID");
        sql.append("=?");
        Cursor cursor = database.rawQuery(sql.toString(), args);
        if (null != cursor && cursor.getCount() != 0) {
            boolean isExist = cursor.moveToFirst();
            while (isExist) {
                String id = cursor.getString(cursor.getColumnIndex("_id"));
                orgIdList.add(id);
                orgIdList.addAll(getAllOrgIdById(context, id));
                isExist = cursor.moveToNext();
            }
        }
        orgMap.put(orgId, orgIdList);
        cursor.close();
        return orgIdList;
    }

    /**
     * Direct members only: USERID of each TYPE_ORG relation under orgId, in row order, read
     * through a raw query on the static database.
     */
    public static List<String> getUserIdsByOrgId(Context context, String orgId) {
        List<String> userIdList = new ArrayList<>();
        String[] args = new String[]{orgId, BARelation.TYPE_ORG};
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT ");
        sql.append("USERID");
        sql.append(" FROM ");
        sql.append(BAProvider.Relation.Table_Name);
        sql.append(" WHERE ");
        sql.append("PARENTID");
        sql.append("=? AND ");
        sql.append("TYPE");
        sql.append("=?");
        Cursor cursor = database.rawQuery(sql.toString(), args);
        if (null != cursor && cursor.getCount() != 0) {
            boolean isExist = cursor.moveToFirst();
            while (isExist) {
                String userId = cursor.getString(cursor.getColumnIndex("USERID"));
                userIdList.add(userId);
                isExist = cursor.moveToNext();
            }
        }
        cursor.close();
        return userIdList;
    }


    /**
     * Counts the org's own users plus the users of each descendant, adding a descendant's user
     * only when its ID is not already present. With orgMap[A] = [A1], userMap[A] = [u1, u2] and
     * userMap[A1] = [u2, u3], the list becomes [u1, u2, u3] and the count is 3. It depends on
     * orgMap and userMap already being filled by getUserCountByOrgID.
     */
    public static int getUserCount(String orgId) {
        List<String> userIDs = new ArrayList<>();
        List<String> childOrgList = orgMap.get(orgId);
        List<String> orgUsers = userMap.get(orgId);
        if (orgUsers != null) {
            userIDs.addAll(orgUsers);
        }
        for (int i = 0;i < childOrgList.size();i++) {
            String childOrg = childOrgList.get(i);
            List<String> ids = userMap.get(childOrg);
            for (int j = 0;j < ids.size();j++) {
                String id = ids.get(j);
                if (!userIDs.contains(id)) {
                    userIDs.add(id);
                }
            }
            List<String> childUsers = userMap.get(childOrg);
            if (childUsers.size() != 0) {
                getUserCount(childOrg);
            }
        }
        return userIDs.size();
    }

    /**
     * Pinned entries (TOP not 0) come first, then unpinned ones, each set newest DATE first, with
     * at most count entries in total. With count 20 and 3 pinned entries, up to 17 unpinned
     * entries follow.
     */
    public static List<BARecent> loadRecentList(Context context, int count) {
        List<BARecent> back = new ArrayList<>();
        String selection = "TOP!=0";
        String sortOrder = "DATE desc";
        Cursor cursor = context.getContentResolver().query(BAProvider.Recent.CONTENT_URI, BAProvider.Recent.Projection, selection, null, sortOrder);
        if (null != cursor) {
            back.addAll(loadRecentListByCur(cursor, count, context));
            cursor.close();
        }

        selection = "TOP==0";
        sortOrder = "DATE desc";
        cursor = context.getContentResolver().query(BAProvider.Recent.CONTENT_URI, BAProvider.Recent.Projection, selection, null, sortOrder);
        if (null != cursor) {
            // The unpinned quota is what the pinned pass left over, measured by entries actually
            // kept, so pinned group entries that were deleted as stale free room for unpinned
            // ones.
            int subCount = count - back.size();
            back.addAll(loadRecentListByCur(cursor, subCount, context));
            cursor.close();
        }
        return back;
    }

    /**
     * Reads at most max rows from the cursor's start. Every row costs a getGroupByID query,
     * whatever its type; a group or discussion chat whose group is no longer stored has its recent
     * entries deleted and is left out. count goes up for those skipped rows too, so fewer than max
     * entries can come back even when more rows exist.
     */
    private static List<BARecent> loadRecentListByCur(Cursor cursor, int max, Context context) {
        List<BARecent> back = new ArrayList<>();
        if (null == cursor) return back;
        boolean isExist = cursor.moveToFirst();
        int count = 0;
        while (isExist && count < max) {
            BARecent recent = new BARecent();
            int type = cursor.getInt(cursor.getColumnIndex("TYPE"));
            String recentId = cursor.getString(cursor.getColumnIndex("ID"));
            recent.setId(recentId);
            recent.setType(type);
            recent.setDate(cursor.getLong(cursor.getColumnIndex("DATE")));
            recent.setTopDate(cursor.getLong(cursor.getColumnIndex("TOP")));
            recent.setName(cursor.getString(cursor.getColumnIndex("NAME")));
            //如果type为2或者3的时候，判断group中是否还存在,如果不存在就删除并且不进行添加
            BAGroup group = BADataHelper.getGroupByID(context, recentId);
            if (group == null && (type == BARecent.TYPE_GROUP_CHAT || type == BARecent.TYPE_DISCUSS_CHAT)) {
                // Deletes by ID alone, so entries with the same ID under any TYPE go as well.
                deleteRecentById(context, recentId);
            } else {
                back.add(recent);
            }
            isExist = cursor.moveToNext();
            count++;
        }
        return back;
    }

    /**
     * An entry is identified by ID and TYPE together; the same ID can exist once per TYPE.
     */
    public static BARecent getRecentByID(Context context, String id, int type) {
        String where = "ID=? and TYPE=?";
        String[] args = new String[]{id, String.valueOf(type)};
        Cursor cursor = context.getContentResolver().query(BAProvider.Recent.CONTENT_URI, BAProvider.Recent.Projection, where, args, null);
        if (null == cursor) {
            return null;
        }
        boolean isExist = cursor.moveToFirst();
        if (!isExist) {
            cursor.close();
            return null;
        }
        BARecent recent = new BARecent();
        recent.setDate(cursor.getLong(cursor.getColumnIndex("DATE")));
        recent.setType(cursor.getInt(cursor.getColumnIndex("TYPE")));
        recent.setTopDate(cursor.getLong(cursor.getColumnIndex("TOP")));
        recent.setId(cursor.getString(cursor.getColumnIndex("ID")));
        recent.setName(cursor.getString(cursor.getColumnIndex("NAME")));
        cursor.close();
        return recent;
    }

    /**
     * Upsert keyed by ID and TYPE: it checks for an existing row, updates it if found and inserts
     * otherwise. DATE is written only when non-zero, so a recent with date 0 keeps the stored date
     * on update. TOP is never written here, so updating keeps the pin state. If the provider gives
     * no cursor, it inserts.
     */
    public static void updateRecent(Context context, BARecent recent) {
        String where = "ID=? and TYPE=?";
        String[] args = new String[]{recent.getId(), recent.getType() + ""};
        Cursor cursor = context.getContentResolver().query(BAProvider.Recent.CONTENT_URI, BAProvider.Recent.Projection, where, args, null);
        ContentValues cv = new ContentValues();
        cv.put("ID", recent.getId());
        cv.put("NAME", recent.getName());
        if (recent.getDate() != 0) {
            cv.put("DATE", recent.getDate());
        }
        cv.put("TYPE", recent.getType());
        if (null != cursor) {
            int count = cursor.getCount();
            cursor.close();
            if (count != 0) {
                context.getContentResolver().update(BAProvider.Recent.CONTENT_URI, cv, where, args);
                return;
            }
        }
        context.getContentResolver().insert(BAProvider.Recent.CONTENT_URI, cv);
    }

    /**
     * Removes only the entry with this ID and TYPE, unlike deleteRecentById.
     */
    public static void deleteRecent(Context context, BARecent recent) {
        String where = "ID=? and TYPE=?";
        String[] args = new String[]{recent.getId(), recent.getType() + ""};
        context.getContentResolver().delete(BAProvider.Recent.CONTENT_URI, where, args);
    }

    public static void deleteRecentById(Context context, String recentId) {
        String where = "ID=?";
        String[] args = new String[]{recentId};
        context.getContentResolver().delete(BAProvider.Recent.CONTENT_URI, where, args);
    }

    /**
     * updateRecent runs first so the row exists before TOP is changed; the TOP updates below match
     * nothing on a missing row. Any non-zero topDate pins the entry with the current time, not
     * with the value it carries.
     */
    public static void updateRecentTop(Context context, BARecent recent) {
        updateRecent(context, recent);
        if (recent.getTopDate() == 0) {
            cancelRecentToTop(context, recent);
        } else {
            setRecentToTop(context, recent);
        }
    }

    /**
     * Stores the current time in TOP, so the entry pinned most recently has the largest TOP value.
     */
    public static void setRecentToTop(Context context, BARecent recent) {
        String where = "ID=? and TYPE=?";
        String[] args = new String[]{recent.getId(), recent.getType() + ""};
        ContentValues cv = new ContentValues();
        cv.put("TOP", System.currentTimeMillis());
        context.getContentResolver().update(BAProvider.Recent.CONTENT_URI, cv, where, args);
    }

    /**
     * Writing 0 moves the entry to the unpinned set in loadRecentList.
     */
    public static void cancelRecentToTop(Context context, BARecent recent) {
        String where = "ID=? and TYPE=?";
        String[] args = new String[]{recent.getId(), recent.getType() + ""};
        ContentValues cv = new ContentValues();
        cv.put("TOP", 0);
        context.getContentResolver().update(BAProvider.Recent.CONTENT_URI, cv, where, args);
    }

    /**
     * Friend groupings a user is filed under, one getFriendGroupingByID query per relation row;
     * groupings no longer stored are skipped.
     */
    public static List<BAFriendGrouping> getGroupingsByUserID(Context context, String userID) {
        List<BAFriendGrouping> back = new ArrayList<>();
        String where = "USERID=? and TYPE=?";
        String[] args = new String[]{userID, BARelation.TYPE_FRIEND};
        Cursor cursor = context.getContentResolver().query(BAProvider.Relation.CONTENT_URI, BAProvider.Relation.Projection, where, args, null);
        if (null == cursor) {
            return back;
        }
        boolean isExist = cursor.moveToFirst();
        while (isExist) {
            String id = cursor.getString(cursor.getColumnIndex("PARENTID"));
            BAFriendGrouping grouping = getFriendGroupingByID(context, id);
            if (null != grouping) {
                back.add(grouping);
            }
            isExist = cursor.moveToNext();
        }
        cursor.close();
        return back;
    }

    /**
     * Deletes both directions of the conversation between two users; attachment rows and the
     * recent-chat entry stay.
     */
    public static void clearMsgHistory(Context context, String selfID, String rID) {
        String selection = "(FROMID=? and TOID=?) or (FROMID=? and TOID=?)";
        String[] selectionArgs = new String[]{rID, selfID, selfID, rID};
        context.getContentResolver().delete(BAProvider.Message.CONTENT_URI, selection, selectionArgs);
    }

    /**
     * Only the group's messages go; attachments, members and the recent entry stay.
     */
    public static void clearGroupMsgHistory(Context context, String groupID) {
        String selection = "GROUPID=?";
        String[] args = new String[]{groupID};
        context.getContentResolver().delete(BAProvider.GroupMSG.CONTENT_URI, selection, args);
    }

    /**
     * Four unconditional deletes with no transaction: one-to-one messages, group messages,
     * attachments and recent entries. A failure part way leaves the earlier tables already
     * emptied.
     */
    public static void clearAllMsgHistory(Context context) {
        context.getContentResolver().delete(BAProvider.Message.CONTENT_URI, null, null);
        context.getContentResolver().delete(BAProvider.GroupMSG.CONTENT_URI, null, null);
        context.getContentResolver().delete(BAProvider.Attach.CONTENT_URI, null, null);
        context.getContentResolver().delete(BAProvider.Recent.CONTENT_URI, null, null);
    }

    /**
     * Fills the caller's collections, each of which may be null. nickMap gets an entry for every
     * member row, even with an empty user ID or a null nickname. userList gets users found in the
     * user table. A user is added to managerList when its role value is "1", and this check runs
     * only when userList is non-null and the ID is not empty.
     */
    public static void loadGroupMembers(Context context, String groupID, List<BAUser> userList, List<String> managerList, Map<String, String> nickMap) {
        String selection = "PARENTID=? AND TYPE=?";
        String[] selectionArgs = new String[]{groupID, BARelation.TYPE_GROUP};
        Cursor cursor = context.getContentResolver().query(BAProvider.Relation.CONTENT_URI, BAProvider.Relation.Projection, selection, selectionArgs, null);
        if (cursor == null) {
            return;
        }
        boolean isLoop = cursor.moveToFirst();
        while (isLoop) {
            String userID = cursor.getString(cursor.getColumnIndex("USERID"));
            String role = cursor.getString(cursor.getColumnIndex("ExtData"));
            String nickName = cursor.getString(cursor.getColumnIndex("ExtData1"));
            if (null != nickMap) {
                nickMap.put(userID, nickName);
            }
            if (null != userList && !TextUtils.isEmpty(userID)) {
                BAUser user = getUserByID(context, userID);
                if (null != user) userList.add(user);
                if (TextUtils.isEmpty(role)) {
                    isLoop = cursor.moveToNext();
                    continue;
                }
                if (null != managerList && role.equals("1"))
                    managerList.add(userID);
            }
            isLoop = cursor.moveToNext();
        }
        cursor.close();
    }

    /**
     * Builds light BAUser objects straight from relation rows without touching the user table: ID
     * from USERID, name from the stored nickname, index from ITEMINDEX and extData from the role,
     * so other profile fields stay unset.
     */
    public static List<BAUser> loadGroupMembers(Context context, String groupID) {
        List<BAUser> userList = new ArrayList<>();
        String selection = "PARENTID=? AND TYPE=?";
        String[] selectionArgs = new String[]{groupID, BARelation.TYPE_GROUP};
        Cursor cursor = context.getContentResolver().query(BAProvider.Relation.CONTENT_URI, BAProvider.Relation.Projection, selection, selectionArgs, null);
        if (cursor == null) {
            return userList;
        }
        boolean isLoop = cursor.moveToFirst();
        while (isLoop) {
            String userID = cursor.getString(cursor.getColumnIndex("USERID"));
            String role = cursor.getString(cursor.getColumnIndex("ExtData"));
            String nickName = cursor.getString(cursor.getColumnIndex("ExtData1"));
            int index = cursor.getInt(cursor.getColumnIndex("ITEMINDEX"));
            BAUser user = new BAUser();
            user.setID(userID);
            user.setName(nickName);
            user.setIndex(index);
            user.setExtData(role);
            userList.add(user);
            isLoop = cursor.moveToNext();
        }
        cursor.close();
        return userList;
    }

    /**
     * Returns "" when there is no cursor or no matching row, and the stored value (which may be
     * null) otherwise.
     */
    public static String getGroupUserNickname(Context context, String groupID, String userID) {
        String where = "PARENTID=? and TYPE=? and USERID=?";
        String[] selectionArgs = new String[]{groupID, BARelation.TYPE_GROUP, userID};
        Cursor cursor = context.getContentResolver().query(BAProvider.Relation.CONTENT_URI, BAProvider.Relation.Projection, where, selectionArgs, null);
        if (null == cursor) return "";
        boolean isExist = cursor.moveToFirst();
        String nickName = isExist ? cursor.getString(cursor.getColumnIndex("ExtData1")) : "";
        cursor.close();
        return nickName;
    }

    /**
     * Sets both DATE and STATUS on one normal message, e.g. after a send completes; group messages
     * use updateGroupMsgDate.
     */
    public static void updateMsgDate(Context context, String id, long date, int status) {
        String where = "_id=?";
        String[] arg = new String[]{id};
        ContentValues cv = new ContentValues();
        cv.put("DATE", date);
        cv.put("STATUS", status);
        context.getContentResolver().update(BAProvider.Message.CONTENT_URI, cv, where, arg);
    }

    /**
     * Writes STATUS and PATH together, keyed by the attachment's ID column.
     */
    public static void updateAttachStatusAndPath(Context context, BAAttach attach) {
        String where = "ID=?";
        String[] arg = new String[]{attach.getId()};
        ContentValues cv = new ContentValues();
        cv.put("STATUS", attach.getStatus());
        cv.put("PATH", attach.getPath());
        context.getContentResolver().update(BAProvider.Attach.CONTENT_URI, cv, where, arg);
    }

    /**
     * Changes only STATUS, leaving PATH as stored.
     */
    public static void updateAttachStatus(Context context, BAAttach attach) {
        String where = "ID=?";
        String[] arg = new String[]{attach.getId()};
        ContentValues cv = new ContentValues();
        cv.put("STATUS", attach.getStatus());
        context.getContentResolver().update(BAProvider.Attach.CONTENT_URI, cv, where, arg);
    }

    /**
     * First attachment with that ID or null.
     */
    public static BAAttach getAttachByID(Context context, String id) {
        String where = "ID=?";
        String[] arg = new String[]{id};
        Cursor cursor = context.getContentResolver().query(BAProvider.Attach.CONTENT_URI, BAProvider.Attach.Projection, where, arg, null);
        if (cursor == null) {
            return null;
        }
        boolean isExist = cursor.moveToFirst();
        if (!isExist) {
            cursor.close();
            return null;
        }
        BAAttach back = initAttachByCur(cursor);
        cursor.close();
        return back;
    }

    /**
     * TYPE 1 and 5 messages, newest first.
     */
    public static List<BANormalMsg> loadMassMsgList(Context context) {
        List<BANormalMsg> back = new ArrayList<>();
        String where = "TYPE=? or TYPE=?";
        String[] arg = new String[]{"1", "5"};
        String sortOrder = "DATE desc";
        Cursor cursor = context.getContentResolver().query(BAProvider.Message.CONTENT_URI, BAProvider.Message.Projection, where, arg, sortOrder);
        if (null == cursor) {
            return back;
        }
        boolean isExist = cursor.moveToFirst();
        while (isExist) {
            BANormalMsg cur = initNormalMsgByCur(cursor);
            back.add(cur);
            isExist = cursor.moveToNext();
        }
        cursor.close();
        return back;
    }

    public static void updateNormalMsgStatus(Context context, String id, int status) {
        String where = "_id=?";
        String[] arg = new String[]{id};
        ContentValues cv = new ContentValues();
        cv.put("STATUS", status);
        context.getContentResolver().update(BAProvider.Message.CONTENT_URI, cv, where, arg);
    }

    /**
     * The body argument is stored in SUBJECT, the column the message searches match against, along
     * with the new EXTTYPE.
     */
    public static void updateNormalMsgExtType(Context context, String id, int extType, String body) {
        String where = "_id=?";
        String[] arg = new String[]{id};
        ContentValues cv = new ContentValues();
        cv.put("EXTTYPE", extType);
        cv.put("SUBJECT", body);
        context.getContentResolver().update(BAProvider.Message.CONTENT_URI, cv, where, arg);
    }

    /**
     * Group-table counterpart of updateNormalMsgStatus.
     */
    public static void updateGroupMsgStatus(Context context, String id, int status) {
        String where = "_id=?";
        String[] arg = new String[]{id};
        ContentValues cv = new ContentValues();
        cv.put("STATUS", status);
        context.getContentResolver().update(BAProvider.GroupMSG.CONTENT_URI, cv, where, arg);
    }

    /**
     * Group-table counterpart of updateMsgDate.
     */
    public static void updateGroupMsgDate(Context context, String id, long sendTime, int status) {
        String where = "_id=?";
        String[] arg = new String[]{id};
        ContentValues cv = new ContentValues();
        cv.put("DATE", sendTime);
        cv.put("STATUS", status);
        context.getContentResolver().update(BAProvider.GroupMSG.CONTENT_URI, cv, where, arg);
    }

    /**
     * Joins every organisation _id with a semicolon after each, so organisations A and B give
     * "A;B;" and an empty table gives "".
     */
    public static String getAllOrgIDs(Context context) {
        StringBuilder sb = new StringBuilder();
        Cursor cursor = context.getContentResolver().query(BAProvider.Organize.CONTENT_URI, new String[]{"_id"}, null, null, null);
        if (null == cursor) {
            return sb.toString();
        }
        boolean isExist = cursor.moveToFirst();
        while (isExist) {
            sb.append(cursor.getString(cursor.getColumnIndex("_id")));
            sb.append(";");
            isExist = cursor.moveToNext();
        }
        cursor.close();
        return sb.toString();
    }

    /**
     * Meeting rows newest DATE first, each mapped to a BAAVCmd with every stored column.
     */
    public static List<BAAVCmd> getAllMeetings(Context context, boolean isLiveMeeting) {
        List<BAAVCmd> back = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(BAProvider.Meeting.CONTENT_URI, BAProvider.Meeting.Projection, null, null, "DATE DESC");
        if (null == cursor) {
            return back;
        }
        boolean isExist = cursor.moveToFirst();
        while (isExist) {
            BAAVCmd cmd = new BAAVCmd();
            cmd.setGuid(cursor.getString(cursor.getColumnIndex("ID")));
            cmd.setSubject(cursor.getString(cursor.getColumnIndex("SUBJECT")));
            cmd.setReceiverID(cursor.getString(cursor.getColumnIndex("RECEIVER")));
            cmd.setExtData(cursor.getString(cursor.getColumnIndex("EXTDATA")));
            cmd.setBody(cursor.getString(cursor.getColumnIndex("BODY")));
            cmd.setContentType(cursor.getString(cursor.getColumnIndex("CONTENTTYPE")));
            cmd.setStatus(cursor.getInt(cursor.getColumnIndex("STATUS")));
            cmd.setDate(cursor.getLong(cursor.getColumnIndex("DATE")));
            cmd.setCmdName(cursor.getString(cursor.getColumnIndex("CMDNAME")));
            cmd.setSendSSID(cursor.getString(cursor.getColumnIndex("SENDERSSID")));
            cmd.setSendID(cursor.getString(cursor.getColumnIndex("SENDERID")));
            cmd.setSendName(cursor.getString(cursor.getColumnIndex("SENDERNAME")));
            if (isLiveMeeting) {
                if (cmd.getCmdName().equals(BAAVCmd.CMD_NAME_LIVE_MEET_REQ))
                    break;
                back.add(cmd);
                isExist = cursor.moveToNext();
            } else {
                if (cmd.getCmdName().equals(BAAVCmd.CMD_NAME_MEET_REQ))
                    break;
                back.add(cmd);
                isExist = cursor.moveToNext();
            }
        }
        cursor.close();
        return back;
    }

    /**
     * First meeting row with that ID mapped to a BAAVCmd, or null when there is no cursor or no
     * row.
     */
    public static BAAVCmd getMeetingByID(Context context, String id) {
        BAAVCmd cmd = null;
        String select = "ID=?";
        String[] arg = new String[]{id};
        Cursor cursor = context.getContentResolver().query(BAProvider.Meeting.CONTENT_URI, BAProvider.Meeting.Projection, select, arg, null);
        if (null == cursor) return cmd;
        boolean isExist = cursor.moveToFirst();
        if (isExist) {
            cmd = new BAAVCmd();
            cmd.setGuid(cursor.getString(cursor.getColumnIndex("ID")));
            cmd.setSubject(cursor.getString(cursor.getColumnIndex("SUBJECT")));
            cmd.setReceiverID(cursor.getString(cursor.getColumnIndex("RECEIVER")));
            cmd.setExtData(cursor.getString(cursor.getColumnIndex("EXTDATA")));
            cmd.setBody(cursor.getString(cursor.getColumnIndex("BODY")));
            cmd.setContentType(cursor.getString(cursor.getColumnIndex("CONTENTTYPE")));
            cmd.setStatus(cursor.getInt(cursor.getColumnIndex("STATUS")));
            cmd.setDate(cursor.getLong(cursor.getColumnIndex("DATE")));
            cmd.setSendSSID(cursor.getString(cursor.getColumnIndex("SENDERSSID")));
            cmd.setSendID(cursor.getString(cursor.getColumnIndex("SENDERID")));
            cmd.setCmdName(cursor.getString(cursor.getColumnIndex("CMDNAME")));
            cmd.setSendName(cursor.getString(cursor.getColumnIndex("SENDERNAME")));
        } else {
            cmd = null;
        }
        cursor.close();
        return cmd;
    }

    /**
     * An empty content type is replaced with "Text/Text" on the passed object itself before it is
     * written, so the caller sees that change too.
     */
    public static void insertMeeting(Context context, BAAVCmd cmd) {
        ContentValues cv = new ContentValues();
        cv.put("ID", cmd.getGuid());
        cv.put("RECEIVER", cmd.getReceiverID());
        cv.put("BODY", cmd.getBody());
        if (TextUtils.isEmpty(cmd.getContentType())) cmd.setContentType("Text/Text");
        cv.put("CONTENTTYPE", cmd.getContentType());
        cv.put("EXTDATA", cmd.getExtData());
        cv.put("STATUS", cmd.getStatus());
        cv.put("SUBJECT", cmd.getSubject());
        cv.put("DATE", cmd.getDate());
        cv.put("SENDERID", cmd.getSendID());
        cv.put("SENDERNAME", cmd.getSendName());
        cv.put("SENDERSSID", cmd.getSendSSID());
        cv.put("CMDNAME", cmd.getCmdName());
        context.getContentResolver().insert(BAProvider.Meeting.CONTENT_URI, cv);
    }

    /**
     * Replaces the whole receiver list with memberIDs and resets the meeting to unread in the same
     * update.
     */
    public static void updateMeetingMember(Context context, String id, String memberIDs) {
        String select = "ID=?";
        String[] arg = new String[]{id};
        ContentValues cv = new ContentValues();
        cv.put("RECEIVER", memberIDs);
        cv.put("STATUS", BAAVCmd.STATUS_UNREAD);
        context.getContentResolver().update(BAProvider.Meeting.CONTENT_URI, cv, select, arg);
    }

    public static void deleteMeeting(Context context, String id) {
        String select = "ID=?";
        String[] arg = new String[]{id};
        context.getContentResolver().delete(BAProvider.Meeting.CONTENT_URI, select, arg);
    }

    /**
     * Sets the meeting's STATUS to read.
     */
    public static void setMeetingRead(Context context, String id) {
        String select = "ID=?";
        String[] arg = new String[]{id};
        ContentValues cv = new ContentValues();
        cv.put("STATUS", BAAVCmd.STATUS_READ);
        context.getContentResolver().update(BAProvider.Meeting.CONTENT_URI, cv, select, arg);
    }

    /**
     * Deletes the message row only; its attachment rows stay, unlike deleteMsgs.
     */
    public static void deleteMsg(Context context, String id) {
        String selection = "_id=?";
        String[] selectionArgs = new String[]{id};
        context.getContentResolver().delete(BAProvider.Message.CONTENT_URI, selection, selectionArgs);
    }

    /**
     * Deletes the group message row only; its attachments stay.
     */
    public static void deleteGroupMsg(Context context, String id) {
        String selection = "_id=?";
        String[] selectionArgs = new String[]{id};
        context.getContentResolver().delete(BAProvider.GroupMSG.CONTENT_URI, selection, selectionArgs);
    }

    public static void deleteAttach(Context context, String attachID) {
        String selection = "ID=?";
        String[] selectionArgs = new String[]{attachID};
        context.getContentResolver().delete(BAProvider.Attach.CONTENT_URI, selection, selectionArgs);
    }

    /**
     * Favourite items are keyed by ID; no existence check is made first.
     */
    public static void insertCollect(Context context, BACollect collect) {
        ContentValues cv = new ContentValues();
        cv.put("ID", collect.getId());
        cv.put("SENDERID", collect.getSendID());
        cv.put("SENDNAME", collect.getSendName());
        cv.put("SOURCE", collect.getSource());
        cv.put("CONTENTTYPE", collect.getContentType());
        cv.put("CONTENT", collect.getContent());
        cv.put("CREATEDATE", collect.getCreateDate());
        context.getContentResolver().insert(BAProvider.Collect.CONTENT_URI, cv);
    }

    public static void deleteCollect(Context context, String collectID) {
        String selection = "ID=?";
        String[] selectionArgs = new String[]{collectID};
        context.getContentResolver().delete(BAProvider.Collect.CONTENT_URI, selection, selectionArgs);
    }

    /**
     * All favourites sorted by CREATEDATE descending.
     */
    public static ArrayList<BACollect> getAllCollects(Context context) {
        String sortOrder = "CREATEDATE desc";
        ArrayList<BACollect> collectList = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(BAProvider.Collect.CONTENT_URI, BAProvider.Collect.Projection, null, null, sortOrder);
        if (null == cursor) {
            return collectList;
        }
        boolean isExist = cursor.moveToFirst();
        while (isExist) {
            BACollect collect = new BACollect();
            collect.setId(cursor.getString(cursor.getColumnIndex("ID")));
            collect.setCreateDate(cursor.getString(cursor.getColumnIndex("CREATEDATE")));
            collect.setSendName(cursor.getString(cursor.getColumnIndex("SENDNAME")));
            collect.setSendID(cursor.getString(cursor.getColumnIndex("SENDERID")));
            collect.setContent(cursor.getString(cursor.getColumnIndex("CONTENT")));
            collect.setContentType(cursor.getString(cursor.getColumnIndex("CONTENTTYPE")));
            collect.setSource(cursor.getString(cursor.getColumnIndex("SOURCE")));
            collectList.add(collect);
            isExist = cursor.moveToNext();
        }
        cursor.close();
        return collectList;
    }

    /**
     * First favourite with that ID or null.
     */
    public static BACollect getCollectById(Context context, String collectID) {
        String where = "ID=?";
        String[] args = new String[]{collectID};
        Cursor cursor = context.getContentResolver().query(BAProvider.Collect.CONTENT_URI, BAProvider.Collect.Projection, where, args, null);
        if (null == cursor) return null;
        boolean isExist = cursor.moveToFirst();
        if (!isExist) {
            cursor.close();
            return null;
        }
        BACollect collect = new BACollect();
        collect.setId(cursor.getString(cursor.getColumnIndex("ID")));
        collect.setSendID(cursor.getString(cursor.getColumnIndex("SENDERID")));
        collect.setSendName(cursor.getString(cursor.getColumnIndex("SENDNAME")));
        collect.setContentType(cursor.getString(cursor.getColumnIndex("CONTENTTYPE")));
        collect.setCreateDate(cursor.getString(cursor.getColumnIndex("CREATEDATE")));
        collect.setSource(cursor.getString(cursor.getColumnIndex("SOURCE")));
        collect.setContent(cursor.getString(cursor.getColumnIndex("CONTENT")));
        cursor.close();
        return collect;
    }

    /**
     * For each message, deletes its attachments first, then the message from the table matching
     * its class; a BAMessage of any other class loses only its attachments.
     */
    public static void deleteMsgs(Context context, List<BAMessage> messages) {
        for (BAMessage msg : messages) {
            // by MSGID: only file items have an ID (text, @, # and location rows have none)
            context.getContentResolver().delete(BAProvider.Attach.CONTENT_URI, "MSGID=?", new String[]{msg.getId()});
            if (msg instanceof BANormalMsg) {
                String selection = "_id=?";
                String[] selectionArgs = new String[]{msg.getId()};
                context.getContentResolver().delete(BAProvider.Message.CONTENT_URI, selection, selectionArgs);
            } else if (msg instanceof BAGroupMsg) {
                String selection = "_id=?";
                String[] selectionArgs = new String[]{msg.getId()};
                context.getContentResolver().delete(BAProvider.GroupMSG.CONTENT_URI, selection, selectionArgs);
            }
        }
    }

    /**
     * Looks a user up by LOGIN instead of _id and returns the first match or null.
     */
    public static BAUser getUserByLogin(Context context, String login) {
        String selection = "LOGIN=?";
        String[] args = new String[]{login};
        Cursor cursor = context.getContentResolver().query(BAProvider.User.CONTENT_URI, BAProvider.User.Projection, selection, args, null);
        if (null == cursor) {
            return null;
        }
        boolean isExist = cursor.moveToFirst();
        if (!isExist) {
            cursor.close();
            return null;
        }
        BAUser bu = initUser(cursor);
        cursor.close();
        return bu;
    }

    /**
     * Upsert keyed by USERID: with an existing row every row for that user is updated, otherwise a
     * new row is inserted; a null cursor leads to an insert. SASSID and DERECTION are the table's
     * column names as spelled.
     */
    public static void insertFriendInvitation(Context context, BAFriendInvitation friendInvitation) {
        String selection = "USERID=?";
        String[] args = new String[]{friendInvitation.getUserId()};
        Cursor cursor = context.getContentResolver().query(BAProvider.FriendInvitation.CONTENT_URI, BAProvider.FriendInvitation.Projection, selection, args, null);
        ContentValues cv = new ContentValues();
        cv.put("INVITEID", friendInvitation.getInviteId());
        cv.put("USERID", friendInvitation.getUserId());
        cv.put("USERNAME", friendInvitation.getUserName());
        cv.put("SASSID", friendInvitation.getSassId());
        cv.put("GROUPID", friendInvitation.getGroupId());
        cv.put("OPERDATE", friendInvitation.getOperDate());
        cv.put("STATUS", friendInvitation.getStatus());
        cv.put("STATE", friendInvitation.getState());
        cv.put("REASON", friendInvitation.getReason());
        cv.put("DERECTION", friendInvitation.getDirection());
        cv.put("DESC", friendInvitation.getDesc());

        if (null != cursor && cursor.getCount() != 0) {
            context.getContentResolver().update(BAProvider.FriendInvitation.CONTENT_URI, cv, selection, args);
            cursor.close();
            return;
        }
        if (null != cursor) cursor.close();
        context.getContentResolver().insert(BAProvider.FriendInvitation.CONTENT_URI, cv);
    }

    /**
     * Queries first and deletes only when rows exist, removing every invitation for that user.
     */
    public static void deleteFriendInvitation(Context context, String userId) {
        String selection = "USERID=?";
        String[] args = new String[]{userId};
        Cursor cursor = context.getContentResolver().query(BAProvider.FriendInvitation.CONTENT_URI, BAProvider.FriendInvitation.Projection, selection, args, null);
        if (null != cursor && cursor.getCount() != 0) {
            context.getContentResolver().delete(BAProvider.FriendInvitation.CONTENT_URI, selection, args);
        }
        if (null != cursor) cursor.close();
    }

    /**
     * All invitations, newest OPERDATE first.
     */
    public static ArrayList<BAFriendInvitation> getAllFriendInvitation(Context context) {
        ArrayList<BAFriendInvitation> friendInvitations = new ArrayList<>();
        String sortOrder = "OPERDATE desc";
        Cursor cursor = context.getContentResolver().query(BAProvider.FriendInvitation.CONTENT_URI, BAProvider.FriendInvitation.Projection, null, null, sortOrder);
        if (null == cursor) {
            return friendInvitations;
        }
        boolean isExist = cursor.moveToFirst();
        while (isExist) {
            BAFriendInvitation friendInvitation = new BAFriendInvitation();
            friendInvitation.setInviteId(cursor.getString(cursor.getColumnIndex("INVITEID")));
            friendInvitation.setUserId(cursor.getString(cursor.getColumnIndex("USERID")));
            friendInvitation.setUserName(cursor.getString(cursor.getColumnIndex("USERNAME")));
            friendInvitation.setSassId(cursor.getString(cursor.getColumnIndex("SASSID")));
            friendInvitation.setGroupId(cursor.getString(cursor.getColumnIndex("GROUPID")));
            friendInvitation.setOperDate(cursor.getString(cursor.getColumnIndex("OPERDATE")));
            friendInvitation.setStatus(cursor.getInt(cursor.getColumnIndex("STATUS")));
            friendInvitation.setState(cursor.getInt(cursor.getColumnIndex("STATE")));
            friendInvitation.setDirection(cursor.getInt(cursor.getColumnIndex("DERECTION")));
            friendInvitation.setReason(cursor.getString(cursor.getColumnIndex("REASON")));
            friendInvitation.setDesc(cursor.getString(cursor.getColumnIndex("DESC")));
            friendInvitation.setState(cursor.getInt(cursor.getColumnIndex("STATE")));

            friendInvitations.add(friendInvitation);
            isExist = cursor.moveToNext();
        }
        cursor.close();
        return friendInvitations;
    }

    /**
     * Changes STATUS on every invitation row for the user; STATE is handled separately by
     * updateFriendInvitationState.
     */
    public static void updateFriendInvitationStatus(Context context, String userId, int status) {
        String where = "USERID=?";
        String[] arg = new String[]{userId};
        ContentValues cv = new ContentValues();
        cv.put("STATUS", status);
        context.getContentResolver().update(BAProvider.FriendInvitation.CONTENT_URI, cv, where, arg);
    }

    /**
     * Changes STATE on every invitation row for the user, leaving STATUS as stored.
     */
    public static void updateFriendInvitationState(Context context, String userId, int state) {
        String where = "USERID=?";
        String[] arg = new String[]{userId};
        ContentValues cv = new ContentValues();
        cv.put("STATE", state);
        context.getContentResolver().update(BAProvider.FriendInvitation.CONTENT_URI, cv, where, arg);
    }

    /**
     * Upsert keyed by ID, like insertFriendInvitation: update when a row exists, insert otherwise
     * or when the provider gives no cursor.
     */
    public static void insertApp(Context context, BAApp app) {
        String selection = "ID=?";
        String[] args = new String[]{app.getId()};
        Cursor cursor = context.getContentResolver().query(BAProvider.APP.CONTENT_URI, BAProvider.APP.Projection, selection, args, null);
        ContentValues cv = new ContentValues();
        cv.put("ID", app.getId());
        cv.put("NAME", app.getName());
        cv.put("ICON", app.getIcon());
        cv.put("ITEMINDEX", app.getIndex());
        cv.put("URL", app.getUrl());
        cv.put("SHOWINCHATLIST", app.getShowInChatList());
        cv.put("CODE", app.getCode());

        if (null != cursor && cursor.getCount() != 0) {
            context.getContentResolver().update(BAProvider.APP.CONTENT_URI, cv, selection, args);
            cursor.close();
            return;
        }
        if (null != cursor) cursor.close();
        context.getContentResolver().insert(BAProvider.APP.CONTENT_URI, cv);
    }

    /**
     * All stored apps in provider order.
     */
    public static List<BAApp> getAllApp(Context context) {
        List<BAApp> appList = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(BAProvider.APP.CONTENT_URI, BAProvider.APP.Projection, null, null, null);
        if (null == cursor) {
            return appList;
        }
        boolean isExist = cursor.moveToFirst();
        while (isExist) {
            BAApp app = new BAApp();
            app.setId(cursor.getString(cursor.getColumnIndex("ID")));
            app.setName(cursor.getString(cursor.getColumnIndex("NAME")));
            app.setIcon(cursor.getString(cursor.getColumnIndex("ICON")));
            app.setIndex(cursor.getInt(cursor.getColumnIndex("ITEMINDEX")));
            app.setUrl(cursor.getString(cursor.getColumnIndex("URL")));
            app.setShowInChatList(cursor.getInt(cursor.getColumnIndex("SHOWINCHATLIST")));
            app.setCode(cursor.getString(cursor.getColumnIndex("CODE")));

            appList.add(app);
            isExist = cursor.moveToNext();
        }
        cursor.close();
        return appList;
    }

    /**
     * Looks an app up by CODE; returns null when the cursor has no matching row, otherwise the
     * first row's values.
     */
    public static BAApp getAppByCode(Context context, String code) {
        String selection = "CODE=?";
        String[] args = new String[]{code};
        BAApp app = new BAApp();
        Cursor cursor = context.getContentResolver().query(BAProvider.APP.CONTENT_URI, BAProvider.APP.Projection, selection, args, null);
        if (null != cursor) {
            boolean isExist = cursor.moveToFirst();
            if (!isExist) {
                cursor.close();
                return null;
            }

            if (cursor.getCount() != 0) {
                app.setId(cursor.getString(cursor.getColumnIndex("ID")));
                app.setName(cursor.getString(cursor.getColumnIndex("NAME")));
                app.setIcon(cursor.getString(cursor.getColumnIndex("ICON")));
                app.setIndex(cursor.getInt(cursor.getColumnIndex("ITEMINDEX")));
                app.setUrl(cursor.getString(cursor.getColumnIndex("URL")));
                app.setShowInChatList(cursor.getInt(cursor.getColumnIndex("SHOWINCHATLIST")));
                app.setCode(cursor.getString(cursor.getColumnIndex("CODE")));
            }
            cursor.close();
        }
        return app;
    }

    /**
     * Deletes every message row carrying that APPCODE, whatever its TYPE.
     */
    public static void deleteAppMsgByCode(Context context, String code) {
        String selection = "APPCODE=?";
        String[] selectionArgs = new String[]{code};
        context.getContentResolver().delete(BAProvider.Message.CONTENT_URI, selection, selectionArgs);
    }
}
