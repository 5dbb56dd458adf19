/*
 * Runs one socket connection on three single-thread executors: a reader that cuts incoming bytes
 * into responses, a writer that drains sendQueue, and a dispatcher that delivers queued BAEvent
 * objects. connectServer connects on an AsyncTask and starts the reader only on success. The
 * writer starts with the first send and the dispatcher with the first posted event. The reader and
 * writer never call listeners directly: every outcome is queued on eventQueue, so callbacks run on
 * the dispatcher thread in posting order. isStop ends all three loops, and a login response holds
 * the reader until the dispatcher has processed it.
 */
package com.bellelin.basdk.network;

import android.os.AsyncTask;

import com.bellelin.basdk.cmd.data.BADataBuffer;
import com.bellelin.basdk.cmd.request.BARequest;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.data.BAServerInfo;
import com.bellelin.basdk.interfaces.BICmdProcess;
import com.bellelin.basdk.interfaces.BIConnectListener;
import com.bellelin.basdk.interfaces.BIEventListener;
import com.bellelin.basdk.interfaces.BISendCmd;
import com.bellelin.basdk.utilites.BACmdCode;
import com.bellelin.basdk.utilites.BAConst;
import com.bellelin.basdk.utilites.BALog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 网络通信包装类, 最核心的部分之一
 * 1. 启动独立的读取线程, 将其读取数据块分成单独的指令片段逐个进行分发
 * 2. 启动独立的写入线程, 使用队列缓存指令代码不要堵塞
 * 3. 启动独立的事件分发线程, 将指令片段提交给处理器进行逻辑操作
 */
public class BASocketClient implements BISendCmd {

    public static final String TAG = "BASocketClient";

    private ExecutorService threadRead;//独立读取线程
    private ExecutorService threadWrite;//独立写入线程
    private ExecutorService threadDispatch;//独立事件分发线程

    /**
     * sendLock guards adding to and polling sendQueue, and eventLock does the same for eventQueue.
     */
    private final Object sendLock = new Object();
    private LinkedBlockingQueue<BARequest> sendQueue;//发送队列
    private LinkedBlockingQueue<BAEvent> eventQueue;//事件队列
    private final Object eventLock = new Object();//事件锁, 用来控制事件队列的访问同步
    private final Object dispatchLock = new Object();
    /**
     * Only stop and a dispatched lost-connection event set this, and nothing sets it back, so a
     * stopped client cannot run again and a new instance is needed.
     */
    private boolean isStop = false;
    private BIConnectListener connectListener;
    private BIEventListener eventListener;
    private BICmdProcess cmdProcess;//命令回复处理器
    private BADataBuffer dataBuffer;//存放读取到的指令数据
    private BASocketWrapper socket;//真正进行数据块读写的是它

    public BASocketClient() {
        socket = new BASocketWrapper();
        dataBuffer = new BADataBuffer();
        sendQueue = new LinkedBlockingQueue<BARequest>();
        eventQueue = new LinkedBlockingQueue<BAEvent>();
    }

