/*
 * Copies parameters 1 to 4 into group ID, user ID, user name and operation time, and the GroupID,
 * Desc and ack properties into the remaining fields. Parameter 0 is skipped, and there is no
 * isCorrect() check, so an error reply is read the same way.
 */
package com.bellelin.basdk.cmd.response;

public class BAResponseNF_NIVU extends ABSResponse {
	
	/**群组ID **/
	private String gID;
	/**用户ID **/
	private String userID;
	/**用户名称 **/
	private String userName;
	/**操作时间 **/
	private String opraDate;
	/** 所在组**/
	private String groupID;
	/**其他说明 **/
	private String desc;
	
	private String ack;

	public BAResponseNF_NIVU(BAResponse res) {
		super(res);
	}
	
	@Override
	protected void transResponse(BAResponse res) {
		this.gID=res.getParam(1);
		this.userID=res.getParam(2);
		this.userName=res.getParam(3);
		this.opraDate=res.getParam(4);
		this.groupID=res.getProp("GroupID");
		this.desc=res.getProp("Desc");
		this.ack=res.getProp("ack");
	}

	public String getgID() {
		return gID;
	}

	public String getUserID() {
		return userID;
	}

	public String getUserName() {
		return userName;
	}

	public String getOpraDate() {
		return opraDate;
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
