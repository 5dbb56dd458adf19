/*
 * Turns a user-detail reply into a map of info keys to text. transResponse takes the user ID from
 * the first parameter and opens the content stream. It then runs parseXml, which walks the XML as
 * UTF-8 and stores each "i" element's s1 attribute with its text. The stream is closed in a
 * finally block. Any parse error is printed and swallowed, so the map keeps only the entries
 * stored before the failure.
 */
package com.bellelin.basdk.cmd.response;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 获取用户详细信息<br/>
 * 
 * 参数1：用户ID <br/>
 * 内容： <br/>
 * &lt;infos&gt;<br/>
 * &lt;i s1=&quot;信息项键值&quot; s2=&quot;信息项名称&quot;&gt;信息项内容&lt;/i&gt;<br/>
 * &lt;/infos&gt;<br/>
 * BIRTHDAY 的内容去掉最后三个字符<br/>
 *
 */
public class BAResponseGUI extends ABSResponse{

	// 信息项列表<属性key, value>
	private Map<String,String> infosMap;
	// 用户ID
	private String userID;
	
	public BAResponseGUI(BAResponse res) {
		super(res);
	}
	
	@Override
	protected void transResponse(BAResponse res) {
		if(!isCorrect()){
			return ; 
		}
		// Obtained before the try, so the finally block can close it whether or not parsing
		// succeeds.
		InputStream infos = res.getContentStream();
		userID = res.getParam(0);
		infosMap = new HashMap<String,String>();
		
		// Any exception from parseXml stops here, and getInfosMap still returns the map, possibly
		// partly filled.
		try {
			parseXml(infos);
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			try {
				infos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	public Map<String,String> getInfosMap() {
		return infosMap;
	}
	
	public String getUserID() {
		return userID;
	}
	
	private void parseXml(InputStream xml) throws Exception{
   	 // 取得XmlPullParserFactory
    	XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
    	// 然取得XmlPullParser
    	XmlPullParser xpp = factory.newPullParser();
    	// 设置要解释的XML档
    	xpp.setInput(xml,"UTF8"); //default xml encoding UTF-8
    	// 取得事件
    	int Event = xpp.getEventType();
    	// Refreshed on every event; getName returns null for text events, so only the START_TAG
    	// and END_TAG branches compare it.
    	String TagName = "";
    	
    	// key and value persist across events, which links an element's start tag, its text and
    	// its end tag into one map entry.
    	String key = "";
    	String value = "";
    	// 依各事件分别处理
    	while(Event != XmlPullParser.END_DOCUMENT){
    		// 取得现在的Element名称
    		TagName = xpp.getName();
    		switch(Event){
    		case XmlPullParser.START_DOCUMENT:
    			// 文件已开始不做事
    			break;
    		case XmlPullParser.START_TAG:
    			// 如果是 Element
    			if("i".equals(TagName)){
    				// 取得要找的属性名称
    				key = xpp.getAttributeValue("", "s1");
    				value = "";
    			}
    			break;
    		case XmlPullParser.TEXT:
    			// For example, for <i s1="BIRTHDAY">19900101000</i> the value becomes "19900101",
    			// because length 11 minus 3 leaves 8 characters.
    			value = xpp.getText();
    			// The length guard keeps substring from getting a negative end on values of three
    			// characters or fewer.
    			if(key.equals("BIRTHDAY") && value.length() > 3){
    				value = value.substring(0, value.length() - 3);
    			}    			
    			break;
    		case XmlPullParser.END_TAG:
    			// value is reset when an "i" opens, so an "i" with no text stores "".
    			if("i".equals(TagName)){
    				infosMap.put(key, value);
    			}
    			break;
    		}
    		// 继续下一个
    		Event = xpp.next();
    	}
	}

	
	
}