    public void setConnectListener(BIConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    public void setEventListener(BIEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * 为其设置命令回复处理器
     */
    public void setCmdResponse(BICmdProcess cmdProcess) {
        this.cmdProcess = cmdProcess;
    }

    public boolean isConnected() {
        return socket.isConnected();
    }

    /**
     * 尝试连接服务器, 连接成功后启动独立读取线程
     */
    @Override
    public void connectServer(BAServerInfo server) {
        AsyncTask<BAServerInfo, Void, Integer> task = new AsyncTask<BAServerInfo, Void, Integer>(){
            @Override
            protected Integer doInBackground(BAServerInfo... params) {
                if(socket == null) {
                    return BAConst.SOCKET_UNCONNECTED;
                } else {
                	// The wrapper's connect returns a status constant, which onPostExecute
                	// compares.
                	return socket.connect(params[0].getIp(), params[0].getPort(), 15000);
                }
            }
            
            @Override
            protected void onPostExecute(Integer result) {
                // onPostExecute runs on the main thread. Without a connect listener it returns
                // before startReadThread, so nothing is read even on a successful connect.
                if(connectListener == null) {
                    return;
                }
                
                if(result == BAConst.SOCKET_CONNECTED) {
                    startReadThread();
                    connectListener.onConnect(true);
                } else if(result == BAConst.SOCKET_UNCONNECTED) {
                    connectListener.onConnect(false);
                }
                super.onPostExecute(result);
            }
        };
        task.execute(server);
    }

    /**
     * 分发socket指令包
     */
    @Override
    public void sendRequest(BARequest request) {
        synchronized (sendLock) {
            // Requests can be queued at any time. Only the first call creates the writer; after
            // that, a send just enqueues.
            sendQueue.add(request);
        }
        startWriteThread();
    }
    
    /**
     * 启动独立的读取线程, 把指令格式进行封包
     */
    private void startReadThread() {
        // The null check makes each start method a no-op until stop clears the field.
        if (threadRead == null) {
            threadRead = Executors.newSingleThreadExecutor();
            threadRead.execute(new ReadRunnable());
        }
    }

    /**
     * 启动独立的指令发送线程, 从指令队列中取出请求
     *
     */
    private void startWriteThread() {
        if (threadWrite == null) {
            threadWrite = Executors.newSingleThreadExecutor();
            threadWrite.execute(new WriteRunnable());
        }
    }

    /**
     * 独立事件分发线程
     */
    private void startDispatchThread() {
        if(threadDispatch == null) {
            threadDispatch = Executors.newSingleThreadExecutor();
            threadDispatch.execute(new DispatchRunnable());
        }
    }

    /**
     * 停止run循环, 关闭socket
     */
    public void stop() {
        // The flag is set first so that loops leave at their next check. shutdownNow then
        // interrupts their sleeps and waits, and the socket is closed before the fields are
        // cleared.
        isStop = true;
        if (threadRead != null) {
            threadRead.shutdownNow();
        }
        if (threadWrite != null) {
            threadWrite.shutdownNow();
        }
        if(threadDispatch != null) {
            threadDispatch.shutdownNow();
        }
        socket.close();
        threadRead = null;
        threadWrite = null;
        threadDispatch = null;
    }

    /**
     * 事件通知类
     */
    private class BAEvent {
        /**
         * event holds a BAConst.EVENT_* code. param is the BARequest for send events and the
         * BAResponse for responses, and stays unset for a lost connection.
         */
        public int event;
        public Object param;
    }

    /**
     * 把命令发送失败事件添加到事件表中
     * @param request 命令实例类
     */
    private void postCmdSendFailedEvent(BARequest request){
        synchronized (eventLock) {
            BAEvent event = new BAEvent();
            event.event = BAConst.EVENT_CMD_SEND_FAILED;//发送失败
            event.param = request;
            eventQueue.add(event);
        }
        startDispatchThread();
    }
    
    /**
     * 把连接丢失事件添加到事件表中
     * 如果对应的指令不为空, 那么就添加到失败表中
     * 最后把要发送的命令集中都添加到失败表中
     * @param request 命令实例类
     */
    private void postLostConnectionEvent(BARequest request) {
        // The posting order is the failing request first, then each request still in sendQueue in
        // queue order, then the lost-connection event itself.
        if(request != null) {
            postCmdSendFailedEvent(request);
        }
        for(BARequest r : sendQueue) {
            postCmdSendFailedEvent(r);
        }
        synchronized (eventLock) {
            BAEvent event = new BAEvent();
            event.event = BAConst.EVENT_LOST_CONNECTION;//连接丢失
            // The lost-connection event is queued after the failures: dispatch ends with it.
            eventQueue.add(event);
        }
        startDispatchThread();
    }
    
    /**
     * 把命令发送成功事件添加到事件表中
     * @param request 命令实例类
     */
    private void postCmdSendOKEvent(BARequest request) {
        synchronized (eventLock) {
            BAEvent event = new BAEvent();
            event.event = BAConst.EVENT_CMD_SEND_OK;//发送成功
            event.param = request;
            eventQueue.add(event);
        }
        startDispatchThread();
    }
    
    /**
     * 把命令处理中事件添加到事件表中
     * @param response 命令回复实例类
     */
    private void postCmdResponseEvent(BAResponse response) {
        synchronized (eventLock) {
            BAEvent event = new BAEvent();
            event.event = BAConst.EVENT_CMD_RESPONSE;//服务回复
            event.param = response;
            eventQueue.add(event);
        }
        startDispatchThread();
    }
    
    private final Object readLock = new Object();
    private class ReadRunnable implements Runnable {
        @Override
        public void run() {
            BALog.e(TAG, "ReadRunnable!!!!!");
            // Each read appends to dataBuffer, which may hold part of a command or several
            // commands at once.
            byte[] tmp = new byte[8192];
            BAResponse res;
            BADataBuffer cmdData;
            int read;
            while (isStop == false) {
                if (socket.isConnected() == false) {
                    /*
                     * 连接已经断开
                     */
                    postLostConnectionEvent(null);
                    break;
                }
                
                // Complete commands already buffered are drained before reading again. A read that
                // carried three commands yields three responses over three turns of the loop
                // without touching the socket.
                if(dataBuffer.checkCommand()) {
                    /*
                     * 处理一个完整的服务命令回复
                     */
                    cmdData = dataBuffer.readFirstCmd();
                    if(cmdData != null) {
                        res = new BAResponse(cmdData);
                        BALog.i(TAG, "+++++++++++++++++++ response +++++++++++++++++++++++++\n" + res.toString());
                        BALog.i(TAG, "++++++++++++++++++++++++++++++++++++++++++++++++++++++");
                        // The response is posted while readLock is held, and the dispatcher's
                        // notify also needs readLock. So the notify cannot run before this thread
                        // is waiting, and the wake-up is not lost.
                        synchronized (readLock) {
                            postCmdResponseEvent(res);
                            /*
                             * 命令码为8的回复要等分发线程处理完后才继续读取
                             */
                            if(res.getCmdCode() == BACmdCode.CMD_LGN) {
                                try {
                                    // wait releases readLock. An interrupt from stop only prints
                                    // the trace, and the loop then stops on isStop.
                                    readLock.wait();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        try {
                            Thread.sleep(1);
                        } catch (InterruptedException e) {
                            BALog.e(TAG, "", e);
                            break;
                        }
                        continue;
                    }
                }
                try {
                    read = socket.read(tmp);
                    if (read == -1) {
                        dataBuffer.clear();
                        BALog.e(TAG, "read exception lost connection");
                        postLostConnectionEvent(null);
                    }
                } catch (Exception e) {
                    BALog.e(TAG, "", e);
                    dataBuffer.clear();
                    BALog.e(TAG, "read exception lost connection");
                    postLostConnectionEvent(null);
                    break;
                }
                
                // Any non-positive count clears the buffered bytes, reports the lost connection
                // and ends the reader.
                if (read <= 0) {
                    dataBuffer.clear();
                    BALog.e(TAG, "read read <= 0 lost connection");
                    postLostConnectionEvent(null);
                    break;
                }
                
                dataBuffer.writeByteArray(tmp, 0, read);

                try {
                    // The 1 ms pause yields between turns. An interrupt from shutdownNow breaks
                    // out of the loop.
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    BALog.e(TAG, "", e);
                    break;
                }
            }
            BALog.e(TAG, "---------------------------ReadRunnable!!!!!");
        }

    }
    
    //私有的一个异步发送线程
    private class WriteRunnable implements Runnable {
        @Override
        public void run() {
            BALog.e(TAG, "WriteRunnable!!!!!");
            while (isStop == false) {
                if (socket.isConnected() == false) {
                    postLostConnectionEvent(null);
                    break;
                }
                BARequest request = null;
                // The queue is polled every 50 ms instead of with a blocking take, so isStop and
                // the connection are rechecked regularly.
                if (sendQueue.size() == 0) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        Thread.interrupted();
                    }
                    continue;
                }
                synchronized (sendLock) {
                    request = sendQueue.poll();
                }
                if (request != null) {

                    try {
                        BALog.e(TAG, "test---------------------request--------------------------\n" + request.toString());
                        // The logged figure is the time in milliseconds since request.getTime().
                        BALog.e(TAG, BACmdCode.getCmdName(request.getCmdCode()) + "  end----------------------" + (System.currentTimeMillis() - request.getTime()) + "-------------------------------");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int wrote;
                    try {
                        // A write exception reports this request, then every request still queued,
                        // as failed, and ends the writer.
                        wrote = socket.write(request.toBytes());
                    } catch (Exception e) {
                        BALog.i(TAG, "", e);
                        BALog.e(TAG, "write exception lost connection");
                        postLostConnectionEvent(request);
                        break;
                    }
                    
                    if(wrote <= 0) {
                        BALog.e(TAG, "write wrote <= 0 lost connection");
                        // A non-positive count posts a lost connection without leaving the loop;
                        // the next isConnected check decides whether the writer goes on.
                        postLostConnectionEvent(request);
                    } else {
                        // "OK" only means the bytes were written; the server's answer arrives
                        // separately as a response event.
                        postCmdSendOKEvent(request);
                    }
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        BALog.e(TAG, "", e);
                        Thread.interrupted();
                        return;
                    }
                } else {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
            BALog.e(TAG, "---------------------------WriteRunnable!!!!!");
        }
    }
    
    //私有的一个事件分发线程
    private class DispatchRunnable implements Runnable {
        @Override
        public void run() {
            BALog.e(TAG, "startDispatch!!!!!");
            // The loop also needs an event listener: if none is set when it starts, it exits at
            // once.
            while(isStop == false && eventListener != null) {
                BAEvent event = null;
                if (eventQueue.size() == 0) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        Thread.interrupted();
                    }
                    continue;
                }
                
                synchronized (eventLock) {
                    event = eventQueue.poll();
                }
                if(event == null) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                } else {
                    synchronized (dispatchLock) {
                        switch(event.event) {
                            case BAConst.EVENT_LOST_CONNECTION://连接丢失
                                if(connectListener != null){
                                    // Setting isStop here ends the reader and writer at their next
                                    // check and this loop after this event, so events queued
                                    // behind it are not delivered.
                                    isStop = true;
                                    BALog.e(TAG, "dispatch lost connection");
                                    connectListener.onLostConnection();
                                }
                            break;
                            case BAConst.EVENT_CMD_SEND_FAILED://发送失败
                                // Send events are delivered only while connectListener is set,
                                // since that is the field tested before calling eventListener.
                                if(connectListener != null){
                                    eventListener.onCmdSendFailed((BARequest)event.param);
                                }
                            break;
                            case BAConst.EVENT_CMD_SEND_OK://发送成功
                                if(connectListener != null){
                                    eventListener.onCmdSendOK((BARequest)event.param);
                                }
                            break;
                            case BAConst.EVENT_CMD_RESPONSE://服务回复
                                if(cmdProcess != null) {
                                    BAResponse res = (BAResponse)event.param;
                                    cmdProcess.process(res);
                                    // The reader is woken only after process has returned for the
                                    // login response, so the next read cannot overtake its
                                    // handling.
                                    synchronized (readLock) {
                                        if(res.getCmdCode() == BACmdCode.CMD_LGN) {
                                            readLock.notifyAll();
                                        }
                                    }
                                }
                            break;
                        }
                    }
                    try {
                        // The 1 ms pause separates events; an interrupt from stop ends the
                        // dispatcher.
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        BALog.e(TAG, "", e);
                        Thread.interrupted();
                        return;
                    }
                }
            }
            BALog.e(TAG, "---------------------------DispatchRunnable!!!!!");
        }
    }

}
