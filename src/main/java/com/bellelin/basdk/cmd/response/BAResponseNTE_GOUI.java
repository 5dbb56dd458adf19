/*
 * Reads a response into a list of BAUser objects: params 0 to 2 give org type, flag and sync ID,
 * and when the IsChange prop is "1" the XML content is pulled through parseXml. Each u start tag
 * creates a user from its s-numbered attributes, an s6 child element supplies that user's note,
 * and the u end tag appends the user to userList.
 */
package com.bellelin.basdk.cmd.response;

import android.text.TextUtils;

import com.bellelin.basdk.data.BAUser;
import com.bellelin.basdk.utilites.BACmdUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class BAResponseNTE_GOUI extends BAResponseBaseNte
{
	public static final String TAG = "BAResponseNTE_GOUI";
	private String flag;
	private String syncId;
	private String orgType;
	private List<BAUser> userList;

	public BAResponseNTE_GOUI(BAResponse res)
	{
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res)
	{
		super.transResponse(res);
		// A new list on every call, so a response whose IsChange is not "1" exposes an empty list.
		userList = new ArrayList<BAUser>();
		orgType = res.getParam(0);
		flag = res.getParam(1);
		syncId = res.getParam(2);
		// A missing IsChange prop reads as "", so the user list stays empty.
		boolean isChange = res.getProp("IsChange").equals("1");
		if (!isChange)
			return;
		BACmdUtil.parseCmdContent(res, new BACmdUtil.XmlContent()
		{
			@Override
			public void parseXml(InputStream is, String encode) throws XmlPullParserException, IOException
			{
				BAResponseNTE_GOUI.this.parseXml(is, encode);
			}
		});
	}

	private void parseXml(InputStream is, String encode) throws XmlPullParserException, IOException
	{
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(is, encode);
		int eventType = parser.getEventType();
		// The user whose u element is open; the s6 branch and the u end tag both act on it.
		BAUser user = null;
		while (eventType != XmlPullParser.END_DOCUMENT)
		{
			switch (eventType)
			{
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				String name = parser.getName();
				if (name == null)
					break;
				if (name.equalsIgnoreCase("u"))
				{
					user = new BAUser();
					user.setID(parser.getAttributeValue(null, "s1"));
					user.setName(parser.getAttributeValue(null, "s2"));
					user.setLogin(parser.getAttributeValue(null, "s3"));
					user.setPic(parser.getAttributeValue(null, "s5"));
					user.setOPhone(parser.getAttributeValue(null, "s7"));
					user.setMobile(parser.getAttributeValue(null, "s8"));
					user.setShortNum(parser.getAttributeValue(null, "s9"));
					user.setEmail(parser.getAttributeValue(null, "s10"));
					user.setJob(parser.getAttributeValue(null, "s11"));
					user.setRoomNum(parser.getAttributeValue(null, "s12"));
					user.setNameSP(parser.getAttributeValue(null, "s13"));
					user.setNameAllSP(parser.getAttributeValue(null, "s14"));
					user.setSex(parser.getAttributeValue(null, "s15"));
					String birthday = parser.getAttributeValue(null, "s16");
					if (!TextUtils.isEmpty(birthday))
					{
						user.setBirthday(Long.valueOf(birthday));
					}
					// An absent or empty s17 gives status 0; otherwise the attribute is parsed as
					// an integer.
					if (!TextUtils.isEmpty(parser.getAttributeValue(null, "s17")))
						user.setUserStatus(Integer.valueOf(parser.getAttributeValue(null, "s17")));
					else
						user.setUserStatus(0);
					user.setDepartment(parser.getAttributeValue(null, "s19"));
					// Level from s20: a single value is parsed directly, a ";"-separated list is
					// reduced by the loop below, and a parse failure in either case sets 0, as
					// does an absent or empty attribute.
					if (!TextUtils.isEmpty(parser.getAttributeValue(null, "s20")))
					{
						String level = parser.getAttributeValue(null, "s20");
						String[] levels = level.split(";");
						try
						{
							int length = levels.length;
							if (length == 1)
								user.setLevel(Integer.valueOf(level));
							else
							{
								// use the smallest non-zero level
								int minLevel = Integer.valueOf(levels[0]);
								// For "0;3;2": the minimum starts at 0, takes 3 at the first
								// non-zero entry, then drops to 2; "0;0" stays 0.
								for (int i = 0; i < length; i++)
								{
									Integer l = Integer.valueOf(levels[i]);
									if (minLevel == 0)
										minLevel = l;
									else
									{
										if (l != 0)
										{
											if (minLevel > l)
												minLevel = l;
										}
									}
								}
								user.setLevel(minLevel);
							}
						} catch (Exception e)
						{
							user.setLevel(0);
						}
					} else
					{
						user.setLevel(0);
					}
				} else if (name.equalsIgnoreCase("s6"))
				{
					// nextText reads the element's text and leaves the parser on its end tag, so
					// the loop moves past that tag without handling it; an s6 before any u is
					// dropped.
					if (user != null)
						user.setNote(parser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				String tag = parser.getName();
				if (tag == null)
					break;
				if (tag.equalsIgnoreCase("u"))
					userList.add(user);
				break;
			}
			eventType = parser.next();
		}
		factory = null;
		parser = null;
	}

	public List<BAUser> getUserList()
	{
		return userList;
	}

	public String getOrgType()
	{
		return orgType;
	}

	public String getFlag()
	{
		return flag;
	}

	public String getSyncId()
	{
		return syncId;
	}
}
