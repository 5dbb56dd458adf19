/*
 * Turns a group-member list reply into BARelation objects, each linking the group ID from the
 * first parameter to one member. transResponse reads that ID first. It then passes the reply body
 * to BACmdUtil.parseCmdContent, which calls back into parseXml with a stream and encoding.
 * parseXml builds one relation for each "u" element, and getRelationList exposes the result.
 */
package com.bellelin.basdk.cmd.response;

import com.bellelin.basdk.data.BARelation;
import com.bellelin.basdk.utilites.BACmdUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class BAResponseGLU extends ABSResponse {

	public final static String TAG = BAResponseGLU.class.getSimpleName();
	/**
	 * Holds one relation per member, in document order; every entry shares the same parent ID and
	 * TYPE_GROUP.
	 */
	private List<BARelation>  relationList;
	private String groupID;
	
	public BAResponseGLU(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		// Created before the isCorrect check, so an error reply leaves an empty list here rather
		// than null.
		relationList = new ArrayList<BARelation>();
		if(!isCorrect()){
			return;
		}
		
		// Must be set before parsing, because parseXml stamps this value as the parent of every
		// relation it builds.
		groupID = res.getParam(0);
		
		BACmdUtil.parseCmdContent(res, new BACmdUtil.XmlContent() {			
			@Override
			public void parseXml(InputStream is, String enc) throws XmlPullParserException, IOException {
				BAResponseGLU.this.parseXml(is, enc);				
			}
		});
	}

	private void parseXml(InputStream is, String enc) throws XmlPullParserException, IOException{
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();//取得XmlPullParserFactory
		XmlPullParser xpp = factory.newPullParser();//然取得XmlPullParser
		xpp.setInput(is ,enc); //default xml encoding UTF-8
		
		int Event = xpp.getEventType();
		String TagName = "";		
		
		while(Event != XmlPullParser.END_DOCUMENT){
			
			switch(Event){
				case XmlPullParser.START_DOCUMENT:
					// Replaces the list from transResponse, so only entries from this document
					// remain.
					relationList = new ArrayList<BARelation>();
					break;
				case XmlPullParser.START_TAG:
					TagName = xpp.getName();					
					if("u".equalsIgnoreCase(TagName)){
						BARelation relation = new BARelation();
						relation.setParentID(groupID);
						relation.setType(BARelation.TYPE_GROUP);
						relation.setChildID(xpp.getAttributeValue(null,"s1"));
						relation.setSsid(xpp.getAttributeValue(null,"s2"));
						relation.setExtData1(xpp.getAttributeValue(null,"s3"));
						relation.setExtData(xpp.getAttributeValue(null,"n4"));
						// Integer.valueOf throws NumberFormatException when n5 is missing or not
						// numeric; the exception leaves parseXml and ends parsing.
						relation.setIndex(Integer.valueOf(xpp.getAttributeValue(null,"n5")));
						relationList.add(relation);
					}
					break;
				case XmlPullParser.END_TAG:
					break;
			}
			
			Event = xpp.next();
			
		}
		factory  = null;   
		xpp = null;
	}

	public List<BARelation> getRelationList() {
		return relationList;
	}

	public String getGroupID() {
		return groupID;
	}
	
}
