/*
 * A plain holder whose only non-string members are the numeric offset and length and a byte array.
 * Unset numbers read as 0, and unset strings and data read as null.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 下载大附件
 *
 * Large-attachment download request: reads fbytes bytes starting at offset fpointer of file
 * fguid.
 */
public class BAParamsFDD {

	public static final String TAG = "BAParamsFDD";
	private String fguid ; // FGuid
	/**
	 * A long, so offsets beyond Integer.MAX_VALUE still fit, while the length in fbytes is limited
	 * to int range.
	 */
	private long fpointer; // 偏移量
	private int fbytes;// 长度
	/**
	 * The setter stores the caller's array reference, and getData returns that same array, so
	 * later writes to it show through both.
	 */
	private byte[] data ;
	private String ssid;

	public String getFguid() {
		return fguid;
	}

	public void setFguid(String fguid) {
		this.fguid = fguid;
	}

	public long getFpointer() {
		return fpointer;
	}

	public void setFpointer(long fpointer) {
		this.fpointer = fpointer;
	}

	public int getFbytes() {
		return fbytes;
	}

	public void setFbytes(int fbytes) {
		this.fbytes = fbytes;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}
}
