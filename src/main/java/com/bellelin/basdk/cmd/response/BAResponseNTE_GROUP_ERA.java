/*
 * Parses exactly like BAResponseNTE_GROUP_EUA; no behavior is added.
 */
package com.bellelin.basdk.cmd.response;

public class BAResponseNTE_GROUP_ERA extends BAResponseNTE_GROUP_EUA
{

	public BAResponseNTE_GROUP_ERA(BAResponse res)
	{
		super(res);
	}

}
