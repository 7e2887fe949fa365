/*
 * Routes log messages either to the console and Logcat or, when LOG_SWITCH is false as set here,
 * to FileUtil's daily log file, labeling each file line by level as outData, eData, iData, dData
 * or wData.
 */
package com.syvavel.bridge196jh.deep.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {

	/**
	 * As a final false constant, it sends out, e, i, d and w to the file and makes debugOut print
	 * nothing.
	 */
	public static final Boolean LOG_SWITCH = false;

	public final static String TAG = "DEEP116JH_SDK_LOG";

	public static void debugOut(String msg) {
		if (LOG_SWITCH)
			System.out.println(TAG + ":  " + msg);
	}

	/**
	 * msg must not be null here, since the file branch calls msg.toString().
	 */
	public static void out(Object msg) {
		if (LOG_SWITCH) {
			System.out.println(TAG + ":  " + msg);
		} else {
			FileUtil.writeCharToLogFile("outData",msg.toString());
		}
	}

	public static void e(String msg) {
		// TextUtils.isEmpty is also true for null, so a null message is logged as "".
		if (TextUtils.isEmpty(msg))
			msg = "";
		if (LOG_SWITCH){
			Log.e(TAG, msg);
		}else{
			FileUtil.writeCharToLogFile("eData",msg);
		}
	}

	public static void i(String msg) {
		if (TextUtils.isEmpty(msg))
			msg = "";
		if (LOG_SWITCH){
			Log.i(TAG, msg);
		}else{
			FileUtil.writeCharToLogFile("iData",msg);
		}
	}
	
	public static void d(String msg) {
		if (TextUtils.isEmpty(msg))
			msg = "";
		if (LOG_SWITCH){
			Log.d(TAG, msg);
		}else{
			FileUtil.writeCharToLogFile("dData",msg);
		}
	}
	
	/**
	 * tag only affects Logcat output; the file line is labeled dData either way.
	 */
	public static void d(String tag, String msg) {
		if (TextUtils.isEmpty(msg))
			msg = "";
		if (LOG_SWITCH){
			Log.d(tag, msg);
		}else{
			FileUtil.writeCharToLogFile("dData",msg);
		}
	}
	
	public static void w(String msg) {
		if (TextUtils.isEmpty(msg))
			msg = "";
		if (LOG_SWITCH){
			Log.w(TAG, msg);
		}else{
			FileUtil.writeCharToLogFile("wData",msg);
		}
	}
}
