/*
 * Adds nothing to its parent; all parsing comes from the inherited code.
 */
package com.bellelin.basdk.cmd.response;

/**
 * 群组中转让群主的协议包
 */
public class BAResponseNTE_GROUP_NUA extends BAResponseNTE_GROUP_EGC {

	public BAResponseNTE_GROUP_NUA(BAResponse res) {
		super(res);
	}
}
