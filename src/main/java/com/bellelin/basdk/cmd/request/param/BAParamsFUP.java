package com.bellelin.basdk.cmd.request.param;

/**
 * 告诉服务器要上传大附件
 *
 * Upload announcement: fsize is held as a string, not a number, and fmd5 carries the file
 * digest.
 */
public class BAParamsFUP {

	public static final String TAG = "BAParamsFUP";

	private String fname; // 文件名称
	private String fguid;
	private String fsize;
	private String fmd5;
	private String ssid;

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public String getFguid() {
		return fguid;
	}

	public void setFguid(String fguid) {
		this.fguid = fguid;
	}

	public String getFsize() {
		return fsize;
	}

	public void setFsize(String fsize) {
		this.fsize = fsize;
	}

	public String getFmd5() {
		return fmd5;
	}

	public void setFmd5(String fmd5) {
		this.fmd5 = fmd5;
	}

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

}
