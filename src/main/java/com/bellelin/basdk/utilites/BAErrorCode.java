/*
 * Holds a single log tag constant and no error codes.
 */
package com.bellelin.basdk.utilites;

public class BAErrorCode {

	public static final String TAG = "BAErrorCode";

}
