/*
 * Turns a user-info reply into a key/value map. When isCorrect holds, the user ID comes from
 * parameter 0 and the content stream is parsed as UTF-8 XML. Each i element becomes one entry,
 * keyed by its s1 attribute, with its text as the value. Parse errors are printed and keep any
 * entries read before the failure. The stream is closed in every case.
 */
package com.bellelin.basdk.cmd.response;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 获取用户信息的回复包
 * 
 */
public class BAResponseSUI extends ABSResponse {

	private Map<String, String> infosMap;
	private String userID;

	public BAResponseSUI(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		if (!isCorrect()) {
			return;
		}
		InputStream infos = res.getContentStream();
		// 获取用户ID
		userID = res.getParam(0);
		// The map is created before parsing, so it is non-null even when parsing fails. It stays
		// null only when isCorrect fails.
		infosMap = new HashMap<String, String>();

		try {
			parseXml(infos);

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			try {
				infos.close();

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public Map<String, String> getInfosMap() {
		return infosMap;
	}

	public String getUserID() {
		return userID;
	}

	private void parseXml(InputStream xml) throws Exception {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		XmlPullParser xpp = factory.newPullParser();
		xpp.setInput(xml, "UTF8");
		int Event = xpp.getEventType();
		String TagName = "";
		String key = "";
		String value = "";
		while (Event != XmlPullParser.END_DOCUMENT) {
			TagName = xpp.getName();
			switch (Event) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				if ("i".equals(TagName)) {
					// The empty namespace reads a plain s1 attribute. Resetting value stops text
					// from an earlier element carrying over.
					key = xpp.getAttributeValue("", "s1");
					value = "";
				}
				break;
			case XmlPullParser.END_TAG:
				// A repeated s1 key overwrites the earlier entry, because HashMap.put replaces the
				// existing value.
				if ("i".equals(TagName)) {
					// The value stored is the last text event seen since the i element opened, so an
					// empty i element stores "".
					infosMap.put(key, value);
				}
				break;
			case XmlPullParser.TEXT:
				value = xpp.getText();
				break;
			}
			Event = xpp.next();
		}
	}

}
