/*
 * Holds the SDK's own version string as a compile-time constant.
 */
package com.syvavel.supersdk.constants;

public class KuLVersionConstants {

    /**
     * SDK版本号
     */
    public static final String SDK_VERSION = "1.0";

}
