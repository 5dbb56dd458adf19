/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.bellelin.basdk.cmd.request.param;

public class BAParamsGetAppList {

}
