/*
 * Turns a login reply into either an error code and a mobile value or a filled BALoginInfo. On
 * success it also initialises the shared BAEncryptUtil instance from the reply's msgtoken and
 * msgencrypt properties. The branch follows the inherited isCorrect() check, so transResponse sets
 * either loginInfo or errorCode and mobile, never both. parseRoleXML stands apart and reads one
 * setting out of a role XML string.
 */
package com.bellelin.basdk.cmd.response;

import com.bellelin.basdk.data.BALoginInfo;
import com.bellelin.basdk.utilites.encrypt.BAEncryptUtil;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class BAResponseLGN extends ABSResponse{

	public static final  String TAG = "BAResponseLGN";
	private int errorCode;
	private BALoginInfo loginInfo;
	private String mobile;
	
	public BAResponseLGN(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		// On an error reply loginInfo stays null, so callers should check getErrorCode or
		// isCorrect before using getLoginInfo.
		if(!isCorrect()){
			errorCode = res.getParamToInt(0);
			mobile = res.getProp("mobile");
			return;
		}else{
			loginInfo = new BALoginInfo();
			loginInfo.setUserID(res.getParam(0));
			loginInfo.setSSID(res.getParam(1));
			loginInfo.setAccount(res.getParam(2));
			loginInfo.setUserName(res.getParam(3));
			loginInfo.setSessionID(res.getParam(4));
			loginInfo.setServerID(res.getParam(5));
			loginInfo.setLifeTime(res.getParam(6));
			// Only the exact string "1" marks an admin; "0", "true" or any other value gives
			// false.
			loginInfo.setAdmin(res.getParam(7).equals("1"));
			loginInfo.setSTime(res.getProp("stime"));
			loginInfo.setBody(res.getContent());
			loginInfo.setConfigMap(res.getAllProps());
			//初始化加密库
			BAEncryptUtil.getInstance().init(res.getProp("msgtoken"), res.getPropToInt("msgencrypt")); 
		}
	}

	public BALoginInfo getLoginInfo() {
		return loginInfo;
	}
	
	public int getErrorCode() {
		return errorCode;
	}
	
	public String getMobile() {
		return mobile;
	}
	
	/**
	 * 解析XML，获取角色的net_speed_upload_limit值
	* @param response 接口返回的XML
	 */
	public String parseRoleXML(String response){
		try {
			String level="";
			//获取XmlPullParserFactory实例  
	        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();  
	        XmlPullParser parser = factory.newPullParser();  
	        parser.setInput(new StringReader(response));
	        int Event = parser.getEventType();
	        String TagName="";
	        // The loop walks every event to the end of the document and does not stop at the first
	        // hit, so the last matching <i> wins; for example, two matching elements with s2
	        // values 100 and 200 give "200".
	        while(Event != XmlPullParser.END_DOCUMENT){  
	            TagName = parser.getName();  
	            switch (Event) {
				case XmlPullParser.START_TAG:
					 if(TagName.equals("i")){ 
						 String tag=parser.getAttributeValue(null, "s1");
						 // An <i> element without an s1 attribute makes tag null and matches nothing.
						 if("net_speed_upload_limit".equals(tag)){
							 // getAttributeValue returns null when s2 is absent, so a matching
							 // element without s2 makes the result null rather than empty.
							 level=parser.getAttributeValue(null, "s2");
						 }
		             }  
					break;

				default:
					break;
				}
	            Event = parser.next();
	        }
	        return level;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after a parse or read error; a document with no match has already returned
		// the empty initial level.
		return "";
	}
}
