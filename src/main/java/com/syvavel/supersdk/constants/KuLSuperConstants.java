/*
 * Holds static SDK settings and the gateway base URL. PID, PKEY, the app version and the channel
 * fields start unset and are assigned at runtime. The class also holds the fixed key strings those
 * settings pair with, screen defaults, request and config type codes, and folder names for
 * downloads, logs and crashes. During class loading, getJUHEApi picks the base URL from
 * CONFIG_JUHEAPI, and ENFORCE_URL, which the update check posts to, is built from that result, so
 * the two fields must keep their declaration order.
 */
package com.syvavel.supersdk.constants;

import com.syvavel.supersdk.model.params.ScreenType;

import java.io.File;

public class KuLSuperConstants {

    /**
     * Starts as the four-letter text "null", not a null reference, until it is assigned.
     */
    public static String PACKAGE_NAME = "null";
    //pid
    public static String PID;
    //pkey
    public static String PKEY;
    //接入应用版本号
    public static String APPVERSION;
    //深度渠道
    public static String DEEP_CHANNEL;
    //下一个渠道
    public static String NEXT_CHANNEL;
    public static String SOURCE_ID;
    public static String INTRODUCTION;
    public static String OTHER;

    /**
     * Fixed key strings, one per setting, such as "Pid" for PID; unlike the values above, these
     * never change.
     */
    public static final String PID_KEY = "Pid";
    public static final String PKEY_KEY = "PKey";
    public static final String DEBUG_KEY = "Debug";
    public static final String SWITCH_KEY = "Switch";
    public static final String APPVERSION_KEY = "AppVersion";
    public static final String DEEP_CHANNEL_KEY = "DeepChannel";
    public static final String SOURCE_ID_KEY = "SourceId";
    public static final String INTRODUCTION_KEY = "Introduction";
    public static final String OTHER_KEY = "Other";
    public static final String SCREEN_TYPE_KEY = "ScreenType";
    public static final String FULL_SCREEN_KEY = "FullScreen";

    /**
     * Defaults that hold until reassigned: landscape orientation and full screen.
     */
    public static int SCREEN_TYPE = ScreenType.SCREEN_LAND;
    public static boolean FULL_SCREEN = true;

    /**
     * Request category codes, numbered 1 through 6.
     */
    public static final int TYPE_AUTH = 1;
    public static final int TYPE_LOGIN = 2;
    public static final int TYPE_PAY = 3;
    public static final int TYPE_GET_INFO = 4;
    public static final int TYPE_APPLIFE = 5;
    public static final int TYPE_OTHER = 6;

    /**
     * Selector values that getJUHEApi compares with CONFIG_JUHEAPI: 1 picks the https base and 2
     * the http base.
     */
    public static final int CONFIG_TYPE_OUT = 1;
    public static final int CONFIG_TYPE_IN = 2;

    public static String YD_FOLDER_PATH = "KuLSuperSDK";
    public static String YD_APK_PATH = "DLApkTemp";
    /**
     * Joined with the platform separator, so on Android this is "KuLSuperSDK/DLApkTemp", a
     * relative path.
     */
    public static String YD_APKDOWNLOAD_DIR = YD_FOLDER_PATH + File.separator + YD_APK_PATH;
    public static String YD_LOG_PATH = "Log";
    public static String YD_CRASH_PATH = "Crash";

    public static final String BASE_URL_JUHE_IN = "http://api.sdk-gateway.example/";
    public static final String BASE_URL_JUHE_OUT = "https://api.sdk-gateway.example/";

    /**
     * 指定具体api 1表示外网 2表示内网
     */
    private static final int CONFIG_JUHEAPI = 1;

    /**
     * Any selector other than 2 ends on the https URL; since CONFIG_JUHEAPI is fixed at 1, this
     * returns BASE_URL_JUHE_OUT.
     */
    private static final String getJUHEApi() {
        String juheApi = "";

        switch (CONFIG_JUHEAPI) {
            case CONFIG_TYPE_OUT:
                juheApi = BASE_URL_JUHE_OUT;
                break;
            case CONFIG_TYPE_IN:
                juheApi = BASE_URL_JUHE_IN;
                break;


            default:
                juheApi = BASE_URL_JUHE_OUT;
                break;
        }
        return juheApi;
    }


    /**
     * Computed once when the class loads, by a method call rather than a constant, so it must stay
     * declared above ENFORCE_URL or that field would read null.
     */
    public static final String BASE_URL_JUHEAPI = getJUHEApi(); // 聚合接口地址
    /**
     * Full endpoint (base plus "Api/checkUpdata") that UpdateChecker posts the signed update check
     * to.
     */
    public static String ENFORCE_URL = BASE_URL_JUHEAPI + "Api/checkUpdata";

}
