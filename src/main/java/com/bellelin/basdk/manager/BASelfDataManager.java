/*
 * Handles the signed-in user's own profile and password. changeSelfData and changeSelfPassword
 * fill parameter objects and pass requests to the inherited sendRequest, while process sorts
 * incoming responses by command code. Two things go through onUserInfosChangedListener: profile
 * replies that pass isCorrect, and profile notices pushed from other devices. That method writes
 * the mapped columns to the user row through the content provider, then tells the service
 * listener, and raises a separate note callback when a NOTE key is present. Password replies and
 * password notices are forwarded to the service listener; for a notice the response argument is
 * null.
 */
package com.bellelin.basdk.manager;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.bellelin.basdk.cmd.BABaseCommand;
import com.bellelin.basdk.cmd.request.BARequest;
import com.bellelin.basdk.cmd.request.BARequestPWD;
import com.bellelin.basdk.cmd.request.BARequestSUI;
import com.bellelin.basdk.cmd.request.param.BAParamsPWD;
import com.bellelin.basdk.cmd.request.param.BAParamsSUI;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.cmd.response.BAResponseNTE_PLATFORM_USERINFO;
import com.bellelin.basdk.cmd.response.BAResponsePWD;
import com.bellelin.basdk.cmd.response.BAResponseSUI;
import com.bellelin.basdk.data.BAUser;
import com.bellelin.basdk.databases.BAProvider;
import com.bellelin.basdk.interfaces.BISelfData;
import com.bellelin.basdk.interfaces.BIServiceListener;
import com.bellelin.basdk.utilites.BACmdCode;
import com.bellelin.basdk.utilites.encrypt.BAAES256;

import java.util.Map;

/**
 * 该类从BABaseManager继承, 实现了
 * 1. 个人信息查询, 改变, 用户信息改变通知, 签名改变通知功能
 * 2. 修改个人密码功能
 */
public class BASelfDataManager extends BABaseManager implements BISelfData {

    /**
     * 构造函数
     *
     * @param listener: 信息分发监听器
     * @param context: 安卓上下文对象
     */
    public BASelfDataManager(BIServiceListener listener, Context context) {
        super(listener, context);
    }

    /**
     * This manager keeps no state of its own, so reset has nothing to clear; exit still goes
     * through it, as the other managers do.
     */
    public void reset() {}

    public void exit() {
        reset();
    }

    /**
     * 更改个人信息
     * 
     * @param userID: 用户ID, 准确说是用户账号
     * @param infos: 要更改的信息, 这是BAUtil.createUserInfoXml生成的xml字符串, 形如"<u><i s1="EMAIL"><![CDATA[someone@mail.example]]></i><i s1="NAME"><![CDATA[someone]]></i></u>"
     */
    public void changeSelfData(String userID, String infos) {
        // The result does not come back from this call: it arrives later as a response handled in
        // process.
        BAParamsSUI param = new BAParamsSUI();
        param.setUserID(userID);
        param.setInfos(infos);
        sendRequest(new BARequestSUI(param));
    }
    
    /**
     * 改变用户在当前网络中的密码
     * 
     * @param old: 旧密码
     * @param New: 新密码
     */
    public void changeSelfPassword(String old, String New) {
        BAParamsPWD param = new BAParamsPWD();
        // Both passwords go through BAAES256.encryptPwd before they are set, so the parameter
        // object never holds the plain text; the enType value is sent as written.
        param.setEnType("2");
        param.setOldPwd(BAAES256.encryptPwd(old));
        param.setNewPwd(BAAES256.encryptPwd(New));
        sendRequest(new BARequestPWD(param));
    }

    @Override
    public boolean process(BABaseCommand command) {
        // Only responses are handled. Requests and unknown codes fall through to false, telling
        // the caller this manager did not consume the command.
        if (command instanceof BAResponse) {
          BAResponse res = (BAResponse)command;
          switch(command.getCmdCode()) {
              case BACmdCode.CMD_SUI:               //回复0xCE, 声明个人信息修改结果;
                  BAResponseSUI sui = new BAResponseSUI(res);
                  // A reply that fails isCorrect is still consumed (returns true) but leaves both
                  // the database and the listener untouched.
                  if (sui.isCorrect()) {
                      onUserInfosChangedListener(sui.getUserID(), sui.getInfosMap());
                  }
                  return true;
              case BACmdCode.CMD_PWD:               //回复0xD1, 声明修改个人密码结果
                  onPasswordChangedListener(new BAResponsePWD(res));
                  return true;
              case BACmdCode.CMD_NTE_PLATFORM_USERINFO://0x0327, 其他设备修改个人信息后通知所有设备
                  BAResponseNTE_PLATFORM_USERINFO platform_userInfo = new BAResponseNTE_PLATFORM_USERINFO(res);
                  // The notice's ack is echoed back before the change is applied locally, so it is
                  // sent even if the local update fails.
                  replyNTEAck(platform_userInfo.getAck());
                  onUserInfosChangedListener(platform_userInfo.getUserID(), platform_userInfo.getInfosMap());
                  return true;
              case BACmdCode.CMD_NTE_PLATFORM_USERPWD:          //0x0328, 其他设备修改密码后通知所有设备
                  // A notice from another device carries no password response, so listeners
                  // receive null here and must accept it.
                  onPasswordChangedListener(null);
                  return true;
          }
        } else if (command instanceof BARequest) {

        }
        return false;
    }

    /**
     * 用户信息变更通知
     * 
     * @param userID 指定用户ID, 这里是账号
     * @param infos 该用户的信息
     */
    @Override
    public void onUserInfosChangedListener(String userID, Map<String, String> infos) {
        boolean isNoteChanged = false;
        ContentValues values = new ContentValues();
        // An empty infos map still runs an update with empty ContentValues and still notifies the
        // listener.
        for(Map.Entry<String, String> entry : infos.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            // Only keys found in BAUser.TAG2DB_MAP become database columns. Other keys are skipped
            // for the update but remain in the infos map handed to the listener.
            String dbCol = BAUser.TAG2DB_MAP.get(key);
            if(!TextUtils.isEmpty(dbCol)) {
                values.put(dbCol, value);
            }

            // The NOTE check is independent of the column mapping, so the note callback fires
            // whether or not NOTE maps to a column.
            if(key.equals("NOTE")) isNoteChanged = true;
        }

        // The row is matched by _id against the userID argument, which is the account rather than
        // a numeric id.
        String sel = "_id=?";
        String args[] = { userID };
        context.getContentResolver().update(BAProvider.User.CONTENT_URI, values, sel, args);
        
        // The listener gets the full original map, including unmapped keys, after the database
        // write; the note callback follows it.
        serviceListener.onUserInfosChangedListener(userID, infos);
        if(isNoteChanged) {
            // This passes the map's value for NOTE as is, so a null entry value reaches the
            // listener as null.
            onNoteChangedListener(infos.get("NOTE"));
        }
    }
    
    @Override
    public void onNoteChangedListener(String note) {
        serviceListener.onNoteChangedListener(note);
    }

    @Override
    public void onPasswordChangedListener(BAResponsePWD pwd) {
        serviceListener.onPasswordChangedListener(pwd);
    }
}
