package com.syvavel.bridge196jh.deep.base;

/**
 * The deep channel's package name (set by DKPSDK.auth) and server addresses.
 */
public class DKPContants {

    public static String PACKAGE_NAME;

    private static final String DEEP_BASE_URL = "https://api.sdk-gateway.example/";

    public static final String DEEP_LOGIN_URL = DEEP_BASE_URL + "Api/deepLogin";
    public static final String DEEP_CREATE_ORDER_URL = DEEP_BASE_URL + "Api/deepCreateOrder";
    public static final String DEEP_SUBMITROLE_URL = DEEP_BASE_URL + "Api/deepSubmitRole";
}
