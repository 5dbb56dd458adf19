/*
 * Holds the state of one logged-in session (account, server address, ids, admin flag, server clock
 * offset, upload limit and a string-keyed config map) and carries it between Android components as
 * a Parcelable. Setters fill the fields after login. setConfigMap merges server settings into the
 * map, and getConfig and getAuthen read from it. getAuthen derives a SHA-256 token from two config
 * entries plus SSID and userID and caches it, so those values should be set before its first call.
 * writeToParcel and the Parcel constructor must keep the same field order, including the map size
 * written ahead of iPushID and uploadLimit.
 */
package com.bellelin.basdk.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bellelin.basdk.utilites.BAStringUtil;
import com.bellelin.basdk.utilites.BAUtil;
import com.bellelin.basdk.utilites.encrypt.BASHA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BALoginInfo implements Parcelable{
	public static int LOGIN_TIME_OUT                 = 10086;	    //登录超时
	//二次认证登录
	public static int LOGIN_NEEDMSCODE               = 29;	        //短信验证码
	public static int LOGIN_SMSCODE_SERVER           = 30;          //短信服务器未设置
	public static int LOGIN_INVALID_SMSCODE          = 31;          //短信验证码无效
	public static int LOGIN_OVERTIME_SMSCODE         = 32;          //短信验证码过期
	//配置信息
	public static final String SCName                  = "SCName";
	public static final String webServer               = "webserver";
	public static final String roleAceXml              = "roleacexml";
	public static final String appid                   = "appid";
	public static final String appsecret               = "appsecret";
	public static final String cFlag                   = "cflag";
	public static final String sTime                   = "stime";
	public static final String SLDay			       = "SLDay";
	public static final String msgtoken                = "msgtoken";
	public static final String msgencrypt              = "msgencrypt";
	public static final String LicensePrompt           = "LicensePrompt";
	public static final String VerType                 = "VerType";
	public static final String LicenceType             = "LicenceType";
	public static final String SKinVer                 = "SKinVer";
	public static final String packver                 = "packver";
	public static final String upic                    = "upic";
	public static final String serverMapInfo           = "servermapinfo";
	private String account;
	private String password;
	private String loginServer;
	private int    loginPort;
	private String domain;
	private String SSID;
	private String userID;
	private String userName;
	private String sessionID;
	private String serverID;
	private String lifeTime;
	private boolean isAdmin;
	private String authen;
	/**
	 * Starts as the literal text iPushID rather than null, so a session that never calls
	 * setiPushID still parcels and returns that text.
	 */
	public String iPushID = "iPushID";


	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	private long sTimeOffset;
	private long serverTime;
	private String body;
	private Map<String, String> configMap = new HashMap<>();

	/**
	 * Builds the token once and caches it in authen, so later changes to SSID, userID or the
	 * config do not change the result. Java string concatenation turns any missing value into the
	 * text null. A token read back from a Parcel is reused as is and is not recomputed.
	 */
	public String getAuthen() {
		if( authen == null ){
			String hashInput = "" + configMap.get(appid) + configMap.get(appsecret) + SSID + userID;
			authen = BASHA.SHA256( hashInput );
		}
		return authen;
	}

	/**
	 * Runs the text through BAUtil.gmt2local and then strDateToLong, both with the same yyyy-MM-dd
	 * HH:mm:ss pattern, and stores the result with the device-minus-server offset.
	 */
	public void setSTime( String sTime ) {
		String strSTime = BAUtil.gmt2local( sTime, "yyyy-MM-dd HH:mm:ss" );
		serverTime = BAUtil.strDateToLong( strSTime, "yyyy-MM-dd HH:mm:ss" );
		// The device clock is cut to whole seconds because the parsed server time has only second
		// precision. For example, 1700000000789 becomes 1700000000000, so the offset is a whole
		// number of seconds.
		long now = ( System.currentTimeMillis() / 1000 ) * 1000;
		// The offset is positive when the device clock is ahead of the server, so that
		// now - offset is the server's time.
		sTimeOffset = now - serverTime;
	}

	public long getServerTime() {
		return serverTime;
	}

	public long getSTimeOffset() {
		return sTimeOffset;
	}

	public int getLoginPort() {
		return loginPort;
	}

	public void setLoginPort(int loginPort) {
		this.loginPort = loginPort;
	}

	public String getLoginServer() {
		return loginServer;
	}

	public void setLoginServer(String loginServer) {
		this.loginServer = loginServer;
	}

	public BALoginInfo(){
		// ctor
	}


	public String getDomain() {
		return domain;
	}

	public void setDomain( String domain ) {
		this.domain = domain;
	}

	/**
	 * Merges rather than replaces: keys in the argument overwrite existing ones, and keys absent
	 * from it are kept. A null argument throws.
	 */
	public void setConfigMap(Map<String, String> configmap){
		configMap.putAll(configmap);
	}
	/**
	 * Lower-cases the key with the default locale before the lookup, so only entries stored under
	 * lower-case keys are found here; a null key throws. A missing or empty entry becomes an empty
	 * string before BAStringUtil.DeCodeString, so that call never receives null from this method.
	 */
	public String getConfig(String key){
		String config = configMap.get(key.toLowerCase(Locale.getDefault()));
		if(TextUtils.isEmpty(config)){
			config = "";
		}
		return BAStringUtil.DeCodeString(config);
	}

	public String getAccount() {
		return account;
	}

	public void setAccount( String account ) {
		this.account = account;
	}

	public boolean isAdmin() {
		return isAdmin;
	}

	public void setAdmin( boolean admin ) {
		isAdmin = admin;
	}

	public String getLifeTime() {
		return lifeTime;
	}

	public void setLifeTime( String lifeTime ) {
		this.lifeTime = lifeTime;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword( String password ) {
		this.password = password;
	}

	public String getServerID() {
		return serverID;
	}

	public void setServerID( String serverID ) {
		this.serverID = serverID;
	}

	public String getSessionID() {
		return sessionID;
	}

	public void setSessionID( String sessionID ) {
		this.sessionID = sessionID;
	}

	public String getSSID() {
		return SSID;
	}

	public void setSSID( String SSID ) {
		this.SSID = SSID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID( String userID ) {
		this.userID = userID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName( String userName ) {
		this.userName = userName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.account);
		dest.writeString(this.password);
		dest.writeString(this.loginServer);
		dest.writeInt(this.loginPort);
		dest.writeString(this.domain);
		dest.writeString(this.SSID);
		dest.writeString(this.userID);
		dest.writeString(this.userName);
		dest.writeString(this.sessionID);
		dest.writeString(this.serverID);
		dest.writeString(this.lifeTime);
		// isAdmin travels as one byte, and the Parcel constructor treats any non-zero byte as
		// true.
		dest.writeByte(this.isAdmin ? (byte) 1 : (byte) 0);
		dest.writeString(this.authen);
		dest.writeLong(this.sTimeOffset);
		dest.writeLong(this.serverTime);
		dest.writeString(this.body);
		// The map size is written here, ahead of iPushID and uploadLimit, while the entries follow
		// them. The Parcel constructor reads in the same order, so a new field must be added at
		// the matching place in both methods.
		dest.writeInt(this.configMap.size());
		dest.writeString(this.iPushID);
		dest.writeInt(this.uploadLimit);

		for( Map.Entry<String,String> entry : configMap.entrySet() ){
			dest.writeString(entry.getKey());
			dest.writeString(entry.getValue());
		}
	}

	protected BALoginInfo(Parcel in) {
		this.account = in.readString();
		this.password = in.readString();
		this.loginServer = in.readString();
		this.loginPort = in.readInt();
		this.domain = in.readString();
		this.SSID = in.readString();
		this.userID = in.readString();
		this.userName = in.readString();
		this.sessionID = in.readString();
		this.serverID = in.readString();
		this.lifeTime = in.readString();
		this.isAdmin = in.readByte() != 0;
		this.authen = in.readString();
		this.sTimeOffset = in.readLong();
		this.serverTime = in.readLong();
		this.body = in.readString();
		int configMapSize = in.readInt();
		this.iPushID = in.readString();
		this.uploadLimit = in.readInt();

		// A new map, sized from the written count, replaces the one created by the field
		// initialiser.
		this.configMap = new HashMap<>(configMapSize);
		for (int i = 0; i < configMapSize; i++) {
			String key = in.readString();
			String value = in.readString();
			this.configMap.put(key,value);
		}
	}

	/**
	 * Android looks up this static field by name to rebuild instances. newArray only allocates,
	 * leaving every element null.
	 */
	public static final Parcelable.Creator<BALoginInfo> CREATOR = new Parcelable.Creator<BALoginInfo>() {
		@Override
		public BALoginInfo createFromParcel(Parcel source) {
			return new BALoginInfo(source);
		}

		@Override
		public BALoginInfo[] newArray(int size) {
			return new BALoginInfo[size];
		}
	};

	public int getUploadLimit() {
		return uploadLimit;
	}

	public void setUploadLimit(int uploadLimit) {
		this.uploadLimit = uploadLimit;
	}

	private int uploadLimit;

	public void setiPushID( String id ) {
		iPushID = id;
	}

	public String getiPushID() {
		return iPushID;
	}
}
