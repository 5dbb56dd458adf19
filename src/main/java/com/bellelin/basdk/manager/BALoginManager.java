/*
 * Tracks the client's login session and keeps the connection alive. A one-thread scheduler runs a
 * heartbeat every two seconds. The heartbeat compares the last command time, supplied through
 * LastCmdTimeGetter, against now, and either sends a CCL keepalive or declares the link lost.
 * process routes incoming responses and returned requests by command code into the login, logout,
 * force-out and custom-command callbacks. Each callback updates the shared flags isLogined,
 * isDroped, isLogout and isBeingLogin before forwarding to the service listener. onConnect logs in
 * with the parameters from setLoginParams, so those must be set before the TCP link opens.
 */
package com.bellelin.basdk.manager;

import android.text.TextUtils;

import com.bellelin.basdk.cmd.BABaseCommand;
import com.bellelin.basdk.cmd.request.BARequest;
import com.bellelin.basdk.cmd.request.BARequestCCL;
import com.bellelin.basdk.cmd.request.BARequestLGN;
import com.bellelin.basdk.cmd.request.BARequestSCL;
import com.bellelin.basdk.cmd.request.BARequestSLGA;
import com.bellelin.basdk.cmd.request.param.BAParamsLGN;
import com.bellelin.basdk.cmd.request.param.BAParamsSLGA;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.cmd.response.BAResponseLGN;
import com.bellelin.basdk.cmd.response.BAResponseNTE_OUT;
import com.bellelin.basdk.data.BALoginInfo;
import com.bellelin.basdk.data.BALoginParams;
import com.bellelin.basdk.databases.BADataHelper;
import com.bellelin.basdk.databases.BAProvider;
import com.bellelin.basdk.interfaces.BILoginListener;
import com.bellelin.basdk.interfaces.BIServiceListener;
import com.bellelin.basdk.utilites.BACmdCode;
import com.bellelin.basdk.utilites.BAConst;
import com.bellelin.basdk.utilites.BALog;
import com.bellelin.basdk.utilites.BAUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BALoginManager extends BABaseManager implements
		BILoginListener {
	public static final String TAG = "BALoginManager";
	private boolean isLogined;
	//是否已掉线
	private boolean isDroped;
	//是否正在登录
	private boolean isBeingLogin;
	/**
	 * Set by onLoginOut and onForceOut and cleared only by onLoginOK; while true, both isLogined()
	 * and isOnline() report false whatever isLogined holds.
	 */
	private boolean isLogout;
	/**
	 * Lets login send again while already logged in; onLostConnection clears it.
	 */
	private boolean isReconnecting;
	private BALoginParams loginParams;
	/**
	 * Orders of pending custom commands, stored as strings; process matches each response's order
	 * against this list and removes one entry on a match.
	 */
	private List<String> cmdOrders;
	private BALoginInfo loginInfo;
	private ScheduledExecutorService timer;

	public BALoginParams getLoginParams() {
		return loginParams;
	}

	public void setLoginParams(BALoginParams loginParams) {
		this.loginParams = loginParams;
	}

	public BALoginManager(BIServiceListener serviceListener) {
		super(serviceListener, null);
		loginInfo = new BALoginInfo();
		cmdOrders = new ArrayList<String>();
		timer = Executors.newScheduledThreadPool(1);
		// The heartbeat starts at construction with no delay and repeats every two seconds until
		// exit shuts the executor down.
		timer.scheduleAtFixedRate(heartBeat, 0, 2, TimeUnit.SECONDS);
	}

	public void setTimeGetter(LastCmdTimeGetter getter) {
		this.getter = getter;
	}

	/**
	 * Must be set through setTimeGetter; while it is null, the heartbeat's call throws and the
	 * catch path only sends a CCL when logged in.
	 */
	private LastCmdTimeGetter getter;

	public interface LastCmdTimeGetter {
		public long getLastCmdTime();
	}

	private Runnable heartBeat = new Runnable() {
		@Override
		public void run() {
			// No heartbeat work happens until a login has produced a user ID.
			if (loginInfo == null || loginInfo.getUserID() == null) {
				return;
			}
			try {
				long lastCmd = getter.getLastCmdTime();
				long now = System.currentTimeMillis();
				// A zero last-command time is taken as now, which gives diff 0, and diff 0 is
				// treated like a timeout below.
				if (lastCmd == 0) {
					lastCmd = now;
				}
				long diff = now - lastCmd;
				BALog.i(TAG, "now - lastCmd = " + diff);
				// Example: a last command 20000 ms ago gives diff 20000, so the link is marked
				// lost; the doCCL that follows sends nothing, because onLostConnection set
				// isDroped and isOnline is now false. At diff 10000 with isLogined, only a CCL
				// keepalive goes out; at 5000 nothing happens.
				if (diff > 16000 || diff == 0) {
					onLostConnection();
					doCCL();
				} else if (diff > 8000 && isLogined) {
					doCCL();
				}
			} catch (Exception e) {
				if (isLogined) {
					doCCL();
				}
			}
		}
	};

	/**
	 * 获得登录信息
	 */
	public BALoginInfo getLoginInfo() {
		return loginInfo;
	}

	public void reset() {
		// Replacing loginInfo drops the user ID the heartbeat checks; isLogout and isBeingLogin
		// keep their values.
		loginInfo = new BALoginInfo();
		isLogined = false;
		isDroped = false;
	}

	public void exit() {
		reset();
		// After exit the heartbeat stops for good, because only the constructor starts the timer.
		timer.shutdownNow();
		timer = null;
	}

	private void doCCL() {
		// Keepalives go out only while logged in, not dropped and not logged out.
		if (!isOnline()) {
			return;
		}
		BARequestCCL ccl = new BARequestCCL();
		sendRequest(ccl);
	}

	/**
	 * @return 是否已登录
	 */
	public boolean isLogined() {
		return isLogined && !isLogout;
	}

	public boolean isOnline() {
		return isLogined & !isDroped & !isLogout;
	}

	public boolean isLogout() {
		return isLogout;
	}

	public boolean isReconnecting() {
		return isReconnecting;
	}

	public void setReconnecting(boolean isReconnecting) {
		this.isReconnecting = isReconnecting;
	}

	public void login(BALoginParams login) {
		// Skips while already logged in unless a reconnect is in progress, and skips while another
		// login is in flight. The login result, a lost connection, logout, force-out, active
		// logout and auto-login callbacks each clear isBeingLogin.
		if (!isReconnecting && isLogined) {
			return;
		}
		if (isBeingLogin) {
			return;
		}
		isBeingLogin = true;
		BAParamsLGN params = new BAParamsLGN();
		params.setAccount(login.getAccount());
		params.setSsid(login.getDomainName());
        // Numeric fields are turned into strings by concatenating them with an empty string.
        params.setPlatForm(login.getPlatform() + "");
		params.setPassword(login.getPassword());
		params.setPwdType(login.getPwdType() + "");
		params.setLoginFlag(login.getLoginFlag() + "");
		params.setiPushID(login.getiPushID());
		params.setClientVer(login.getClientVer());
		params.setDeviceID(login.getDeviceID());
		params.setOpType(login.getOpType() + "");
		params.setOpData(login.getOpData());
		params.setUpdatePlatform(login.getUpdatePlatform() + "");
		params.setSMSCode(login.getSMSCode());
		BARequestLGN lgn = new BARequestLGN(params);
		sendRequest(lgn);
	}

	public void autoLogin(String GUID, String sassName, String password) {
		BAParamsSLGA params = new BAParamsSLGA();
		params.setGuid(GUID);
		params.setSassName(sassName);
		params.setPassword(password);
		BARequestSLGA slga = new BARequestSLGA(params);
		sendRequest(slga);
	}

	@Override
	public void onConnect(boolean isTcpOpen) {
		BALog.i(TAG, "onConnect " + isTcpOpen);
		// Only an opened link triggers a login with the stored parameters; the listener is told in
		// both cases.
		if (isTcpOpen) {
			login(loginParams);
		}
		serviceListener.onConnect(isTcpOpen);
	}

	@Override
	public void onLostConnection() {
		isBeingLogin = false;
		isReconnecting = false;
		isDroped = true;
		serviceListener.onLostConnection();
	}

	@Override
	public void onLoginOK(BAResponseLGN loginResponse) {
		isBeingLogin = false;
		// 保存登录和登录返回中都有的信息
		loginResponse.getLoginInfo().setLoginPort(
				loginInfo.getLoginPort());
		loginResponse.getLoginInfo().setLoginServer(
				loginInfo.getLoginServer());
		loginResponse.getLoginInfo().setAccount(
				loginInfo.getAccount());
		loginResponse.getLoginInfo().setPassword(
				loginInfo.getPassword());
		loginResponse.getLoginInfo().setDomain(
				loginInfo.getDomain());
		// The upload limit comes from the role XML in the roleacexml config. Empty text gives 0;
		// otherwise the text is parsed as an integer, and text that is not a number makes
		// Integer.valueOf throw.
		String uploadLimitStr=loginResponse.parseRoleXML(loginResponse.getLoginInfo().getConfig("roleacexml"));
		if(TextUtils.isEmpty(uploadLimitStr)){
			loginResponse.getLoginInfo().setUploadLimit(0);
		}else{
		loginResponse.getLoginInfo().setUploadLimit(Integer.valueOf(uploadLimitStr));    //用户配置文件，获取上传限制
		}
		// The response's login info replaces the stored one only after the shared fields have been
		// copied over from the old one.
		loginInfo = loginResponse.getLoginInfo();
		isLogout = false;
		isLogined = true;
		isDroped = false;
        // The database file name is built from user ID, user name and SSID. It is set on both the
        // provider and the helper before the listener is notified, so work the listener starts
        // uses this account's database.
        String dbFileName=BAUtil.createDBName(loginResponse.getLoginInfo().getUserID(),
                loginResponse.getLoginInfo().getUserName(),
                loginResponse.getLoginInfo().getSSID());
        BAProvider.setDBName(dbFileName);
        BADataHelper.setDBName(dbFileName);
		serviceListener.onLoginOK(loginResponse);
	}

	@Override
	public void onLoginFailed(int errorCode, String mobile) {
		isBeingLogin = false;
		isLogined = false;
		serviceListener.onLoginFailed(errorCode, mobile);
	}

	@Override
	public void onLoginOut(boolean isModifyPwd) {
		isBeingLogin = false;
		isLogined = false;
		isDroped = false;
		isLogout = true;
		serviceListener.onLoginOut(isModifyPwd);
	}

	public void sendCustomCMD(short cmdCode, List<String> params,
			Map<String, String> props, String Content) {
		BARequest request = new BARequest() {
			@Override
			public void createCmd(Object data) {
			}
		};
		request.setCmdCode(cmdCode);
		// params and props are iterated directly, so both must be non-null; empty content is left
		// unset.
		for (String param : params) {
			request.setParam(param);
		}
		for (Map.Entry<String, String> entry : props.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			request.setProp(key, value);
		}
		if (!TextUtils.isEmpty(Content)) {
			request.setContent(Content);
		}
		// Recording the order before sending lets process route the matching response to
		// onSendCustomCMDOK ahead of the code switch.
		cmdOrders.add(request.getCmdOrder() + "");
		sendRequest(request);
	}

	@Override
	public void onSendCustomCMDOK(BAResponse response) {
		serviceListener.onSendCustomCMDOK(response);
	}

	@Override
	public void onActiveLoginOut() {
		isBeingLogin = false;
		serviceListener.onActiveLoginOut();
	}

	@Override
	public void onAutoLoginOK() {
		isBeingLogin = false;
		serviceListener.onAutoLoginOK();
	}

	@Override
	public void onForceOut(boolean isModifyPwd) {
		isBeingLogin = false;
		isLogined = false;
		isDroped = false;
		isLogout = true;
		serviceListener.onForceOut(isModifyPwd);
	}

	@Override
	public boolean process(BABaseCommand command) {

		if (command instanceof BAResponse) {
			BAResponse response = (BAResponse) command;
			short cmdCode = response.getCmdCode();
			int cmdOrder = response.getHead().getCmdOrder();
			// Custom-command responses are matched by order first, so a custom command that reuses
			// a known code never reaches the switch below.
			if (cmdOrders.contains(cmdOrder + "")) {
				cmdOrders.remove(cmdOrder + "");
				onSendCustomCMDOK(response);
				return true;
			}
			switch (cmdCode) {
			case BACmdCode.CMD_OUT:
				onActiveLoginOut();
				return true;
			case BACmdCode.CMD_CCL:
				return true;
			case BACmdCode.CMD_SLGA:
				onAutoLoginOK();
				return true;
			case BACmdCode.CMD_NTE_OUT:
				BAResponseNTE_OUT nte_out = new BAResponseNTE_OUT(response);
				// The ack is always returned; force-out applies only when the notice names the
				// Android platform.
				replyNTEAck(nte_out.getAck());
				if (BAConst.PLATFORM_ANDROID == nte_out.getPlatForm()) {
					onForceOut(nte_out.isForceOut());
				}
				return true;
			case BACmdCode.CMD_SCL:
				// An SCL from the server is answered with an SCL request of its own.
				BARequestSCL scl = new BARequestSCL();
				sendRequest(scl);
				return true;
			case BACmdCode.CMD_LGN:
				BAResponseLGN lgn = new BAResponseLGN(response);
				if (lgn.isCorrect()) {
					onLoginOK(lgn);
				} else {
					onLoginFailed(lgn.getErrorCode(), lgn.getMobile());
				}
				return true;
			}
		} else if (command instanceof BARequest) {
			// Requests handed back here end silently for CCL and SCL, while a returned LGN request
			// is reported as a login timeout.
			BARequest request = (BARequest) command;
			short cmdCode = request.getCmdCode();
			switch (cmdCode) {
			case BACmdCode.CMD_CCL:
				return true;
			case BACmdCode.CMD_SCL:
				return true;
			case BACmdCode.CMD_LGN:
				onLoginFailed(BALoginInfo.LOGIN_TIME_OUT, "");
				return true;
			}
		}
		return false;
	}
}
