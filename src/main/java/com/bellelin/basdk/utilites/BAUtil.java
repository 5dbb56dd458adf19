/*
 * Static helpers used across the SDK: naming and saving files with MD5 checks, network and
 * app-state queries, filling URL placeholders from the current login info, building user-info XML,
 * converting dates between GMT and the device zone, toasts, and turning a message or collection
 * body into attachment records. The MD5 helpers share one static MessageDigest and are
 * synchronized on the class, so two callers never mix their data in it. autoRename calls
 * getFileMd5 to decide whether a file already on disk holds the expected content. Several helpers
 * read login info and shield settings from the BAIM singleton each time they are called.
 */
package com.bellelin.basdk.utilites;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.Xml;
import android.widget.Toast;

import com.bellelin.basdk.BAIM;
import com.bellelin.basdk.btf.IMBTFAT;
import com.bellelin.basdk.btf.IMBTFApp;
import com.bellelin.basdk.btf.IMBTFCustom;
import com.bellelin.basdk.btf.IMBTFFile;
import com.bellelin.basdk.btf.IMBTFItem;
import com.bellelin.basdk.btf.IMBTFLoc;
import com.bellelin.basdk.btf.IMBTFManager;
import com.bellelin.basdk.btf.IMBTFSharp;
import com.bellelin.basdk.btf.IMBTFText;
import com.bellelin.basdk.data.BAAttach;
import com.bellelin.basdk.data.BACollect;
import com.bellelin.basdk.data.BALoginInfo;
import com.bellelin.basdk.data.BAMessage;
import com.bellelin.basdk.data.BAShield;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlSerializer;

/**
 * This class provides utility services for the whole application<br>
 * such as contructing URL, formating date-time and so on.
 */
public class BAUtil {

    public static final String TAG = "BAUtil";
    /**
     * Uppercase digits, so toHexString and getFileMd5 give uppercase hex, while getMd5 gives
     * lowercase.
     */
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Holds the last toast shown so the next showToast call can cancel it first.
     */
    private static Toast toast;

    /* APP run status */
    public static final int IS_RUN_IN_FOREGROUND = 1; // 运行在前台
    public static final int IS_RUN_IN_BACKGROUND = 2; // 运行在后台
    public static final int NOT_IN_TASK = 3; // 不在运行状态

    /* Server type */
    public static final String LOGIN_SERVER = "login_server";
    public static final String WEB_SERVER = "web_server";
    public static final String FILE_SERVER = "file_server";
    public static final String MEDIA_SERVER = "media_server";
    public static final String SERVER_TYPE = "server_type";

    /**
     * Shared by getMd5 and getFileMd5. If MD5 were unavailable it would stay null, since the
     * exception below is only printed.
     */
    private static MessageDigest md5 = null;

