/*
 * Besides fguid and fpointer, it also carries sfguid and ssid. All four are set independently,
 * with no check that they belong to the same transfer.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 * 续传
 *
 * Resume request: continue transfer of fguid from byte offset fpointer.
 */
public class BAParamsFST {

	public static final String TAG = "BAParamsFST";
	private String fguid;
	/**
	 * A long, so offsets past Integer.MAX_VALUE fit; it reads as 0 until setFpointer is called.
	 */
	private long fpointer;
	private String sfguid;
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

	public String getSfguid() {
		return sfguid;
	}

	public void setSfguid(String sfguid) {
		this.sfguid = sfguid;
	}

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

}
