/*
 * Holds six unvalidated string fields: operation name, ssid, platform, client version, operation
 * type and operation data. Each is read and written through its own plain accessor, so any field
 * left unset reads as null.
 */
package com.bellelin.basdk.cmd.request.param;

/**
 *
 * 删除消息
 */
public class BAParamsDTB {
	
	public static final String TAG = "BAParamsDTB";
	
	private String optName;
	private String ssid;
	private String plantForm ;
	private String ClientVer ;
	private String opType;
	private String opData;
	public String getOptName() {
		return optName;
	}
	public void setOptName(String optName) {
		this.optName = optName;
	}
	public String getSsid() {
		return ssid;
	}
	public void setSsid(String ssid) {
		this.ssid = ssid;
	}
	public String getPlantForm() {
		return plantForm;
	}
	public void setPlantForm(String plantForm) {
		this.plantForm = plantForm;
	}
	public String getClientVer() {
		return ClientVer;
	}
	public void setClientVer(String ClientVer) {
		this.ClientVer = ClientVer;
	}
	public String getOpType() {
		return opType;
	}
	public void setOpType(String opType) {
		this.opType = opType;
	}
	public String getOpData() {
		return opData;
	}
	public void setOpData(String opData) {
		this.opData = opData;
	}
	
	
}
