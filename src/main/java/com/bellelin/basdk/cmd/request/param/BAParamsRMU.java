/*
 * Declares no members of its own, so it behaves exactly like BAParamsAUR under another type.
 */
package com.bellelin.basdk.cmd.request.param;

public class BAParamsRMU extends BAParamsAUR {

}
