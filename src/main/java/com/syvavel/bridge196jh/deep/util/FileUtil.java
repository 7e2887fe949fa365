/*
 * Appends one line per call to a per-day log file, in the form info||||||yyyy-MM-dd
 * HH:mm:ss||||||content. The file sits under KuLSuperSDK_deep116jh/Log/<package
 * name>/<yyyy-MM-dd>/Log.txt on external storage when it is mounted, and under the download cache
 * directory otherwise.
 */
package com.syvavel.bridge196jh.deep.util;

import android.os.Environment;

import com.syvavel.bridge196jh.deep.base.DKPContants;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtil {

	
	/**
	 * 将日志保存到本地
	 * @param info
	 * @param content
	 */
    public static void writeCharToLogFile(String info,String content) {
    	SimpleDateFormat dateFormat =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");   
    	SimpleDateFormat dateFormat2 =   new SimpleDateFormat("yyyy-MM-dd");  
    	// dates stamps the line and dates2 names the day folder, so each calendar day gets its own
    	// file.
    	String dates= dateFormat.format(new Date());
    	String dates2=dateFormat2.format(new Date());
        // Any exception while building the path or writing is caught and dropped, so a logging
        // failure never reaches the caller.
        try {
        	content = (info+"||||||"+dates+"||||||" + content) + "\n";
            String localPath  ;
            boolean existsSDcard = TelephoneUtil.hasSDCard();
            if (existsSDcard) {
            	localPath = Environment.getExternalStorageDirectory().getAbsolutePath()
						+ File.separator +
							"KuLSuperSDK_deep116jh"+ File.separator
							+ "Log" + File.separator
							+ DKPContants.PACKAGE_NAME + File.separator
							+dates2+ File.separator + "Log.txt";
			} else {
				localPath = Environment.getDownloadCacheDirectory()
						.getAbsolutePath() + File.separator + "KuLSuperSDK_deep116jh"
						+ File.separator + "Log" + File.separator
						+ DKPContants.PACKAGE_NAME + File.separator
						+dates2+ File.separator + "Log.txt";
			}
            File localFile = new File(localPath);
            if (!localFile.exists()) {
                // mkdirs creates any missing folders first, because createNewFile throws if the
                // parent directory does not exist.
                File localDir = new File(localFile.getParent());
                localDir.mkdirs();
                localFile.createNewFile();
            }

            // The true flag opens the file in append mode, keeping earlier lines.
            // Try-with-resources closes the stream even if the write fails.
            try (FileOutputStream localFileOutputStream = new FileOutputStream(
                    localFile, true)) {
                // getBytes uses the platform default charset.
                byte[] arrayOfByte = content.getBytes();
                localFileOutputStream.write(arrayOfByte);
            }
            return;
        } catch (Exception localException) {
        }
    }
    
    

}
