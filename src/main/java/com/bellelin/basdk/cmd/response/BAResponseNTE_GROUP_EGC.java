/*
 * Builds a BAGroup: params 1 to 6 give ID, name, create date, owner ID, ssid and owner name,
 * params 8 and 9 the user and member counts, and the Type, Desc, Pic, Note and Flag props the
 * rest; params 0 and 7 are not read. The group field is protected, visible to subclasses.
 */
package com.bellelin.basdk.cmd.response;

import com.bellelin.basdk.data.BAGroup;

public class BAResponseNTE_GROUP_EGC extends BAResponseBaseNte
{

	public static final String Type = "Type";
	public static final String Desc = "Desc";
	public static final String Pic = "Pic";
	public static final String Note = "Note";
	public static final String Flag = "Flag";
	protected BAGroup group;

	public BAResponseNTE_GROUP_EGC(BAResponse res)
	{
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res)
	{
		super.transResponse(res);
		group = new BAGroup();
		group.setID(res.getParam(1));
		group.setName(res.getParam(2));
		group.setCreateDate(res.getParam(3));
		group.setOwnerID(res.getParam(4));
		group.setSsid(res.getParam(5));
		group.setOwnerName(res.getParam(6));
		group.setUserCount(res.getParamToInt(8));
		group.setMemberCount(res.getParamToInt(9));
		group.setType(res.getPropToInt(Type));
		group.setDesc(res.getProp(Desc));
		group.setPic(res.getProp(Pic));
		group.setNote(res.getProp(Note));
		group.setFlag(res.getPropToInt(Flag));
	}

	public BAGroup getGroup()
	{
		return group;
	}
}
