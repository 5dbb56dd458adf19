/*
 * Holds no data; transResponse returns on an error reply and does nothing otherwise.
 */
package com.bellelin.basdk.cmd.response;

/**
 * 获取某一个联系人信息<br/>
 *
 */
@Deprecated
public class BAResponseGOUI extends ABSResponse {

	public static final String TAG = BAResponseGOUI.class.getSimpleName();
	public BAResponseGOUI(BAResponse res) {
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res) {
		// Nothing is read even when the reply is correct.
		if(!isCorrect()){
			return;
		}
		
	}

	
	
}
