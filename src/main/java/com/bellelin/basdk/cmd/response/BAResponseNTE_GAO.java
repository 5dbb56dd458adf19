/*
 * Turns a notification response whose IsChange prop is "1" into database work, without applying
 * any of it. transResponse resets the four lists, reads the flag and sync ID, queues the full-sync
 * deletes, then hands the XML content to parseXml. parseXml tracks the section tag last seen and
 * sends each o element, u element and the relation closed at each u end tag to one of three
 * createProviderOperation overloads. Each overload either queues a ContentProviderOperation in ops
 * or collects a ContentValues row in one of the three lists. The getters expose what transResponse
 * built.
 */
package com.bellelin.basdk.cmd.response;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.text.TextUtils;

import com.bellelin.basdk.client.BAIMClient;
import com.bellelin.basdk.data.BAOrganize;
import com.bellelin.basdk.data.BARelation;
import com.bellelin.basdk.data.BAUser;
import com.bellelin.basdk.databases.BAProvider;
import com.bellelin.basdk.utilites.BACmdUtil;
import com.bellelin.basdk.utilites.BAStack;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class BAResponseNTE_GAO extends BAResponseBaseNte
{
	public static final String TAG = "BAResponseNTE_GAO";
	/**
	 * Section codes set by the ui, ao, ro, uo and do start tags; before any section tag the code
	 * is 0, which no overload acts on.
	 */
	final int TYPE_UI = 1;
	final int TYPE_AO = 2;
	final int TYPE_RO = 3;
	final int TYPE_UO = 4;
	final int TYPE_DO = 5;
	private String flag;
	private String syncID;
	private static final String IsChange = "IsChange";
	/**
	 * Kept in parse order; the full-sync deletes, when queued, sit at its head ahead of every
	 * per-element operation.
	 */
	private ArrayList<ContentProviderOperation> ops;
	private ArrayList<ContentValues> orgValues;
	private ArrayList<ContentValues> userValues;
	private ArrayList<ContentValues> relationValues;

	public BAResponseNTE_GAO(BAResponse res)
	{
		super(res);
	}

	public ArrayList<ContentProviderOperation> getOps()
	{
		return ops;
	}
	
	public ArrayList<ContentValues> getOrgList(){
		return orgValues;
	}
	
	public ArrayList<ContentValues> getUserList(){
		return userValues;
	}
	
	public ArrayList<ContentValues> getRelationList(){
		return relationValues;
	}
	
	/**
	 * Copies the list into an array of the same size; the list is null until transResponse has
	 * run.
	 */
	public ContentValues[] getOrgValues(){
		int size = orgValues.size();
		ContentValues[] values = new ContentValues[size];
		for(int i = 0; i < size; i++){
			values[i] = orgValues.get(i);
		}
		return values;
	}
	
	public ContentValues[] getUserValues(){
		int size = userValues.size();
		ContentValues[] values = new ContentValues[size];
		for(int i = 0; i < size; i++){
			values[i] = userValues.get(i);
		}
		return values;
	}	

	public ContentValues[] getRelationValues(){
		int size = relationValues.size();
		ContentValues[] values = new ContentValues[size];
		for(int i = 0; i < size; i++){
			values[i] = relationValues.get(i);
		}
		return values;
	}

	public String getSyncID()
	{
		return syncID;
	}

	@Override
	protected void transResponse(BAResponse res)
	{
		super.transResponse(res);
		// New lists on every call, so a response that returns early below still exposes empty,
		// non-null lists.
		ops = new ArrayList<ContentProviderOperation>();
		orgValues = new ArrayList<ContentValues>();
		userValues = new ArrayList<ContentValues>();
		relationValues = new ArrayList<ContentValues>();
		flag = res.getParam(0);
		syncID = res.getParam(1);
		boolean isChange = res.getProp(IsChange).equals("1");
		if (!isChange)
			return;
		
		// a full sync replaces all organizations and their user relations
		if(flag.equals("1")){
			// Queued before parsing so these deletes precede every operation the XML adds; the
			// relation delete is limited to TYPE_ORG rows, so relations of other types stay.
			ops.add(ContentProviderOperation.newDelete(BAProvider.Organize.CONTENT_URI).build());
			ops.add(ContentProviderOperation.newDelete(BAProvider.Relation.CONTENT_URI).withSelection("TYPE=?", new String[]{BARelation.TYPE_ORG}).build());
		}
		
		BACmdUtil.parseCmdContent(res, new BACmdUtil.XmlContent()
		{
			
			@Override
			public void parseXml(InputStream is, String encode) throws XmlPullParserException, IOException
			{
				BAResponseNTE_GAO.this.parseXml(is, encode);
			}
		});
	}

	private void parseXml(InputStream is, String encode) throws XmlPullParserException, IOException
	{
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(is, encode);
		int eventType = parser.getEventType();
		// Current section code, kept across elements until the next section tag replaces it.
		int type = 0;
		// Open o elements; the top is the nearest enclosing organization, used as parent for
		// nested o elements and for the relation built at each u end tag.
		BAStack<BAOrganize> stack = new BAStack<BAOrganize>();
		BAUser user = null;
		while (eventType != XmlPullParser.END_DOCUMENT)
		{
			switch (eventType)
			{
			case XmlPullParser.START_TAG:
				String name = parser.getName();
				// section tags select the operation applied to the entries that follow
				if (name.equalsIgnoreCase("ui"))
					type = TYPE_UI;
				else if (name.equalsIgnoreCase("ao"))
					type = TYPE_AO;
				else if (name.equalsIgnoreCase("ro"))
					type = TYPE_RO;
				else if (name.equalsIgnoreCase("uo"))
					type = TYPE_UO;
				else if (name.equalsIgnoreCase("do"))
					type = TYPE_DO;
				else if (name.equalsIgnoreCase("o"))
				{
					BAOrganize parent = stack.peek();
					BAOrganize org = new BAOrganize();
					// Parent defaults to the enclosing o element's ID, or "" at top level, but a
					// non-empty s1 attribute overrides it.
					String pId = "";
					if (parent != null)
						pId = parent.getID();
					String s1 = parser.getAttributeValue(null, "s1");
					if (!TextUtils.isEmpty(s1))
					{
						pId = s1;
					}
					org.setParentID(pId);
					org.setSsid(BAIMClient.getInstance().getLoginInfo().getSSID());
					org.setID(parser.getAttributeValue(null, "s2"));
					org.setName(parser.getAttributeValue(null, "s3"));
					String index = parser.getAttributeValue(null, "s4");
					// A missing s4 leaves the index unset; "12" gives 12, while "", "-3" or "1a"
					// give Integer.MAX_VALUE, the length test being needed because
					// TextUtils.isDigitsOnly returns true for an empty string.
					if(index != null){
						if(TextUtils.isDigitsOnly(index) && index.length() != 0)
							org.setIndex(Integer.valueOf(index));
						else
							org.setIndex(Integer.MAX_VALUE);
					}
					// Pushed whatever the section code, so nesting stays right; the matching pop
					// happens at the o end tag.
					stack.push(org);
					createProviderOperation(org, type);
				}
				else if (name.equalsIgnoreCase("u")){
					user = new BAUser();
					user.setID(parser.getAttributeValue(null, "s1"));
					String index = ""; 
					// Attribute layout depends on the section: under ui, s2 is the index and no
					// name is read; elsewhere s2 is the name and s3 the index.
					if(type != TYPE_UI){
						user.setName(parser.getAttributeValue(null, "s2"));
						index = parser.getAttributeValue(null, "s3");
					}
					else
						index = parser.getAttributeValue(null, "s2");
						
					if(index != null){
						if(TextUtils.isDigitsOnly(index) && index.length() != 0)
							user.setIndex(Integer.valueOf(index));
						else
							user.setIndex(Integer.MAX_VALUE);
					}
					createProviderOperation(user, type);
				}
				break;
			case XmlPullParser.END_TAG:
				String end = parser.getName();
				if (end.equalsIgnoreCase("o"))
					stack.pop();
				else if(end.equalsIgnoreCase("u")){
					// The relation is built at the end tag from the u element just closed and the
					// innermost open o; a u outside any o yields no relation.
					BAOrganize parent = stack.peek();
					if(parent != null){
						BARelation relation = new BARelation();
						relation.setParentID(parent.getID());
						relation.setSsid(BAIMClient.getInstance().getLoginInfo().getSSID());
						relation.setType(BARelation.TYPE_ORG);
						if(user != null){
							relation.setChildID(user.getID());
							relation.setIndex(user.getIndex());
						}
						createProviderOperation(relation, type);
					}
				}
				break;
			default:
				break;
			}
			eventType = parser.next();
		}
		stack.clear();
	}

	/**
	 * Maps an o element by section: ao collects _id, PARENTID, NAME and ITEMINDEX in orgValues
	 * with no operation, uo queues an update of those columns matched on _id, do queues a delete
	 * of the row plus all TYPE_ORG relations whose PARENTID is that ID; any other code does
	 * nothing.
	 */
	private void createProviderOperation(BAOrganize org, int type){
		switch (type)
		{
		case TYPE_UI:
			break;
		case TYPE_AO:
			ContentValues values = new ContentValues();
			values.put("_id", org.getID());
			values.put("PARENTID", org.getParentID());
			values.put("NAME", org.getName());
			values.put("ITEMINDEX", org.getIndex());
			orgValues.add(values);
			break;
		case TYPE_UO:
			ContentValues vals = new ContentValues();
			vals.put("_id", org.getID());
			vals.put("PARENTID", org.getParentID());
			vals.put("NAME", org.getName());
			vals.put("ITEMINDEX", org.getIndex());
			ops.add(ContentProviderOperation.newUpdate(BAProvider.Organize.CONTENT_URI).withValues(vals).
					withSelection("_id=?", new String[]{org.getID()}).build());
			break;
		case TYPE_DO:
			ops.add(ContentProviderOperation.newDelete(BAProvider.Organize.CONTENT_URI).
					withSelection("_id=?", new String[]{org.getID()}).build());
			ops.add(ContentProviderOperation.newDelete(BAProvider.Relation.CONTENT_URI).withSelection("TYPE=? and PARENTID=?", new String[]{BARelation.TYPE_ORG,org.getID()}).build());
			break;
		}
	}
	
	/**
	 * Maps a u element: ao collects its _id and NAME in userValues, ro queues a delete of the user
	 * row with that _id; any other code does nothing.
	 */
	private void createProviderOperation(BAUser u, int type){
		switch(type){
		case TYPE_UI: 
			break;
		case TYPE_AO:
			ContentValues values = new ContentValues();
			values.put("_id", u.getID());
			values.put("NAME", u.getName());
			userValues.add(values);
			break;
		case TYPE_UO:
			break;
		case TYPE_RO:
			String s= "_id=?";
			String[] a = new String[]{u.getID()};
			ops.add(ContentProviderOperation.newDelete(BAProvider.User.CONTENT_URI)
					.withSelection(s, a).build());
			break;			
		}
	}
	
	/**
	 * Maps the relation built at a u end tag; all three cases match rows by PARENTID, TYPE and
	 * USERID.
	 */
	private void createProviderOperation(BARelation relation, int type){
		
		switch(type){
		case TYPE_UI:
			ContentValues vals = new ContentValues();
			// Under ui only ITEMINDEX of a matching relation row changes; nothing is inserted.
			vals.put("ITEMINDEX", relation.getIndex());	
			String se = "PARENTID=? and TYPE=? and USERID=?";
			String[] ar = new String[]{relation.getParentID(),relation.getType(),relation.getChildID()};
			ops.add(ContentProviderOperation.newUpdate(BAProvider.Relation.CONTENT_URI).withSelection(se, ar).withValues(vals).build());
			break;
		case TYPE_AO:
			ContentValues values = new ContentValues();
			values.put("PARENTID", relation.getParentID());
			values.put("SAASID", relation.getSsid());
			values.put("TYPE", relation.getType());
			values.put("USERID", relation.getChildID());
			values.put("ITEMINDEX", relation.getIndex());
			values.put("ExtData", relation.getExtData());
			String s="PARENTID=? and TYPE=? and USERID=?";
			String[] args = new String[]{relation.getParentID(),relation.getType(),relation.getChildID()};
			// The delete goes to ops while the new row goes to relationValues; if relationValues
			// were inserted before ops were applied, this delete would remove the new row as well.
			ops.add(ContentProviderOperation.newDelete(BAProvider.Relation.CONTENT_URI).withSelection(s, args).
					build());
			relationValues.add(values);
			break;
		case TYPE_RO:
			String sel = "PARENTID=? and TYPE=? and USERID=?";
			String[] a = new String[]{relation.getParentID(),relation.getType(),relation.getChildID()};
			ops.add(ContentProviderOperation.newDelete(BAProvider.Relation.CONTENT_URI).withSelection(sel, a).build());
			break;
		}
	}

	public String getFlag()
	{
		return flag;
	}
}
