/*
 * Keeps one lazily created instance; getInstance is synchronized on the class, so two threads
 * calling it first still share one object.
 */
package com.bellelin.basdk.filetransfer.download;

/**
 * 附件下载管理 (单例). BAIM 注销时调用 reset(); 目前没有下载任务可清除.
 */
public class BAFileDLManager {

    public static final String TAG = "BAFileDLManager";

    private static BAFileDLManager instance;

    private BAFileDLManager() {
    }

    public static synchronized BAFileDLManager getInstance() {
        if (instance == null) {
            instance = new BAFileDLManager();
        }
        return instance;
    }

    public void reset() {
    }
}
