/*
 * All parsing is inherited from BAResponseAUR; this class adds nothing.
 */
package com.bellelin.basdk.cmd.response;

/**
 * 删除群组或通讯录中用户的协议包
 */

public class BAResponseRMU extends BAResponseAUR {

	public BAResponseRMU(BAResponse res) {
		super(res);
	}

}
