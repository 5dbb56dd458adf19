/*
 * Keeps the SDK's user settings in one shared instance: three on/off switches for sound, vibrate
 * and earphone, two blacklists of user and group IDs, and an in-memory meeting flag. init loads
 * every row of the provider's config table into these fields. It also inserts a row for each
 * switch that has none yet, so the switch setters have a row to update. Each switch setter and
 * blacklist method changes the field first and then writes the same change through the
 * ContentResolver. init must run before any of them, because they use the context it stores.
 */
package com.bellelin.basdk.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.bellelin.basdk.databases.BAProvider;

import java.util.ArrayList;
import java.util.List;

public class BASDKConfig {
    private boolean sound = true;
    private boolean vibrate = true;
    private boolean earphone = false;                 //是否开启外放
    /**
     * Created eagerly. reset sets it to null, and getInstance then builds a fresh instance with
     * the field defaults; references taken before reset still point at the old object.
     */
    private static BASDKConfig instance = new BASDKConfig();
    /**
     * The application context stored by init, used by the switch setters and blacklist methods to
     * reach the ContentResolver.
     */
    private Context context;
    /**
     * Lives only in memory: no method here reads it from the config table or writes it there.
     */
    private boolean isMeetingOK = true;

    /**
     * Each entry matches one row named blackUser or blackGroup; init fills these lists, and the
     * add/remove methods mirror every change in the table.
     */
    private List<String> blackUsers = new ArrayList();
    private List<String> blackGroups = new ArrayList();

    public static BASDKConfig getInstance() {
        if (instance == null)
            instance = new BASDKConfig();
        return instance;
    }

    public static final String CONFIG_SOUND = "sound";
    public static final String CONFIG_VIBRATE = "vibrate";
    public static final String CONFIG_EARPHONE = "earphone";
    public static final String CONFIG_BLACK_USER = "blackUser";
    public static final String CONFIG_BLACK_GROUP = "blackGroup";

    private BASDKConfig() {
    }

    /**
     * Clears both blacklists in memory only, leaving their table rows in place. Then drops the
     * shared instance so the next getInstance starts from defaults.
     */
    public void reset() {
        blackUsers.clear();
        blackGroups.clear();
        instance = null;
    }

    public void exit() {
        reset();
    }

    // 从数据库读取配置，缺失的开关项写入默认值
    public void init(Context context) {
        // Stores the application context so the singleton holds no shorter-lived context such as
        // an Activity.
        this.context = context.getApplicationContext();
        Cursor cur = context.getContentResolver().query(BAProvider.Config.CONTENT_URI, BAProvider.Config.Projection, null, null, null);
        // With no cursor the method returns before the default rows are inserted, and the fields
        // keep their current values.
        if (cur == null) {
            return;
        }

        boolean hasSound = false;
        boolean hasVibrate = false;
        boolean hasEarphone = false;

        // Each row is a name/value pair. A switch takes its value from the last row with its name,
        // while blacklist names may repeat and each row adds one list entry; unknown names are
        // skipped.
        for (boolean more = cur.moveToFirst(); more; more = cur.moveToNext()) {

            String configName = cur.getString(cur.getColumnIndex("CONFIG_NAME"));
            String configValue = cur.getString(cur.getColumnIndex("CONFIG_VALUES"));

            switch (configName) {
                case CONFIG_SOUND:
                    // Only the exact string "1" turns a switch on; any other value, e.g. "0" or
                    // "true", turns it off.
                    sound = configValue.equals("1");
                    hasSound = true;
                    break;
                case CONFIG_VIBRATE:
                    vibrate = configValue.equals("1");
                    hasVibrate = true;
                    break;
                case CONFIG_EARPHONE:
                    earphone = configValue.equals("1");
                    hasEarphone = true;
                    break;


                case CONFIG_BLACK_USER:
                    blackUsers.add(configValue);
                    break;
                case CONFIG_BLACK_GROUP:
                    blackGroups.add(configValue);
                    break;
            }

        }

        cur.close();

        // Each missing switch row is inserted holding the field's current value; on a fresh
        // instance these are earphone "0", sound "1" and vibrate "1".
        if (!hasEarphone) {

            String configValue = earphone ? "1" : "0";

            ContentValues values = new ContentValues();
            values.put("CONFIG_NAME", CONFIG_EARPHONE);
            values.put("CONFIG_VALUES", configValue);
            context.getContentResolver().insert(BAProvider.Config.CONTENT_URI, values);
        }

        if (!hasSound) {
            String configValue = sound ? "1" : "0";
            ContentValues values = new ContentValues();
            values.put("CONFIG_NAME", CONFIG_SOUND);
            values.put("CONFIG_VALUES", configValue);
            context.getContentResolver().insert(BAProvider.Config.CONTENT_URI, values);
        }

        if (!hasVibrate) {
            String configValue = vibrate ? "1" : "0";
            ContentValues values = new ContentValues();
            values.put("CONFIG_NAME", CONFIG_VIBRATE);
            values.put("CONFIG_VALUES", configValue);
            context.getContentResolver().insert(BAProvider.Config.CONTENT_URI, values);
        }
    }


