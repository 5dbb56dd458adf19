/*
 * Copies the fields of a nickname-change notice out of a correct reply. Parameters 1 to 7 go into
 * fields, and parameter 0 is read by no code here.
 */
package com.bellelin.basdk.cmd.response;

/**
 * 推送修改自己的昵称信息<GSMNI></br>
 * 
 * 参数1：广播序列号</br>
 * 参数2：讨论组号</br>
 * 参数3：讨论组名字</br>
 * 参数4：用户号</br>
 * 参数5：昵称</br>
 * 参数6：修改日期</br>
 * 参数7：操作者号</br>
 * 参数8：操作者名字</br>
 * */
public class BAResponseGSMNI extends ABSResponse{

	private String groupId;
	private String groupName;
	private String userId;
	private String nickName;
	private String operDate;
	private String operId;
	private String operNickName;
	public BAResponseGSMNI(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		if(!isCorrect()){
			return;
		}
		// Indexes start at 1 because parameter 0 is skipped; shifting them would misassign every
		// field.
		groupId = res.getParam(1);
		groupName = res.getParam(2);
		userId = res.getParam(3);
		nickName = res.getParam(4);
		// Kept as the raw parameter string and not parsed as a date.
		operDate = res.getParam(5);
		operId = res.getParam(6);
		operNickName = res.getParam(7);
	}
	public String getGroupId() {
		return groupId;
	}
	public String getGroupName() {
		return groupName;
	}
	public String getUserId() {
		return userId;
	}
	public String getNickName() {
		return nickName;
	}
	public String getOperDate() {
		return operDate;
	}
	public String getOperId() {
		return operId;
	}
	public String getOperNickName() {
		return operNickName;
	}
	
}
