/*
 * Holds a file guid and an ssid as two plain strings with no checks; both read as null until set.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 检测续传点
 */
public class BAParamsFGT {

	public static final String TAG = "BAParamsFGT";

	private String fguid;
	private String ssid;

	public String getFguid() {
		return fguid;
	}

	public void setFguid(String fguid) {
		this.fguid = fguid;
	}

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

}
