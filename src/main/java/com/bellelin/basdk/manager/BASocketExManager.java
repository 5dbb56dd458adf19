/*
 * Wraps a second, separate socket client, BASocketClientEx, for exchanges with a server chosen by
 * the caller. connectServerEx creates the client on first use and reuses it afterwards. Every
 * other method only delegates to that client; before any connect they return false, null or 0, or
 * do nothing.
 */
package com.bellelin.basdk.manager;

import com.bellelin.basdk.cmd.request.BARequest;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.data.BAServerInfo;
import com.bellelin.basdk.network.BASocketClientEx;

/**
 * 独立的socket通信包装类...
 * 可以接受传进来的服务器信息, 使用另外一个独立的socket连接与其进行通信交互...
 */
public class BASocketExManager  {
    public static final String TAG = "BASocketExManager";
    private BASocketClientEx socketClientEx;
    
    public boolean isConnected() {
        if(socketClientEx == null) return false;
        return socketClientEx.isConnected();
    }
    
    /*
     * 连接服务
     */
    public boolean connectServerEx(BAServerInfo server) {
        // The field is never cleared, not even by closeSocketEx, so a later connect reuses the
        // same client object.
        if(socketClientEx == null) {
            socketClientEx = new BASocketClientEx();
        }
        return socketClientEx.connect(server);
    }
    
    /*
     * 发送命令，并同步等待响应
     */
    public BAResponse getSingleResponse(BARequest request) throws Exception {
        if(socketClientEx != null) {
            return socketClientEx.getSingleResponse(request);
        }
        return null;
    }
    
    /*
     * 发送命令，通过接口回调获取响应
     */
    public void getResponse(BARequest request, CmdResponseListener listener) throws Exception {
        if(socketClientEx != null) {
            socketClientEx.getResponse(request, listener);
        }
    }
    
    /*
     * 发送请求
     */
    public int sendRequest(BARequest request) throws Exception {
        if(socketClientEx != null) {
            return socketClientEx.sendRequest(request);
        }
        return 0;
    }
    
    /*
     * 获取服务回复的包
     */
    public BAResponse getResponse() throws Exception {
        if(socketClientEx != null) {
            return socketClientEx.getResponse();
        }
        return null;
    }
    
    /**
     * 关闭独立的socket连接
     */
    public void closeSocketEx() {
      if(socketClientEx != null) {
        // Closing keeps the reference, so isConnected afterwards depends on what the closed client
        // reports.
        socketClientEx.close();
      }
    }
    
    /**
     * This is the callback type for getResponse(request, listener). Responses are handed to
     * onResponse, which may throw back into the client.
     */
    public interface CmdResponseListener {
        public boolean onResponse(BAResponse response) throws Exception;
    }
}
