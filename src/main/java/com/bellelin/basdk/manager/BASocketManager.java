/*
 * Owns the BASocketClient of the main connection and registers itself on all three of its listener
 * channels. It forwards connection, send-status and response events to whichever outer listeners
 * were set. connectServer always builds a fresh client, detaching and stopping any previous one
 * first. close only stops the client. reset also detaches it and drops the reference, after which
 * isConnected is false and sendRequest reports each request as failed.
 */
package com.bellelin.basdk.manager;

import com.bellelin.basdk.cmd.BABaseCommand;
import com.bellelin.basdk.cmd.request.BARequest;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.data.BAServerInfo;
import com.bellelin.basdk.interfaces.BICmdProcess;
import com.bellelin.basdk.interfaces.BIConnectListener;
import com.bellelin.basdk.interfaces.BIEventListener;
import com.bellelin.basdk.network.BASocketClient;

/**
 * 管理socket客户端, 并把连接, 事件和命令回复转发给外部监听器
 */
public class BASocketManager implements BIConnectListener, BIEventListener, BICmdProcess {
    public static final String TAG = "BASocketManager";
    private BIConnectListener connect;
    private BIEventListener event;
    private BICmdProcess cmdProcess;
    private BASocketClient socketClient;

    public BASocketManager() { }
    
    public void setConnectListener(BIConnectListener connect) {
        this.connect = connect;
    }
    
    public void setEventListener(BIEventListener event) {
        this.event = event;
    }
    
    public void setCmdResponse(BICmdProcess cmdProcess) {
        this.cmdProcess = cmdProcess;
    }

    /**
     * 暂停但不销毁
     */
    public void close() {
        if(socketClient != null) {
            socketClient.stop();
        }
    }

    /**
     * 重置socket的某些状态, 恢复到最初状态
     */
    public void reset() {
        if(socketClient == null) {
            return;
        }
        // The listeners are cleared before stop, so the stopped client keeps no path back into
        // this manager.
        socketClient.setConnectListener(null);
        socketClient.setEventListener(null);
        socketClient.setCmdResponse(null);
        socketClient.stop();
        socketClient = null;
    }

    public void exit() {
        reset();
    }
    
    public boolean isConnected() {
        if(socketClient == null) {
            return false;
        } else {
            return socketClient.isConnected();
        }
    }

    /**
     * 发送指令, 没有socket客户端时通知发送失败
     * @param request
     */
    public void sendRequest(BARequest request) {
        if(socketClient != null) {
            socketClient.sendRequest(request);
        } else {
            // With no client, the failure is reported at once on the caller's thread, through the
            // same forwarder the client would use.
            onCmdSendFailed(request);
        }
    }

    /**
     * 连接服务器
     * @param server
     */
    public synchronized void connectServer(BAServerInfo server) {
        // The method is synchronized, so two concurrent connects cannot interleave the swap of
        // socketClient. The old client is detached and stopped before being replaced.
        if(socketClient != null) {
            socketClient.setConnectListener(null);
            socketClient.setEventListener(null);
            socketClient.setCmdResponse(null);
            socketClient.stop();
        }
        socketClient = new BASocketClient();
        socketClient.setConnectListener(this);
        socketClient.setEventListener(this);
        socketClient.setCmdResponse(this);
        // Connecting is asynchronous: this returns at once, and the outcome arrives later through
        // onConnect.
        socketClient.connectServer(server);
    }

    /**
     * 转发socket的连接丢失通知
     */
    @Override
    public void onLostConnection() {
        // Each forwarder drops the event silently when its outer listener is unset.
        if(connect != null){
            connect.onLostConnection();
        }
    }

    /**
     * 转发命令的发送失败通知
     */
    @Override
    public void onCmdSendFailed(BARequest request) {
        if(event != null){
            event.onCmdSendFailed(request);
        }
    }

    /**
     * 转发命令的发送成功通知
     */
    @Override
    public void onCmdSendOK(BARequest request) {
        if(event != null){
            event.onCmdSendOK(request);
        }
    }

    /**
     * 把服务回复交给命令处理器
     */
    @Override
    public boolean process(BABaseCommand command) {
        // Anything that is not a BARequest is cast to BAResponse; null and requests give false.
        // setCmdResponse must have been called before responses arrive, because cmdProcess is used
        // directly.
        if(command != null && !(command instanceof BARequest)) {
            BAResponse response = (BAResponse)command;
            cmdProcess.process(response);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 转发与服务器的连接结果
     * 
     * @param status
     */
    @Override
    public void onConnect(boolean status) {
        if(connect != null){
            connect.onConnect(status);
        }
    }

}
