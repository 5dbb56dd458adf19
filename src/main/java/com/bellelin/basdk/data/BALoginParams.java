/*
 * Collects the inputs for one login request and passes them between Android components as a
 * Parcelable. These cover the server address and port, account, domain, device and client details,
 * operation fields, and the password and SMS code in a chosen encoding. setPassword and setSMSCode
 * transform the secret at the moment it is set, according to a type code, and store that code, so
 * the stored string is already in its final form. isIllegal reports whether the minimum fields are
 * present.
 */
package com.bellelin.basdk.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bellelin.basdk.utilites.BAUtil;
import com.bellelin.basdk.utilites.encrypt.BAAES256;

public class BALoginParams implements Parcelable {
	private String serverIP;
	private int   serverPort;
	private String account;
	private String password;
	private String domainName;
	private String deviceID;
	private int pwdType;
	private String clientVer;
	private String SMSCode;
	private String iPushID;
	
	private int loginFlag;

	private int opType;
	private String opData;
	private int platform;
	private int updatePlatform;
	private int smsType; //短信验证的密码加密方式

	public String getiPushID() {
		return iPushID;
	}

	public void setiPushID( String iPushID ) {
		this.iPushID = iPushID;
	}

	/**
	 * Returns true only when serverIP, account and domainName are non-empty and the port lies in 1
	 * to 65534. For example, port 8080 with all three strings set yields true, while port 0 or
	 * 65535, or an empty account, yields false.
	 */
	public boolean isIllegal(){
		if( TextUtils.isEmpty( serverIP )){
			return false;
		} else if( serverPort <= 0 || serverPort >= 65535 ){
			return false;
		} else if( TextUtils.isEmpty( account )){
			return false;
		} else if( TextUtils.isEmpty( domainName )){
			return false;
		}
		return true;
	}

	public String getServerIP() {
		return serverIP;
	}

	public void setServerIP(String serverIP) {
		this.serverIP = serverIP;
	}

	public int getServerPort() {
		return serverPort;
	}

	public void setServerPort(int serverPort) {
		this.serverPort = serverPort;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getClientVer() {
		return clientVer;
	}

	public void setClientVer(String clientVer) {
		this.clientVer = clientVer;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public int getLoginFlag() {
		return loginFlag;
	}

	public void setLoginFlag(int loginFlag) {
		this.loginFlag = loginFlag;
	}

	public String getOpData() {
		return opData;
	}

	public void setOpData(String opData) {
		this.opData = opData;
	}

	public int getOpType() {
		return opType;
	}

	public void setOpType(int opType) {
		this.opType = opType;
	}

	public String getPassword() {
		return password;
	}

	/**
	 *
	 * @param password
	 * @param pwdType 0=明文，1=MD5加密，2=AES256加密，-1=不传输，其他=原样传输
	 */
	public void setPassword(String password, int pwdType) {
		// The type is stored before the switch, so getPwdType always describes how the stored
		// password was encoded, and calling again replaces both. Case -1 keeps no secret at all,
		// and types 1 and 2 keep only the hashed or encrypted form, not the plain text.
		this.pwdType = pwdType;
		switch (pwdType){
			case -1:
				this.password = "";
				break;
			case 0:
				this.password = password;
				break;
			case 1:
				this.password = BAUtil.getMd5(password);
				break;
			case 2:
				this.password = BAAES256.encryptPwd(password);
				break;
			default:
				this.password = password;
				this.pwdType = pwdType;
				break;
		}
	}

	public int getPlatform() {
		return platform;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}

	public int getPwdType() {
		return pwdType;
	}



	public int getUpdatePlatform() {
		return updatePlatform;
	}

	public void setUpdatePlatform(int updatePlatform) {
		this.updatePlatform = updatePlatform;
	}

	public BALoginParams(){
		//ctor
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written in a fixed order that differs from the field declarations. The Parcel
		// constructor reads the same sequence, so both must change together.
		dest.writeString(this.serverIP);
		dest.writeInt(this.serverPort);
		dest.writeString(this.account);
		dest.writeString(this.domainName);
		dest.writeInt(this.platform);
		dest.writeString(this.password);
		dest.writeInt(this.pwdType);
		dest.writeInt(this.loginFlag);
		dest.writeString(this.clientVer);
		dest.writeInt(this.updatePlatform);
		dest.writeInt(this.opType);
		dest.writeString(this.opData);
		dest.writeString(this.deviceID);
		dest.writeString(this.SMSCode);
		dest.writeInt(this.smsType);
		dest.writeString(this.iPushID);
	}

	protected BALoginParams(Parcel in) {
		this.serverIP = in.readString();
		this.serverPort = in.readInt();
		this.account = in.readString();
		this.domainName = in.readString();
		this.platform = in.readInt();
		this.password = in.readString();
		this.pwdType = in.readInt();
		this.loginFlag = in.readInt();
		this.clientVer = in.readString();
		this.updatePlatform = in.readInt();
		this.opType = in.readInt();
		this.opData = in.readString();
		this.deviceID = in.readString();
		this.SMSCode = in.readString();
		this.smsType = in.readInt();
		this.iPushID = in.readString();
	}

	public static final Creator<BALoginParams> CREATOR = new Creator<BALoginParams>() {
		@Override
		public BALoginParams createFromParcel(Parcel source) {
			return new BALoginParams(source);
		}

		@Override
		public BALoginParams[] newArray(int size) {
			return new BALoginParams[size];
		}
	};

	public String getSMSCode() {
		return SMSCode;
	}

	/**
	 * Mirrors setPassword: -1 clears the code, 0 keeps it, 1 stores its MD5 and 2 its
	 * BAAES256.encryptPwd form. Any other type keeps the code unchanged while recording the type.
	 */
	public void setSMSCode( String SMSCode, int smsType ){
		this.smsType = smsType;
		switch (smsType){
			case -1:
				this.SMSCode = "";
				break;
			case 0:
				this.SMSCode = SMSCode;
				break;
			case 1:
				this.SMSCode = BAUtil.getMd5(SMSCode);
				break;
			case 2:
				this.SMSCode = BAAES256.encryptPwd(SMSCode);
				break;
			default:
				this.SMSCode = SMSCode;
				this.smsType = smsType;
				break;
		}
	}

	public int getSmsType() {
		return smsType;
	}

	/**
	 * Changes only the recorded type and leaves the stored SMSCode as it is; setSMSCode is the
	 * method that encodes a code for a type.
	 */
	public void setSmsType(int smsType) {
		this.smsType = smsType;
	}
}
