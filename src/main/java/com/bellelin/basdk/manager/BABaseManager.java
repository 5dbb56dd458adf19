package com.bellelin.basdk.manager;

import android.content.Context;

import com.bellelin.basdk.cmd.request.BARequest;
import com.bellelin.basdk.cmd.request.BARequestACK;
import com.bellelin.basdk.cmd.request.param.BAParamsACK;
import com.bellelin.basdk.interfaces.BICmdProcess;
import com.bellelin.basdk.interfaces.BISendCmd;
import com.bellelin.basdk.interfaces.BIServiceListener;

/**
 * Base of the managers: sends requests through the client and reports to the service listener.
 * process gets the responses and the requests handed back by BACmdManager.
 */
public abstract class BABaseManager implements BICmdProcess {
	public static final String TAG = "BABaseManager";

	protected BIServiceListener serviceListener;
	protected Context context;
	private BISendCmd sendCmd;

	public BABaseManager(BIServiceListener listener, Context context) {
		this.serviceListener = listener;
		this.context = context;
	}

	/**
	 * Every request of this manager goes through this client. It can be replaced or cleared at any
	 * time.
	 */
	public void setProcessCmd(BISendCmd sendCmd) {
		this.sendCmd = sendCmd;
	}

	/**
	 * Dropped while no client is set.
	 */
	protected void sendRequest(BARequest request) {
		// A request made before setProcessCmd, or after the client is set to null, is dropped
		// silently: it is not queued and nothing tells the caller.
		if (sendCmd != null) {
			sendCmd.sendRequest(request);
		}
	}

	/**
	 * Answers a notice with an ACK (604) that echoes its ack value.
	 */
	protected void replyNTEAck(String ack) {
		BAParamsACK param = new BAParamsACK();
		param.setAck(ack);
		sendRequest(new BARequestACK(param));
	}
}
