/*
 * Turns a read-message reply into a BANormalMsg, but only when isCorrect holds. Positional
 * parameters give the ID, sender, ssid, sender name and open state. Named properties give the
 * dates, type, flags, extra data and receivers, and the reply content becomes the body. The
 * receiver property is reshaped from ID;name pairs into two parallel comma-joined lists. A
 * separate static helper parses an app description from XML into a BAApp.
 */
package com.bellelin.basdk.cmd.response;

import com.bellelin.basdk.data.BAApp;
import com.bellelin.basdk.data.BAMessage;
import com.bellelin.basdk.data.BANormalMsg;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 处理读取消息协议包
 * 
 */
public class BAResponseRCM extends ABSResponse {

	public static final String TAG = "BAResponseRCM";

	private BANormalMsg msg;
	private static final String contentType = "Content-Type";
	private static final String sendDate = "senddate";
	private static final String subject = "Subject";
	private static final String msgType = "MsgType";
	private static final String msgFlag = "MsgFlag";
	private static final String msgExtType = "MsgExtType";
	private static final String openDate = "opendate";
	private static final String receiver = "Receive-Users";
	private static final String dataPath = "DataPath";
	private static final String extData = "ExtData";

	public BAResponseRCM(BAResponse res) {
		super(res);
		
	}

	@Override
	protected void transResponse(BAResponse res) {
		if (!isCorrect()) {
			return;
		}
		msg = new BANormalMsg();
		msg.setId(res.getParam(0));
		// 已读状态
		msg.setStatus(BAMessage.MSG_STATUS_RECEIVED);
		msg.setFromID(res.getParam(1));
		msg.setSsid(res.getParam(2));
		msg.setFromName(res.getParam(3));
		// The open state here and the flag below go through Integer.valueOf. It throws
		// NumberFormatException on text that is not a number.
		msg.setIsOpen(Integer.valueOf(res.getParam(4)));
		msg.setContentType(res.getProp(contentType));
		msg.setDate(res.getPropToLong(sendDate));
		msg.setSubject(res.getProp(subject));
		msg.setType(res.getPropToInt(msgType));
		msg.setFlag(Integer.valueOf(res.getProp(msgFlag)));
		msg.setMsgExtType(res.getProp(msgExtType));
		msg.setOpenDate(res.getPropToLong(openDate));
		msg.setExtData(res.getProp(extData));
		// xx|xxx;ssss|s1;ss2|s3
		String rec = res.getProp(receiver);
		// Entries are joined by '|', and each is an ID that may be followed by ';' and a name. For
		// "u1;Ann|u2;Bob|u3" the loop gives receivers "u1,u2,u3" and names "Ann,Bob,". Both lists
		// keep the same count and order.
		String[] entries = rec.split("\\|");
		StringBuffer idBuffer = new StringBuffer(); 
		StringBuffer nameBuffer = new StringBuffer();
		int size = entries.length;
		for (int i = 0; i < size; i ++) {
			String entry = entries[i];
			idBuffer.append(entry.split(";")[0]);
			// An entry with only an ID, and no ';' and name, gives an empty name.
			nameBuffer.append(entry.split(";").length > 1 ? entry.split(";")[1] : "");
			// Commas go only between entries, never after the last, so a single entry produces no
			// comma.
			if (i != size - 1) {
				idBuffer.append(",");
				nameBuffer.append(",");
			}
		}
		msg.setReceivers(idBuffer.toString());
		msg.setRecNames(nameBuffer.toString());
		msg.setDataPath(res.getProp(dataPath));
		msg.setBody(res.getContent());
	}

	public BANormalMsg getMsg() {
		return msg;
	}
	
	/**
	 * 解析应用信息的XML 
	 * @param xml
	 */
	public static BAApp parseXml(String xml){
		// A pull parser walks the events. An app_data start tag creates the BAApp, and the text of
		// each known child tag, read with nextText, fills one field. Unknown tags are ignored.
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(xml));
			int Event = xpp.getEventType();
			String TagName = "";
			BAApp app = null;
			while(!(Event == XmlPullParser.END_DOCUMENT)){
				TagName = xpp.getName();
				switch (Event) {
				case XmlPullParser.START_TAG:
					if (TagName.equals("app_data")) {
						app = new BAApp();
					} else if (TagName.equals("app_name")) {
						app.setName(xpp.nextText());
					} else if (TagName.equals("app_code")) {
						app.setCode(xpp.nextText());
					}else if (TagName.equals("url_mobile")) {
						app.setUrl(xpp.nextText());
					}else if (TagName.equals("target_type")) {
						// target_type must be an integer. A NumberFormatException from
						// Integer.valueOf is not caught by either catch block and reaches the
						// caller.
						app.setTargetType(Integer.valueOf(xpp.nextText()));
					}else if (TagName.equals("desc")) {
						app.setDesc(xpp.nextText());
					}else if (TagName.equals("icon")) {
						app.setIcon(xpp.nextText());
					}else if (TagName.equals("title")) {
						app.setTitle(xpp.nextText());
					}else if (TagName.equals("ext")) {
						app.setExtData(xpp.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					break;

				default:
					break;
				}
				Event = xpp.next();
			}
			// Each app_data element replaces the previous one, so only the last one is returned.
			// If there is no app_data element, the result is null.
			return app;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e){
			e.printStackTrace();
		}
		// Parse and read errors are printed and give null.
		return null;
	}
	
}
