/*
 * Builds a BAGroupMsg from a correct group-message reply. The group and message IDs come from the
 * first two parameters and the body from the reply content. The remaining fields come from named
 * properties, whose keys are held in the constant fields. The message is always marked as
 * received.
 */
package com.bellelin.basdk.cmd.response;

import android.text.TextUtils;

import com.bellelin.basdk.data.BAGroupMsg;
import com.bellelin.basdk.data.BAMessage;

/**
 * 群消息<br/>
 * 
 * 参数1：群id <br/>
 * 参数2：消息id<br/>
 * 内容：消息内容<br/>
 * ExtData：扩展信息<br/>
 * msgtype：消息类型<br/>
 * content-type：内容格式<br/>
 * senderid：发送者id<br/>
 * sendername：发送者名字<br/>
 * senddate：发送时间<br/>
 * senderssid：设备标识<br/>
 * subject：主题<br/>
 * msgflag：消息标识<br/>
 * 
 * 
 */
public class BAResponseGRM extends ABSResponse {

	public final static String TAG = BAResponseGRM.class.getSimpleName();
	
	/**
	 * Property names passed to getProp and the getPropTo helpers; each one feeds a single field of
	 * msg.
	 */
	private final String extData = "ExtData";
	private final String contentType = "content-type";
	private final String senderID = "senderid";
	private final String sendDate = "senddate";
	private final String sendName = "sendername";
	private final String subject = "subject";
	private final String senderssid = "senderssid";
	private final String msgFlag = "msgflag";
	private final String msgType = "msgtype";
	
	
	/**
	 * Stays null for an error reply.
	 */
	private BAGroupMsg msg;
	
	public BAResponseGRM(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		if(!isCorrect()){
			return;
		}
		msg = new BAGroupMsg();
		msg.setGroupID(res.getParam(0));
		msg.setId(res.getParam(1));
		
		msg.setExtData(res.getProp(extData));
		// 没有消息类型时使用默认类型 11
		if(TextUtils.isEmpty(res.getProp(msgType))){
			msg.setType(BAMessage.MSGTYPE_GROUP);
		}else{
			// A present but non-numeric msgtype makes Integer.valueOf throw NumberFormatException,
			// and msg is left partly filled.
			msg.setType(Integer.valueOf(res.getProp(msgType)));
		}
		msg.setContentType(res.getProp(contentType));
		msg.setFromID(res.getProp(senderID));
		msg.setFromName(res.getProp(sendName));
		// senddate is converted to a long by getPropToLong rather than kept as text.
		msg.setDate(res.getPropToLong(sendDate));
		msg.setSsid(res.getProp(senderssid));
		msg.setSubject(res.getProp(subject));
		// Set regardless of any property, since this reply is an incoming message.
		msg.setStatus(BAMessage.MSG_STATUS_RECEIVED);
		// msgflag is converted to an int by getPropToInt.
		msg.setFlag(res.getPropToInt(msgFlag));
		msg.setBody(res.getContent());
	}

	public BAGroupMsg getMsg() {
		return msg;
	}
}
