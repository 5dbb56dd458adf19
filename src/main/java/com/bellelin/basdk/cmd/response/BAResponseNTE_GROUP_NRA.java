/*
 * Inherits BAResponseNTE_GROUP_EGF's parsing: only the group ID from param 1.
 */
package com.bellelin.basdk.cmd.response;

public class BAResponseNTE_GROUP_NRA extends BAResponseNTE_GROUP_EGF {

	public BAResponseNTE_GROUP_NRA(BAResponse res) {
		super(res);
	}

}
