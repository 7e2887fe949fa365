/*
 * Names the SDK's storage folders and joins rootDir, resourceDir and resourceApkName with the
 * platform separator into a relative path. That path is computed once at class load, so later
 * changes to these non-final fields do not update resourceApkPath.
 */
package com.hx.layout.constant;

import java.io.File;

public class PathConstants {

    public static String rootDir = "YLSuperSDK_HX";
    public static String crashDir = "Crash";
    public static String logDir = "Log";
    public static String publicDir = "Public";
    public static String databaseDir = "DataBase";
    public static String resourceDir = "Resource";
    public static String resourceApkName = "HXResApk.apk";
    public static String resourceApkPath = rootDir + File.separator + resourceDir + File.separator + resourceApkName;
}
