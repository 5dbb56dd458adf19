/*
 * Keeps an in-memory cache of user presence, keyed by user ID, and fills it from the server.
 * fetchUserStatus subscribes only IDs that are not cached yet, inserts a placeholder for each, and
 * sends them together in one request. Status notices arriving through process are acked, turned
 * into a partial BAUserStatus for the mobile or the PC side, and merged by onUserStatusChanged
 * before the service listener is told. reset and exit empty the cache, so the next fetch
 * subscribes every ID again.
 */
package com.bellelin.basdk.manager;

import android.content.Context;
import android.text.TextUtils;

import com.bellelin.basdk.cmd.BABaseCommand;
import com.bellelin.basdk.cmd.request.BARequest;
import com.bellelin.basdk.cmd.request.BARequestSSB;
import com.bellelin.basdk.cmd.request.param.BAParamsSSB;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.cmd.response.BAResponseNTE_NUSS;
import com.bellelin.basdk.data.BAUserStatus;
import com.bellelin.basdk.interfaces.BIServiceListener;
import com.bellelin.basdk.utilites.BACmdCode;
import com.bellelin.basdk.utilites.BAConst;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 该类主要功能为:
 * 1. 订阅命令过滤
 * 2. 获取指定用户的状态, 以及其变更通知
 */
public class BAUserStatusManager extends BABaseManager {
    private Map<String, BAUserStatus> statusMap = new HashMap<>();

    public BAUserStatusManager(BIServiceListener listener, Context context) {
        super(listener, context);
    }

    /**
     * 获取某个用户状态
     * @param userID
     * @return 用户的登录状态, 没有记录时为0
     */
    public int getUserStatus(String userID) {
        // An ID that was never fetched or notified gives 0. A placeholder gives whatever a fresh
        // BAUserStatus reports.
        BAUserStatus status = statusMap.get(userID);
        if(status == null) {
            return 0;
        }
        return status.getStatus();
    }
    
    /**
     * 实际上是调用socket将指令, 用户索引列表变成二进制指令发给服务去处理
     * @param userIDs 用户ID列表
     */
    public void fetchUserStatus(List<String> userIDs) {
        StringBuilder sb = new StringBuilder();
        BAParamsSSB paramsSSB = new BAParamsSSB();
        BAUserStatus userStatus;
        for(String userID : userIDs) {
            userStatus = statusMap.get(userID);
            // The placeholder goes in before the request is sent, so each ID is requested once
            // even if calls overlap. For example, fetching a,b and then b,c sends "a;b;" and then
            // "c;".
            if(userStatus == null) {
                sb.append(userID);
                sb.append(";");
                userStatus = new BAUserStatus();
                userStatus.setUserID(userID);
                statusMap.put(userID, userStatus);
            }
        }

        // When every ID is already cached the builder is empty and no request is sent.
        if (!TextUtils.isEmpty(sb.toString())) {
            paramsSSB.setUserIDs(sb.toString());
            sendRequest(new BARequestSSB(paramsSSB));
        }

    }


    public void clearMap() {
        statusMap.clear();
    }

    public void reset() {
        clearMap();
    }

    public void exit() {
        reset();
    }

    /**
     * 把用户状态变更合并到已有记录中, 再通知监听器
     * @param userStatus 用户状态临时变量
     */
    public void onUserStatusChanged(BAUserStatus userStatus){
        // The first notice for an uncached user stores the incoming object itself as the cache
        // entry.
        BAUserStatus oldUserStatus = statusMap.get(userStatus.getUserID());
        if(oldUserStatus == null) {
            statusMap.put(userStatus.getUserID(), userStatus);
            oldUserStatus = userStatus;
        } else {
            // A side given as -1 keeps the cached value. For example, cached pc 1 and mobile 0,
            // merged with a notice of pc -1 and mobile 2, yields pc 1 and mobile 2.
            oldUserStatus.setPcStatus((userStatus.getPcStatus()==-1)?oldUserStatus.getPcStatus() : userStatus.getPcStatus());
            oldUserStatus.setMobileStatus((userStatus.getMobileStatus()==-1)?oldUserStatus.getMobileStatus() : userStatus.getMobileStatus());
        }
        
        // The listener receives the cached, merged object rather than the partial one, so it sees
        // both sides.
        serviceListener.onUserStatusChanged(oldUserStatus);
    }

    /**
     * 订阅命令过滤
     * @param command: 基础命令类
     * @return 命令的处理结果
     */
    @Override
    public boolean process(BABaseCommand command) {
      if (command instanceof BAResponse) {
        BAResponse res = (BAResponse)command;
        short cmdCode = command.getCmdCode();
        switch(cmdCode) {
            case BACmdCode.CMD_SSB:
                // Subscription replies are consumed without being read; statuses enter only
                // through the notices below.
                return true;
            case BACmdCode.CMD_NTE_NUSS:
                BAResponseNTE_NUSS nte_nuss = new BAResponseNTE_NUSS(res);
                replyNTEAck(nte_nuss.getAck());
                BAUserStatus userStatus = new BAUserStatus();
                userStatus.setUserID(nte_nuss.getUserID());
                // Android and iOS notices set only the mobile side; any other platform value sets
                // the PC side.
                if(nte_nuss.getPlatform()==BAConst.PLATFORM_ANDROID || nte_nuss.getPlatform()==BAConst.PLATFORM_IOS) {
                    userStatus.setMobileStatus(nte_nuss.getStatus());
                } else {
                    userStatus.setPcStatus(nte_nuss.getStatus());
                }
                onUserStatusChanged(userStatus);
                return true;
        }
      } else if (command instanceof BARequest) {
        BARequest request = (BARequest)command;
        short cmdCode = command.getCmdCode();
        // No request codes are handled, so every request falls through to false.
        switch(cmdCode) {

        }
      }
      return false;
    }
}
