/*
 * Builds a BAAVCmd from parameters 0 to 6 and the Subject, Content-Type and content values, and
 * adds parameter 7 as a return code and the Reason property.
 */
package com.bellelin.basdk.cmd.response;

import com.bellelin.basdk.data.BAAVCmd;

public class BAResponseNTE_AV_SRET extends BAResponseBaseNte {

	private static final String subject = "Subject";
	private static final String contentType = "Content-Type";
	private static final String reason = "Reason";
	
	private BAAVCmd cmd;

	public BAResponseNTE_AV_SRET(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		super.transResponse(res);
		this.cmd = new BAAVCmd();
		cmd.setCmdName(res.getParam(0));
		cmd.setGuid(res.getParam(1));
		cmd.setSendSSID(res.getParam(2));
		cmd.setSendID(res.getParam(3));
		cmd.setSendName(res.getParam(4));
		cmd.setPlatForm(res.getParam(5));
		cmd.setDate(res.getParamToLong(6));
		// Parameter 7 must be a decimal integer string; otherwise Integer.valueOf throws
		// NumberFormatException before the subject, reason, content type and body are set.
		cmd.setnReturn(Integer.valueOf(res.getParam(7)));
		cmd.setSubject(res.getProp(subject));
		cmd.setReason(res.getProp(reason));
		cmd.setContentType(res.getProp(contentType));
		cmd.setBody(res.getContent());
	}
	
	public BAAVCmd getCmd() {
		return cmd;
	}
}
