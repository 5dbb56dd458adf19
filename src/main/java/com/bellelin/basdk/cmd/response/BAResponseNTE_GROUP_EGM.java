/*
 * Builds a partial BAGroup, with ID and name from params 1 and 2 plus the Desc, Pic, Note and Flag
 * props, and keeps the Status prop as a separate int rather than on the group.
 */
package com.bellelin.basdk.cmd.response;

import com.bellelin.basdk.data.BAGroup;

public class BAResponseNTE_GROUP_EGM extends BAResponseBaseNte
{

	public static final String desc = "Desc";
	public static final String Pic = "Pic";
	public static final String Note = "Note";
	public static final String Flag = "Flag";
	public static final String UserCount = "usercount";
	public static final String Status = "Status";
	private BAGroup group;
	private int status;

	public BAResponseNTE_GROUP_EGM(BAResponse res)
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
		group.setDesc(res.getProp(desc));
		group.setPic(res.getProp(Pic));
		group.setNote(res.getProp(Note));
		group.setFlag(res.getPropToInt(Flag));
		this.status = res.getPropToInt(Status);
	}

	public BAGroup getGroup()
	{
		return group;
	}

	public int getStatus()
	{
		return status;
	}
}
