/*
 * Receiver that only writes an info log entry for each broadcast it gets; it starts nothing and
 * reads no intent data.
 */
package com.bellelin.basdk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BAAutoStartReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 仅记录开机广播
        Log.i("abcd", "开机自动服务自动启动.....");
    }
}
