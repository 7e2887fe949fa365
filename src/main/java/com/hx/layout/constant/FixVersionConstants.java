/*
 * Holds the SDK version string, the same value VersionConstants declares.
 */
package com.hx.layout.constant;

public class FixVersionConstants {
	 public static final String SDK_VERSION = "1.5";

}
