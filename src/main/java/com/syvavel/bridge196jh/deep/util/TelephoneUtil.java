package com.syvavel.bridge196jh.deep.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class TelephoneUtil {

	/**
	 * 获取设备的IMEI
	 */
	public static String getIMEI(Context ctx){
		TelephonyManager mTm =  (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = "";
		// When the device ID is null or empty, the Wi-Fi MAC address is returned instead.
		if(!TextUtils.isEmpty(mTm.getDeviceId())){
			imei = mTm.getDeviceId();
		}else{
			WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
		    WifiInfo info = wifi.getConnectionInfo();
		    imei = info.getMacAddress();
		}
		return imei;
	}
	

	
    /**
     * Checks if the device is running Android 4.1 (API Level 16) or higher.
     * @return True if the device is running Android 4.1 (API Level 16) or higher, otherwise false.
     */
    public static boolean hasJellyBean() {
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
    		return true;
    	} else {
    		return false;
    	}
    }

    /**
     * Checks if the device is running Android 3.0 (API Level 11) or higher.
     * @return True if the device is running Android 3.0 (API Level 11) or higher, otherwise false.
     */
    public static boolean hasHoneycomb() {
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
    		return true;
    	} else {
    		return false;
    	}
    }
    
    /**
	 * 判断sdcard是否被挂载
	 */
	public static boolean hasSDCard() {
		String status = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts. A read-only mount or any other state returns false, and
		// FileUtil then writes to the download cache directory.
		if (Environment.MEDIA_MOUNTED.equals(status)) {
			return true;
		}
		return false;
	}
}
