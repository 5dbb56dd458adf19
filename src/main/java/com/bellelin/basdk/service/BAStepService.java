/*
 * A bare Android Service with no state; onBind returns null, so it hands no binder to any client
 * that binds.
 */
package com.bellelin.basdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * BAIM 保留的第二个服务 (stepService). 目前没有任何地方启动或绑定它.
 */
public class BAStepService extends Service {

    public static final String TAG = "BAStepService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
