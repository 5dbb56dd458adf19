/*
 * Copies the first three reply parameters into domain, phone and code, in that order, without
 * checking isCorrect().
 */
package com.bellelin.basdk.cmd.response;

public class BAResponseMC extends ABSResponse {
	
	private String domain;
	private String phone;
	private String code;

	public BAResponseMC(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		this.domain = res.getParam(0);
		this.phone = res.getParam(1);
		this.code = res.getParam(2);
	}

	public String getDomain() {
		return domain;
	}

	public String getPhone() {
		return phone;
	}

	public String getCode() {
		return code;
	}
}
