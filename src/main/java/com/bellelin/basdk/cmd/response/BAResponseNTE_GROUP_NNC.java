package com.bellelin.basdk.cmd.response;

import com.bellelin.basdk.data.BARelation;

/**
 * Builds a type-4 relation from group param 1 and child param 3, with the Notice prop as extra
 * data.
 */
public class BAResponseNTE_GROUP_NNC extends BAResponseBaseNte
{

	private static final String Notice = "Notice";
	
	private BARelation relation;
	public BAResponseNTE_GROUP_NNC(BAResponse res)
	{
		super(res);
	}
	
	@Override
	protected void transResponse(BAResponse res)
	{
		super.transResponse(res);
		relation = new BARelation();
		relation.setType(BARelation.TYPE_GROUP_NOTICE);
		relation.setParentID(res.getParam(1));
		relation.setChildID(res.getParam(3));
		relation.setExtData(res.getProp(Notice));
	}

	public BARelation getRelation()
	{
		return relation;
	}
}