    static {
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * 根据用户信息生成数据库文件名
     */
    public static String createDBName(String userID, String userAccount, String ssid) {
        // For example ("7", "user1", "s1") gives "im_db_7_user1_s1.db".
        return "im_db_" + userID + "_" + userAccount + "_" + ssid + ".db";
    }

    /**
     * @return 返回一个新的随机guid
     */
    public static String newGuid() {
        UUID uuid = UUID.randomUUID();
        // The UUID is uppercased in the device locale, so it reads like "3F2A...-...".
        return uuid.toString().toUpperCase(Locale.getDefault());
    }

    /**
     * 文件重命名，在文件名后面加上[count]，一个文件名对应一个md5值，不同的md5值使用不同的文件名存储
     *
     * @param path
     * @param md5
     * @return
     */
    public static String autoRename(String path, String md5) {
        // Searches for a path that either does not exist yet or already holds a file whose MD5
        // equals md5. getFileMd5 returns uppercase hex, so md5 must be given in uppercase to ever
        // match.
        File file = new File(path);
        String tempPath = path;
        String newMd5;
        int count = 0;
        // 查找”.“的位置，后面包含有”."则标明该文件是个文件，否则（""或者"/"）为目录
        int pointIndex = tempPath.lastIndexOf(".");
        // 获取其前面一部分字符
        if (pointIndex != -1 && !file.isDirectory()) {
            // The suffix is inserted before the last dot: "/d/b.txt" becomes "/d/b[1].txt", then
            // "/d/b[2].txt", and so on.
            String preString = tempPath.substring(0, pointIndex);
            String fileType = tempPath.substring(pointIndex);
            file = new File(path);
            // Stops at the first path that is free, or at the first path whose content has the
            // same MD5; either way, that path is returned.
            while (file.exists()) {
                newMd5 = getFileMd5(file.getAbsolutePath());
                if (newMd5.equals(md5)) {
                    break;
                }
                count++;
                path = preString + "[" + count + "]" + fileType;
                file = new File(path);
            }
        } else {
            // Path with no dot, or a path that is an existing directory: the counter is appended
            // to the end, so "/d/dl" becomes "/d/dl[1]".
            path = tempPath;
            while (file.exists()) {
                // Directories never match. They only move the counter on, while a regular file
                // with the same MD5 ends the search.
                if (!file.isDirectory()) {
                    newMd5 = getFileMd5(file.getAbsolutePath());
                    if (newMd5.equals(md5)) {
                        // The path where the match was found comes back, suffixed or not.
                        return path;
                    }
                }
                count++;
                path = tempPath + "[" + count + "]";
                file = new File(path);
            }
            // A free path found in this branch is returned with a trailing slash; for example, if
            // "/d/dl" is a directory and "/d/dl[1]" is free, the result is "/d/dl[1]/".
            path = file.getPath() + "/";
            file = null;
        }
        return path;
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo net = manager.getActiveNetworkInfo();

            if (net == null)
                return false;

            // The Ethernet check is reached only when an active network exists but reports itself
            // as not connected.
            return net.isConnected()
                    || (manager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET) != null && manager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET).isConnected());
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while querying the system service counts as no network.
            return false;
        }
    }

    public static String replaceTempParams(String param, String temp) {
        // Returns "" when there is no login info, before any of its getters are called.
        if (BAIM.getInstance().getLoginInfo() == null)
            return "";
        String authen = BAIM.getInstance().getLoginInfo().getAuthen();
        String appid = BAIM.getInstance().getLoginInfo().getConfig("appid");
        String ssid = BAIM.getInstance().getLoginInfo().getSSID();
        String uid = BAIM.getInstance().getLoginInfo().getUserID();
        String username = BAIM.getInstance().getLoginInfo().getUserName();

        // Each placeholder is swapped for a value from the current login; "[update]" takes temp
        // and "[type]" is always "1". For example, "u=[uid]&t=[type]" with user ID 42 becomes
        // "u=42&t=1".
        return param.replace("[authen]", authen)
                .replace("[appid]", appid).replace("[ssid]", ssid)
                .replace("[uid]", uid).replace("[uname]", username)
                .replace("[update]", temp).replace("[type]", "1");
    }

    public static String replaceEmialUrlParams(String url) {
        BALoginInfo loginInfo = BAIM.getInstance().getLoginInfo();
        String webserver = loginInfo.getConfig("webserver");
        // Only "[webserver]" is replaced, by the "webserver" config of the current login.
        return url.replace("[webserver]", webserver);
    }


    /**
     * 根据传入的map创建xml
     *
     * @param infoMap
     * @return
     */
    public static String createUserInfoXml(Map<String, String> infoMap) {
        String xml = "";
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        String ns = "";
        try {
            // startDocument is not called, so the result has no XML declaration and reads like
            // <u><i s1="KEY"><![CDATA[value]]></i>...</u>, with one entry per map item in the
            // map's iteration order.
            serializer.setOutput(writer);
            serializer.startTag(ns, "u");

            for (Map.Entry<String, String> entry : infoMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();

                if (key.equals("BIRTHDAY")) {
                    // BIRTHDAY gets three zeros appended, so "1500000000" becomes "1500000000000".
                    value += "000";
                }
                serializer.startTag(ns, "i");
                serializer.attribute(ns, "s1", key);
                serializer.cdsect(value);
                serializer.endTag(ns, "i");
            }
            serializer.endTag(ns, "u");
            serializer.endDocument();
            xml = writer.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return xml;
    }

    /**
     * 根据inputstream保存文件到本地
     *
     * @param is
     * @param path
     */
    public static void saveFile(InputStream is, String path) {
        Log.e(TAG, "saveFile path = " + path);
        File file = new File(path);
        // Any old file is removed first, so the result never mixes old and new bytes.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            file.createNewFile();
            fos = new FileOutputStream(file);

            byte[] buf = new byte[10240];
            int len = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed save leaves no truncated file behind, so a missing file shows the failure.
            file.delete();
        } finally {
            try {
                // The caller's input stream is closed here too, so it cannot be reused after this
                // call.
                is.close();
                fos.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * 获取字符串的MD5值
     *
     * @param str
     * @return
     */
    public static synchronized String getMd5(String str) {
        // Locks the class while it uses the shared static digest; getBytes uses the platform
        // charset.
        byte[] bs = md5.digest(str.getBytes());
        StringBuilder sb = new StringBuilder(40);
        for (byte x : bs) {
            // Bytes below 0x10 get a leading zero so every byte adds two characters; 0x0a gives
            // "0a", 0xff gives "ff", and the result is lowercase.
            if ((x & 0xff) >> 4 == 0) {
                sb.append("0").append(Integer.toHexString(x & 0xff));
            } else {
                sb.append(Integer.toHexString(x & 0xff));
            }
        }
        return sb.toString();
    }

    /**
     * 获取文件的MD5值
     *
     * @param filename
     * @return
     */
    public static synchronized String getFileMd5(String filename) {
        String value = "";

        InputStream fis = null;
        byte[] buffer = new byte[8192];
        int numRead = 0;
        try {
            // 读取文件
            fis = new FileInputStream(filename);
            // md5对象更新数据
            while ((numRead = fis.read(buffer)) > 0) {
                md5.update(buffer, 0, numRead);
            }
            // digest() also resets the shared digest for the next caller; on error the digest is
            // reset and the empty string comes back.
            value = toHexString(md5.digest());
        } catch (Exception e) {
            md5.reset();
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                BALog.e(TAG, "", e);
            }
        }
        return value;
    }

    private static String toHexString(byte b[]) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            // High nibble first, then low nibble; for example, byte 0xA5 gives "A5".
            sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[b[i] & 0x0f]);
        }
        return sb.toString();
    }


    /**
     * 判断消息内容是否包含at，# 等信息
     *
     * @param msg
     * @return
     */
    public static List<BAAttach> parseAttachFromMsg(BAMessage msg) {
        // Each body item of a known kind becomes one BAAttach carrying the message's ID and type.
        // Items of any other kind are skipped, so the list can be shorter than the item list.
        List<BAAttach> attachList = new ArrayList<>();
        IMBTFManager btfMgr = new IMBTFManager(msg.getBody());
        List<IMBTFItem> itemList = btfMgr.getItemList();
        Iterator<IMBTFItem> iterator = itemList.iterator();
        while (iterator.hasNext()) {
            BAAttach attach = new BAAttach();
            attach.setMsgID(msg.getId());
            attach.setMsgType(msg.getType());
            IMBTFItem item = iterator.next();
            if (item instanceof IMBTFText) {
                IMBTFText text = (IMBTFText) item;
                // Type codes set here: text 10003, @ mention 10001, # tag 10002, location 5, app
                // 6, custom 7. File items keep the type from the item itself.
                attach.setType(10003);
                attach.setName(text.getContent());
                attachList.add(attach);
            } else if (item instanceof IMBTFFile) {
                IMBTFFile file = (IMBTFFile) item;
                attach.setType(file.getType());
                attach.setFsHost(file.getFsHost());
                attach.setSize(file.getSize());
                // Status 4 when the message direction is 1, otherwise 0.
                if (msg.getDirection() == 1) {
                    attach.setStatus(4);
                } else {
                    attach.setStatus(0);
                }
                // fileInfos is split on ";" as name then ID; for example, "a.png;123" gives name
                // "a.png" and ID "123".
                String[] info = file.getFileInfos().split(";");
                attach.setName(info[0]);
                attach.setId(info[1]);
                attachList.add(attach);
            } else if (item instanceof IMBTFAT) {
                IMBTFAT at = (IMBTFAT) item;
                attach.setType(10001);
                attach.setName(at.getContent());
                attachList.add(attach);
            } else if (item instanceof IMBTFSharp) {
                IMBTFSharp sharp = (IMBTFSharp) item;
                attach.setType(10002);
                attach.setName(sharp.getContent());
                attachList.add(attach);
            } else if (item instanceof IMBTFLoc) {
                IMBTFLoc loc = (IMBTFLoc) item;
                attach.setType(5);
                attach.setName(loc.getContent());
                attachList.add(attach);
            } else if (item instanceof IMBTFApp) {
                IMBTFApp app = (IMBTFApp) item;
                attach.setType(6);
                attach.setName(app.getTitle());
                attach.setExtraData(app.getContent());
                attachList.add(attach);
            } else if (item instanceof IMBTFCustom) {
                IMBTFCustom cus = (IMBTFCustom) item;
                attach.setType(7);
                attach.setName(cus.getContent());
                attachList.add(attach);
            }

        }
        return attachList;
    }

    /**
     * 收藏中判断消息内容是否包含at，# 等信息
     *
     * @param msg
     * @return
     */
    public static List<BAAttach> parseAttachFromMsg(BACollect msg) {
        List<BAAttach> attachList = new ArrayList<>();
        // Same mapping as the message version, with three differences: the message type is always
        // 100, file status is always 0, and custom items are not turned into attachments.
        IMBTFManager btfMgr = new IMBTFManager(msg.getContent());
        List<IMBTFItem> itemList = btfMgr.getItemList();
        Iterator<IMBTFItem> iterator = itemList.iterator();
        while (iterator.hasNext()) {
            BAAttach attach = new BAAttach();
            attach.setMsgID(msg.getId());
            attach.setMsgType(100);
            IMBTFItem item = iterator.next();
            if (item instanceof IMBTFText) {
                IMBTFText text = (IMBTFText) item;
                attach.setType(10003);
                attach.setName(text.getContent());
                attachList.add(attach);
            } else if (item instanceof IMBTFFile) {
                IMBTFFile file = (IMBTFFile) item;
                attach.setType(file.getType());
                attach.setFsHost(file.getFsHost());
                attach.setSize(file.getSize());
                attach.setStatus(0);
                String[] info = file.getFileInfos().split(";");
                attach.setName(info[0]);
                attach.setId(info[1]);
                attachList.add(attach);
            } else if (item instanceof IMBTFAT) {
                IMBTFAT at = (IMBTFAT) item;
                attach.setType(10001);
                attach.setName(at.getContent());
                attachList.add(attach);
            } else if (item instanceof IMBTFSharp) {
                IMBTFSharp sharp = (IMBTFSharp) item;
                attach.setType(10002);
                attach.setName(sharp.getContent());
                attachList.add(attach);
            } else if (item instanceof IMBTFLoc) {
                IMBTFLoc loc = (IMBTFLoc) item;
                attach.setType(5);
                attach.setName(loc.getContent());
                attachList.add(attach);
            } else if (item instanceof IMBTFApp) {
                IMBTFApp app = (IMBTFApp) item;
                attach.setType(6);
                attach.setName(app.getTitle());
                attach.setExtraData(app.getContent());
                attachList.add(attach);
            }
        }
        return attachList;
    }

    /**
     * 根据特定模版，格式化时间
     *
     * @param time
     * @param model
     * @return
     */
    public static long strDateToLong(String time, String model) {
        // time must parse under model, because stringToDate returns null when parsing fails.
        Date date = stringToDate(time, model);
        return date.getTime();
    }

    /**
     * GMT时间转本地时间
     *
     * @param gmtDate
     * @param model
     * @return
     */
    public static String gmt2local(String gmtDate, String model) {
        String result = "";
        // The same pattern is used to read the time in GMT and to write it in the device zone.
        // With pattern "HH:mm", "10:00" gives "18:00" in a zone eight hours ahead.
        SimpleDateFormat sdf = new SimpleDateFormat(model, Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date;
        try {
            date = sdf.parse(gmtDate);
            sdf.setTimeZone(TimeZone.getDefault());
            result = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Returns "" when gmtDate does not match model.
        return result;
    }

    public static long gmt2localLong(String gmtDate, String model) {
        // The local string is parsed again in the device zone, so the result is the instant the
        // GMT string named, to the precision the pattern carries.
        String str = gmt2local(gmtDate, model);
        return strDateToLong(str, model);
    }

    /**
     * 格式化stringDate，string to date
     *
     * @param dateStr
     * @param model
     * @return
     */
    public static Date stringToDate(String dateStr, String model) {
        Date date = null;
        // Parses in the device's default time zone; returns null if parsing fails.
        SimpleDateFormat sdf = new SimpleDateFormat(model, Locale.getDefault());
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 显示短时间的toast（context为application）
     *
     * @param context
     * @param text
     */
    public static void showToast(Context context, String text) {
        try {
            // Cancelling the previous toast means that, when calls come fast, only the newest
            // message stays on screen.
            if (toast != null) {
                toast.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The application context is used so the static field never holds a reference to an
        // Activity.
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 显示短时间的toast（context为application）
     *
     * @param context
     * @param resID
     */
    public static void showToast(Context context, int resID) {
        try {
            if (toast != null) {
                toast.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        toast = Toast.makeText(context.getApplicationContext(), resID, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 判断当前群组是否设置免打扰
     *
     * @return
     */
    public static boolean isGroupShield(String groupId) {
        ArrayList<BAShield> shields = BAIM.getInstance().getShield();
        if (shields == null || shields.size() == 0) {
            return false;
        }
        boolean isShield = false;
        for (int i = 0; i < shields.size(); i++) {
            BAShield shield = shields.get(i);
            // Group IDs are compared without regard to case. A matching entry whose flag is 0 does
            // not end the search; the first matching entry with a nonzero flag returns true.
            if (shield.getGroupId().equalsIgnoreCase(groupId)) {
                if (shield.getIsSheild() != 0) {
                    isShield = true;
                    break;
                }
            }
        }
        return isShield;
    }

    /**
     * 判断当前应用是在前台运行 还是后台
     *
     * @param context
     * @param packageName
     * @return
     */
    public static int getAppSatus(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most 20 tasks, the most recent first, so index 0 is the task the user
        // currently sees.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(20);

        if (list.get(0).topActivity.getPackageName().equals(packageName)) {
            return IS_RUN_IN_FOREGROUND;
        }

        // A match in any other listed task means the app is running but not shown.
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(packageName)) {
                return IS_RUN_IN_BACKGROUND;
            }
        }

        return NOT_IN_TASK;
    }

    /**
     * 根据当前loginServer 找到配置文件中的子对象
     *
     * @return
     */
    public static JSONObject getServerMapInfo() {
        try {
            // The "servermapinfo" config is parsed as a JSON array of objects, each keyed by
            // "login_server".
            String info = BAIM.getInstance().getLoginInfo().getConfig("servermapinfo");
            JSONArray jsonArray = new JSONArray(info);
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String loginServer = object.getString(LOGIN_SERVER);
                if (loginServer.equals(BAIM.getInstance().getLoginInfo().getLoginServer())) {
                    // Returns the first object whose login_server equals the current login server.
                    // The method returns null if none match or the JSON cannot be parsed.
                    return object;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

}
