package com.bellelin.basdk.cmd.request.param;

/**
 * 下载完毕,释放资源
 *
 * Sent when a download finishes so resources can be released; both fguid and sfguid identify
 * the transfer, plus an error string.
 */
public class BAParamsFOK {

	public static final String TAG = "BAParamsFOK";
	private String fguid;
	private String sfguid;
	private String ferror;
	private String ssid;

	public String getFguid() {
		return fguid;
	}

	public void setFguid(String fguid) {
		this.fguid = fguid;
	}

	public String getSfguid() {
		return sfguid;
	}

	public void setSfguid(String sfguid) {
		this.sfguid = sfguid;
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
