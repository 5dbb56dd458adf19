/*
 * Parses the current user's friend groupings and their members. transResponse keeps the first two
 * parameters as flag and syncID. It creates both lists, then passes the XML body via
 * BACmdUtil.parseCmdContent to parseXml. parseXml adds a default grouping first, then one grouping
 * per "g" element and one friend relation per "u" element.
 */
package com.bellelin.basdk.cmd.response;

import com.bellelin.basdk.data.BAFriendGrouping;
import com.bellelin.basdk.data.BARelation;
import com.bellelin.basdk.utilites.BACmdUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 返回当前用户的分组及其成员<br/>
 * 参数1：广播序列号｛0：返回所有数据 2：有分组GROUPS节点没有添加成功，用户所有分组刷新　1：最后一组数据｝<br/>
 * 参数2：用户同步ID<br/>
 * <br/>
 * &lt;GROUPS&gt;<br/>
 * 	&lt;g s1="分组ID" s2="分组名称" s3="分组创建时间"&gt;<br/>
 * 		&lt;u s1="腾讯号" s2="签名"（signature） s3="分组ID"/&gt;<br/>
 * 		&lt;u s1="腾讯号" s2="签名"（signature） s3="分组ID"/&gt;<br/>
 * 		&lt;!-- s1-腾讯号，s2-签名，s3-分组ID--&gt;<br/>
 * 	&lt;/g&gt;<br/>
 * 	&lt;-- 可多个--&gt;<br/>
 * 	&lt;g s1="分组ID" s2="分组名称" s3="分组创建时间"&gt;<br/>
 * 		&lt;u s1="腾讯号" s2="签名"（signature） s3="分组ID"/&gt;<br/>
 * 		&lt;u s1="腾讯号" s2="签名"（signature） s3="分组ID"/&gt;<br/>
 * 		&lt;!-- s1-腾讯号，s2-签名，s3-分组ID--&gt;<br/>
 * 	&lt;/g&gt;<br/>
 * &lt;/GROUPS&gt;
 * 
 *
 */
public class BAResponseGUL extends ABSResponse {
	
	/**
	 * Kept as the raw first parameter string; the code here does not act on its value.
	 */
	private String flag;
	private String syncID;
	private List<BAFriendGrouping> groupingList;
	private List<BARelation> relationList;
	

	public BAResponseGUL(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		if(!isCorrect()){
			return ; 
		}
		// Created before parsing because parseXml only adds to these lists and never creates them.
		groupingList = new ArrayList<BAFriendGrouping>();
		relationList = new ArrayList<BARelation>();
		flag = res.getParam(0);
		syncID = res.getParam(1);
		
		BACmdUtil.parseCmdContent(res, new BACmdUtil.XmlContent() {			
			@Override
			public void parseXml(InputStream is, String enc) throws XmlPullParserException, IOException {
				BAResponseGUL.this.parseXml(is, enc);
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
					// 添加一个默认分组
					BAFriendGrouping grouping = new BAFriendGrouping();
					// The default grouping has an empty ID and empty date, and it always sits at
					// index 0 whenever parsing starts.
					grouping.setID("");
					grouping.setName("default_grouping");
					grouping.setCreateDate("");
					groupingList.add(grouping);
					break;
				case XmlPullParser.START_TAG:
					TagName = xpp.getName();					
					// Case-insensitive, so "G" also counts as a grouping element.
					if(TagName.equalsIgnoreCase("g")){
						grouping = new BAFriendGrouping();
						grouping.setID(xpp.getAttributeValue(null,"s1"));
						grouping.setName(xpp.getAttributeValue(null,"s2"));
						grouping.setCreateDate(xpp.getAttributeValue(null,"s3"));
						groupingList.add(grouping);
					}else if(TagName.equalsIgnoreCase("u")){
						BARelation rel = new BARelation();
						rel.setChildID(xpp.getAttributeValue(null,"s1"));
						rel.setParentID(xpp.getAttributeValue(null,"s3"));
						rel.setType(BARelation.TYPE_FRIEND);
						relationList.add(rel);
					}
					break;
				case XmlPullParser.END_TAG:
					break;
			}
			
			Event = xpp.next();
			
		}
		
	}

	public String getFlag() {
		return flag;
	}

	public List<BAFriendGrouping> getGroupingList() {
		return groupingList;
	}

	public List<BARelation> getRelationList() {
		return relationList;
	}

	public String getSyncID() {
		return syncID;
	}
	
}