    public boolean earphoneOpen() {
        return earphone;
    }

    /**
     * Updates only the row whose CONFIG_NAME is earphone. If that row is absent, e.g. because init
     * met a null cursor, nothing is written and the value lasts only in memory.
     */
    public void setEarphone(boolean earphone) {
        this.earphone = earphone;
        String configValue = earphone ? "1" : "0";

        String selection = "CONFIG_NAME=?";
        String[] selectionArgs = new String[]{CONFIG_EARPHONE};
        ContentValues values = new ContentValues();
        values.put("CONFIG_VALUES", configValue);
        context.getContentResolver().update(BAProvider.Config.CONTENT_URI, values, selection, selectionArgs);
    }


    public boolean soundOpen() {
        return sound;
    }

    /**
     * Same pattern as setEarphone, applied to the sound row.
     */
    public void setSound(boolean sound) {
        this.sound = sound;
        String configValue = sound ? "1" : "0";
        String selection = "CONFIG_NAME=?";
        String[] selectionArgs = new String[]{CONFIG_SOUND};
        ContentValues values = new ContentValues();
        values.put("CONFIG_VALUES", configValue);
        context.getContentResolver().update(BAProvider.Config.CONTENT_URI, values, selection, selectionArgs);
    }


    public boolean vibrateOpen() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        String configValue = vibrate ? "1" : "0";
        String selection = "CONFIG_NAME=?";
        String[] selectionArgs = new String[]{CONFIG_VIBRATE};
        ContentValues values = new ContentValues();
        values.put("CONFIG_VALUES", configValue);
        context.getContentResolver().update(BAProvider.Config.CONTENT_URI, values, selection, selectionArgs);
    }

    /**
     * No duplicate check: adding the same ID twice gives two list entries and two rows.
     */
    public void addBlackUser(String userID) {
        blackUsers.add(userID);
        ContentValues values = new ContentValues();
        values.put("CONFIG_NAME", CONFIG_BLACK_USER);
        values.put("CONFIG_VALUES", userID);
        context.getContentResolver().insert(BAProvider.Config.CONTENT_URI, values);
    }

    /**
     * List.remove drops only the first equal entry, while the delete removes every matching row.
     * After a duplicate add, the list still holds one copy while the table holds none.
     */
    public void removeBlackUser(String userID) {
        blackUsers.remove(userID);
        String delSelection = "CONFIG_NAME=? and CONFIG_VALUES=?";
        String[] delArg = new String[]{CONFIG_BLACK_USER, userID};
        context.getContentResolver().delete(BAProvider.Config.CONTENT_URI, delSelection, delArg);
    }

    public void addBlackGroup(String groupID) {
        blackGroups.add(groupID);
        ContentValues values = new ContentValues();
        values.put("CONFIG_NAME", CONFIG_BLACK_GROUP);
        values.put("CONFIG_VALUES", groupID);
        context.getContentResolver().insert(BAProvider.Config.CONTENT_URI, values);
    }

    /**
     * Same pairing as removeBlackUser, applied to group rows.
     */
    public void removeBlackGroup(String groupID) {
        blackGroups.remove(groupID);
        String delSelection = "CONFIG_NAME=? and CONFIG_VALUES=?";
        String[] delArg = new String[]{CONFIG_BLACK_GROUP, groupID};
        context.getContentResolver().delete(BAProvider.Config.CONTENT_URI, delSelection, delArg);
    }

    private boolean isInBlackUsers(String userID) {
        return blackUsers.contains(userID);
    }

    private boolean isInBlackGroups(String groupID) {
        return blackGroups.contains(groupID);
    }

    public boolean isMeetingOK() {
        return isMeetingOK;
    }

    public void setMeetingOK(boolean meetingOK) {
        isMeetingOK = meetingOK;
    }
}
