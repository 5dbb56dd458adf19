/*
 * Copies parameters 1 to 4 into group ID, user ID, user name and operation time, and the GroupID,
 * Desc and ack properties into the other fields. Parameter 0 is skipped, and nothing depends on
 * isCorrect(), so an error reply is parsed the same way.
 */
package com.bellelin.basdk.cmd.response;

public class BAResponseNF_PIVU extends ABSResponse {
	
	/**群组ID **/
	private String gID;
	/**用户ID **/
	private String userId;
	/**用户名称 **/
	private String userName;
	/**操作时间 **/
	private String operDate;
	/** 所在组**/
	private String groupID;
	/**其他说明 **/
	private String desc;
	
	private String ack;

	public BAResponseNF_PIVU(BAResponse res) {
		super(res);
	}
	
	@Override
	protected void transResponse(BAResponse res) {
		this.gID=res.getParam(1);
		this.userId=res.getParam(2);
		this.userName=res.getParam(3);
		this.operDate=res.getParam(4);
		this.groupID=res.getProp("GroupID");
		this.desc=res.getProp("Desc");
		this.ack=res.getProp("ack");
	}

	public String getgID() {
		return gID;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getOperDate() {
		return operDate;
	}

	public String getGroupID() {
		return groupID;
	}

	public String getDesc() {
		return desc;
	}

	public String getAck() {
		return ack;
	}
	
	
}
