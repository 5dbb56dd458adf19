/*
 * Base type for BTF elements; each subclass renders itself through toBTFXml.
 */
package com.bellelin.basdk.btf;

public abstract class IMBTFItem {

	public abstract String toBTFXml();
}
