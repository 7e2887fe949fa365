/*
 * Compile-time constant, so callers compiled against it copy the value in.
 */
package com.hx.layout.constant;

public class VersionConstants {
    /**
     * 当前SDK版本号
     */
    public static final String SDK_VERSION = "1.5";
}
