/*
 * Receiver that starts BAMainService when a broadcast with the gray wake action arrives; every
 * other action is ignored and the intent's extras are never read.
 */
package com.bellelin.basdk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bellelin.basdk.service.BAMainService;

public class BAServiceWakeReceiver extends BroadcastReceiver {

    public static final String GRAY_WAKE_ACTION = "com.bellelin.basdk.gray";

    public static final int WAKE_SERVICE_ID = -1111;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Calling equals on the constant keeps this check from throwing when the intent has no
        // action.
        if (GRAY_WAKE_ACTION.equals(action)) {
            Intent i = new Intent(context, BAMainService.class);
            context.startService(i);
        }
    }
}
