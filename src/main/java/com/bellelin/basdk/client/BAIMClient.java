/*
 * Serves as the SDK's entry point: a lazily created singleton that builds the feature managers,
 * wires them to a shared command manager and a socket manager, and relays connect and send calls
 * to the socket. init must run first. Until it does, connectServer and sendRequest return
 * silently, the getters return null, and reset, exit, resetNetwork and getLoginInfo throw
 * NullPointerException.
 */
package com.bellelin.basdk.client;

import android.content.Context;

import com.bellelin.basdk.cmd.request.BARequest;
import com.bellelin.basdk.config.BASDKConfig;
import com.bellelin.basdk.data.BALoginInfo;
import com.bellelin.basdk.data.BAServerInfo;
import com.bellelin.basdk.interfaces.BISendCmd;
import com.bellelin.basdk.interfaces.BIServiceListener;
import com.bellelin.basdk.manager.BACmdManager;
import com.bellelin.basdk.manager.BAFriendManager;
import com.bellelin.basdk.manager.BAGroupManager;
import com.bellelin.basdk.manager.BALoginManager;
import com.bellelin.basdk.manager.BAMsgManager;
import com.bellelin.basdk.manager.BAOrgManager;
import com.bellelin.basdk.manager.BASelfDataManager;
import com.bellelin.basdk.manager.BASocketManager;
import com.bellelin.basdk.manager.BAUserStatusManager;
import com.bellelin.basdk.utilites.encrypt.BAEncryptUtil;

public class BAIMClient implements BISendCmd {

	public static final String TAG = "BAIMClient";

	private static BAIMClient instance = null;

	private BACmdManager cmdManager;
	private BALoginManager loginManager;
	private BAMsgManager msgManager;
	private BAOrgManager orgManager;
	private BAGroupManager groupManager;
	private BASelfDataManager selfDataManager;
	private BAFriendManager friendManager;
	private BAUserStatusManager statusManager;
	private BASocketManager network;
    private BAServerInfo serverInfo;

    private boolean isInit;

    private Context context;

	private BAIMClient(){

	}

	/**
	 * The synchronized recheck means threads racing past the unlocked test in getInstance still
	 * create one instance.
	 */
	private static synchronized void syncInit() {
		if (instance == null) {
			instance = new BAIMClient();
		}
	}

	/**
	 * The null test outside the lock avoids synchronizing once the instance exists.
	 */
	public static BAIMClient getInstance() {
		if (instance == null) {
			syncInit();
		}

		return instance;
	}

    public BALoginInfo getLoginInfo()
    {
        return loginManager.getLoginInfo();
    }

	/**
	 * Runs only once; later calls return at once and their context and listener are ignored. Each
	 * feature manager gets this client as its command sender, so their requests go through
	 * sendRequest. cmdManager is registered as the response handler for all seven managers and
	 * then serves as the login manager's time source.
	 */
	public synchronized void init(Context context, BIServiceListener listener){

        if(isInit) return;

        this.context = context;


        loginManager = new BALoginManager(listener);
        loginManager.setProcessCmd(this);

        msgManager = new BAMsgManager(listener,context);
        msgManager.setProcessCmd(this);

        orgManager = new BAOrgManager(listener,context);
        orgManager.setProcessCmd(this);

        groupManager = new BAGroupManager(listener,context);
        groupManager.setProcessCmd(this);

        selfDataManager = new BASelfDataManager(listener,context);
        selfDataManager.setProcessCmd(this);

        friendManager = new BAFriendManager(listener,context);
        friendManager.setProcessCmd(this);

        statusManager = new BAUserStatusManager(listener,context);
        statusManager.setProcessCmd(this);

        cmdManager = new BACmdManager(listener);
        cmdManager.addResponse(loginManager);
        cmdManager.addResponse(msgManager);
        cmdManager.addResponse(orgManager);
        cmdManager.addResponse(groupManager);
        cmdManager.addResponse(selfDataManager);
        cmdManager.addResponse(statusManager);
        cmdManager.addResponse(friendManager);

        loginManager.setTimeGetter(cmdManager);

        // The socket manager reports events and command responses to cmdManager and connection
        // changes to loginManager; it is built last so those listeners already exist.
        network = new BASocketManager();
        network.setEventListener(cmdManager);
        network.setConnectListener(loginManager);
        network.setCmdResponse(cmdManager);

        isInit = true;
    }

	

	public BAGroupManager getGroupManager() {
		return groupManager;
	}

	public BASelfDataManager getSelfDataManager() {
		return selfDataManager;
	}

    public BAFriendManager getFriendManager() {
		return friendManager;
	}

	public BAOrgManager getOrgManager() {
		return orgManager;
	}

	public BAMsgManager getMsgManager() {
		return msgManager;
	}

	public BAUserStatusManager getStatusManager() {
		return statusManager;
	}

    public BALoginManager getLoginManager() {
        return loginManager;
    }

	/**
	 * Stores the server before connecting so reconnect can reuse it; before init nothing is
	 * stored.
	 */
	@Override
	public void connectServer(BAServerInfo server) {
        if (network == null)
            return;

        serverInfo = server;
		network.connectServer(server);
	}

	/**
	 * Reuses the last server passed to connectServer; if there was none, null is passed on.
	 */
	public void reconnect(){
        connectServer(serverInfo);
	}

	@Override
	public void sendRequest(BARequest request) {

        if (network == null || request == null)
            return;

        // The request goes to cmdManager before the socket sends it, so it is already recorded
        // when sending starts; null requests are dropped above.
        cmdManager.addRequest(request);
		network.sendRequest(request);

	}

	/**
	 * Resets the status manager first, then the command manager, several feature managers and the
	 * socket, and finally the encryption and configuration singletons.
	 */
	public void reset(){

		statusManager.reset();

        cmdManager.reset();
		loginManager.reset();
		msgManager.reset();
		orgManager.reset();
		groupManager.reset();
		selfDataManager.reset();
        network.reset();

        BAEncryptUtil.getInstance().reset();

        BASDKConfig.getInstance().reset();
	}

    /**
     * Resets only the socket and leaves managers and singletons untouched.
     */
    public void resetNetwork() {
        network.reset();
    }

    /**
     * Calls exit in the same order reset uses, ending with the encryption and configuration
     * singletons.
     */
    public void exit(){

		statusManager.exit();

        cmdManager.exit();
        loginManager.exit();
        msgManager.exit();
        orgManager.exit();
        groupManager.exit();
        selfDataManager.exit();
        network.exit();

        BAEncryptUtil.getInstance().exit();

        BASDKConfig.getInstance().exit();
    }
}
