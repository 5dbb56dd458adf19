/*
 * Keeps the raw content of an app-list reply. It also offers a static parseXml that turns such XML
 * into BAApp objects, so parsing is left to the caller.
 */
package com.bellelin.basdk.cmd.response;

import com.bellelin.basdk.data.BAApp;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 获取应用列表<br/>
 * 内容为应用列表的XML，由 parseXml 解析
 */
public class BAResponseGetApp extends ABSResponse{
	
	private String content;
	
	public BAResponseGetApp(BAResponse res) {
		super(res);		
	}

	@Override
	protected void transResponse(BAResponse res) {
		// No isCorrect check, so content is stored even for an error reply.
		content = res.getContent();		
	}

	public String getContent() {
		return content;
	}
	
	/**
	 * Returns the apps in document order, an empty list when there are no "a" elements, and null
	 * when the XML cannot be read.
	 */
	public static List<BAApp> parseXml(String body){
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();//取得XmlPullParserFactory
			XmlPullParser xpp = factory.newPullParser();//然取得XmlPullParser
			xpp.setInput(new StringReader(body));
			int Event = xpp.getEventType();
			String TagName = "";
			List<BAApp> appList = new ArrayList<BAApp>();
			BAApp app = null;
			while (Event != XmlPullParser.END_DOCUMENT) {
				TagName = xpp.getName();
				switch (Event) {
				case XmlPullParser.START_TAG:
					// A new BAApp is made at every start tag, but it is filled only for "a" and
					// added to the list only at an "a" end tag.
					app = new BAApp();
					if(TagName.equals("a")){
						// Attributes are read by position, not by name, so the order in the XML
						// decides each field; positions 4, 6, 7 and 10 are skipped. An "a" element
						// needs at least 12 attributes here.
						app.setId(xpp.getAttributeValue(0));
						app.setName(xpp.getAttributeValue(1));
						app.setIcon(xpp.getAttributeValue(2));
						app.setDesc(xpp.getAttributeValue(3));
						app.setUrl(xpp.getAttributeValue(5));
						// A non-numeric value at position 8 or 11 throws NumberFormatException,
						// which neither catch clause handles, so the exception leaves this method.
						app.setIndex(Integer.valueOf(xpp.getAttributeValue(8)));
						app.setCode(xpp.getAttributeValue(9));
						app.setShowInChatList(Integer.valueOf(xpp.getAttributeValue(11)));
					}
					break;
				case XmlPullParser.END_TAG:
					if(TagName.equals("a")){
						appList.add(app);
						app = null;
					}
					break;
				}
				Event = xpp.next();
			}
			return appList;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after an XmlPullParserException or IOException.
		return null;
	}
}
