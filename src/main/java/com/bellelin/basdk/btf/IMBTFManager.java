/*
 * Converts between a BTF XML string and an ordered list of items. The content constructor pulls
 * the string through an XmlPullParser and appends one item for each recognised element in document
 * order. toBTFXml concatenates each item's own XML inside a BTF root. The manager is itself an
 * item, so it can sit in another item list. Parse errors are printed, and any items added before
 * the failure stay in the list.
 */
package com.bellelin.basdk.btf;

import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class IMBTFManager extends IMBTFItem{

	private List<IMBTFItem> itemList;

	public IMBTFManager(){
		itemList = new LinkedList<>();
	}

	public List<IMBTFItem> getItemList() {
		return itemList;
	}

	/**
	 * XmlPullParserException and IOException are caught and printed here, but a
	 * NumberFormatException from a non-numeric File size or type reaches the caller.
	 */
	public IMBTFManager(String content){
		itemList = new LinkedList<>();
		try {
			fromBTFXml(content);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void addItem(IMBTFItem item){
		itemList.add(item);
	}

	@Override
	public String toBTFXml() {

		String strXml = "<BTF>";
		for (IMBTFItem item : itemList) {
			strXml += item.toBTFXml();
		}
		strXml += "</BTF>";
		return strXml;
	}

	/**
	 * Returns false in every case, so callers read the result from itemList.
	 */
	private boolean fromBTFXml(String xml) throws XmlPullParserException, IOException {

		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(new StringReader(xml));
		int Event = parser.getEventType();
		String TagName = "";
		// Holds the app item being built across loop iterations; it joins itemList only when its
		// ext child is read.
		IMBTFApp app = null;
		while (Event != XmlPullParser.END_DOCUMENT) {
			switch (Event) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				TagName = parser.getName();
				if (TagName.equalsIgnoreCase("File")) {
					// Attributes are read by index, so they must appear in the order name, size,
					// fshost, type, as IMBTFFile.toBTFXml writes them; nextText then reads the
					// element's text.
					String name = parser.getAttributeValue(0);
					String size = parser.getAttributeValue(1);
					String fsHost = parser.getAttributeValue(2);
					String type = parser.getAttributeValue(3);
					String fileInfos = parser.nextText();
					IMBTFFile file = new IMBTFFile(name, Long.valueOf(size), Integer.valueOf(type), fileInfos, fsHost);
					itemList.add(file);
				}else if (TagName.equalsIgnoreCase("Text")) {
					String code = parser.getAttributeValue("", "code");
					// nextText throws when the Text element holds child elements, and that sends
					// control into the catch block.
					try {
						IMBTFText text = new IMBTFText(parser.nextText());
						itemList.add(text);
					} catch (Exception e) {
						// When Text content cannot be read as plain text, the element is treated
						// as the start of an app item; the child the parser stopped at is handled next.
						app = new IMBTFApp();
						app.setCode(code);
						Event = parser.getEventType();
						continue;
					}
				} else if (TagName.equalsIgnoreCase("at")) {
					IMBTFAT at = new IMBTFAT(parser.nextText());
					itemList.add(at);
				}else if (TagName.equalsIgnoreCase("sharp")) {
					IMBTFSharp sharp = new IMBTFSharp(parser.nextText());
					itemList.add(sharp);
				} else if (TagName.equalsIgnoreCase("Location")) {
					IMBTFLoc loc = new IMBTFLoc(parser.nextText());
					itemList.add(loc);
				}else if (TagName.equalsIgnoreCase("custom_data")) {
					// The custom item receives the whole input string, not just the current
					// element.
					IMBTFCustom cus = new IMBTFCustom(xml);
					itemList.add(cus);
				}
				//app btf item
				else if (TagName.equalsIgnoreCase("app")) {
					app = new IMBTFApp();
					app.setCode(parser.getAttributeValue("", "code"));
				} else if (TagName.equalsIgnoreCase("title")) {
					// title, desc, icon and url are ignored while no app has been opened.
					if (app != null) app.setTitle(parser.nextText());
				} else if (TagName.equalsIgnoreCase("desc")) {
					if (app != null) app.setDesc(parser.nextText());
				} else if (TagName.equalsIgnoreCase("icon")) {
					if (app != null) app.setIcon(parser.nextText());
				} else if (TagName.equalsIgnoreCase("url")) {
					if (app != null) app.setUrl(parser.nextText());
				} else if (TagName.equalsIgnoreCase("ext")) {
					// ext completes the app, and this is the only place it is added, so an app
					// without ext is dropped.
					if (app != null) {
						app.setExt(parser.nextText());
						itemList.add(app);
					}
				}
				break;
			case XmlPullParser.END_TAG:
				break;
			}
			// Advances to the next event; the Text catch path skips this step through continue.
			Event = parser.next();
		}
		parser = null;
		factory = null;
		return false;
	}
}
