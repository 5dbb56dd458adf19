package com.bellelin.basdk.data;

/**
 * Base of the commands and the messages: remembers when the object was made.
 */
public class BACheckData {

	public static final String TAG = "BACheckData";

	/**
	 * Creation time in milliseconds.
	 */
	protected long time;

	public BACheckData() {
		// Wall-clock time, so it moves if the device clock is changed.
		time = System.currentTimeMillis();
	}

	public long getTime() {
		return time;
	}
}
