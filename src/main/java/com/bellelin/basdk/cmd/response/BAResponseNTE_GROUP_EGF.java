/*
 * Keeps only the group ID, taken from param 1; BAResponseNTE_GROUP_NRA reuses this unchanged.
 */
package com.bellelin.basdk.cmd.response;

public class BAResponseNTE_GROUP_EGF extends BAResponseBaseNte
{

	private String groupID;

	public BAResponseNTE_GROUP_EGF(BAResponse res)
	{
		super(res);
	}

	public String getGroupID()
	{
		return groupID;
	}

	@Override
	protected void transResponse(BAResponse res)
	{
		super.transResponse(res);
		this.groupID = res.getParam(1);
	}

}
