/*
 * Holds the shared constants of a payment plug-in setup: integer interface result codes,
 * two-character payment status strings, package names, action strings, plug-in APK file names and
 * version strings for four variants, screen orientation values and the keys under which results
 * are passed back. All members are public static final, so callers read them directly and the
 * class holds no state.
 */
package com.raldanor.safetypay;

public class PudSafePayConstans {
	/**
	 * Interface results are small integers: 1 for success, while 2 and 3 are separate failure
	 * codes that each carry their own suffix.
	 */
	public static final int VALUE_INTERFACE_SUCCESS =1;
	public static final int VALUE_INTERFACE_FAIL_XY =2;
	public static final int VALUE_INTERFACE_FAIL_WX =3;
	/**
	 * Payment status is a two-character string from "00" to "03", so it is compared as text and
	 * not as a number.
	 */
	public static final String VALUE_PAY_SUCCESS = "00";
	public static final String VALUE_PAY_FAIL = "01";
	public static final String VALUE_PAY_CANCEL = "02";
	public static final String VALUE_PAY_UNKNOW = "03";
	/**
	 * Each variant has one entry in each group below (package name, action, file name, plug-in
	 * version), and the entries line up by their suffix.
	 */
	public static final String PACKAGENAME_JUHE = "com.raldanor.jhpay";
	public static final String PACKAGENAME_HX = "com.hx.jhpay";
	public static final String PACKAGENAME_XZ = "com.xz.jhpay";
	public static final String PACKAGENAME_LBWAN = "com.lbwan.jhpay";
	public static final String PAY_ACTION = "com.raldanor.wechat.pay.recive";
	public static final String PAY_ACTION_HX = "com.hx.wechat.pay.recive";
	public static final String PAY_ACTION_XZ = "com.xz.wechat.pay.recive";
	public static final String PAY_ACTION_LBWAN = "com.lbwan.wechat.pay.recive";
	
	//支付类型
	public static final String VALUE_PAYTYPE_JH_IPAYNOW="10001";
	/**
	 * Payment type codes are five-digit strings, kept as text like the status codes.
	 */
	public static final String VALUE_PAYTYPE_JH_WECHAT="10002";
	public static final String VALUE_PAYTYPE_JH_WFT="10003";
	public static final String VALUE_PAYTYPE_LBWAN_WECHAT="10101";
	public static final String VALUE_PAYTYPE_XZ_WECHAT="10011";
	public static final String VALUE_PAYTYPE_HX_WECHAT="10201";
	
	/**
	 * Each variant's plug-in APK file name is paired with a version string two lines further down
	 * this group.
	 */
	public static final String FILE_NAME = "PUDSafePayPlug.apk";
	public static final String FILE_NAME_HX = "HXSafePayPlug.apk";
	public static final String FILE_NAME_LBWAN = "LBWanSafePayPlug.apk";
	public static final String FILE_NAME_XZ = "XZSafePayPlug.apk";
	public static final String PAY_PLUG_VERSION_JUHE="1.0.3";
	public static final String PAY_PLUG_VERSION_HX="1.0.0";
	public static final String PAY_PLUG_VERSION_XZ="1.0.1";
	public static final String PAY_PLUG_VERSION_LBWAN="1.0.0";
	/**
	 * Orientation values are the strings "0" for landscape and "1" for portrait, built with
	 * String.valueOf.
	 */
	public static final String SCREEN_TYPE_LANDSCAPE=String.valueOf(0);
	public static final String SCREEN_TYPE_PORTRAIT=String.valueOf(1);
	
	//数据传回标识
	public static final String KEY_CODE="return_code";
	/**
	 * Every key here shares the "return_" prefix and names one field of a returned result.
	 */
	public static final String KEY_ORDER_ID="return_orderid";
	public static final String KEY_ERR_MSG="return_errmsg";
	public static final String KEY_PACKAGE_NAME="return_packagename";
	public static final String KEY_ERR_CODE="return_errcode";
}
