/*
 * Carries three unvalidated strings, a file guid, an error text and an ssid, each read and written
 * by a plain accessor and null until set.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 检查文件是否为大附件
 */
public class BAParamsFCC {

	public static final String TAG = "BAParamsFCC";

	private String fguid;
	private String  ferror;
	private String ssid ;

	public String getFguid() {
		return fguid;
	}

	public void setFguid(String fguid) {
		this.fguid = fguid;
	}

	public String getFerror() {
		return ferror;
	}

	public void setFerror(String ferror) {
		this.ferror = ferror;
	}

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}
}
