/*
 * Reads the group ID, notice ID and creation time from the first three parameters of a correct
 * reply.
 */
package com.bellelin.basdk.cmd.response;

/**
 * 讨论组中添加通知<br/>
 * 参数1：群id <br/>
 * 参数2：通知id<br/>
 * 参数3：创建时间<br/>
 *
 */
public class BAResponseGSN extends ABSResponse {
	
	public static final String TAG = BAResponseGSN.class.getSimpleName();
	
	private String groupID;
	private String noticeID;
	private String createDate;

	public BAResponseGSN(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		if(!isCorrect()){
			return;
		}
		
		groupID = res.getParam(0);
		noticeID = res.getParam(1);
		// Stored as the raw string; no date parsing is done here.
		createDate = res.getParam(2);
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getGroupID() {
		return groupID;
	}

	public String getNoticeID() {
		return noticeID;
	}
}
