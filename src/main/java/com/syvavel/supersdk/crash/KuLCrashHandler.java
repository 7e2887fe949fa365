/*
 * Installs itself as the process-wide default uncaught-exception handler and keeps the previous
 * one. On a crash it gathers app version and Build fields into infoMap and writes them with the
 * stack traces to a timestamped file on external storage. It then resets AuthCallbackHolder and
 * ends the process. init must run once with a Context before any crash, since uncaughtException
 * and collectDeviceInfo use mContext.
 */
package com.syvavel.supersdk.crash;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import com.syvavel.supersdk.constants.KuLSuperConstants;
import com.syvavel.supersdk.core.AuthCallbackHolder;
import com.syvavel.bridge196jh.deep.util.TelephoneUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class KuLCrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created on first getInstance call; the private constructor keeps other code from making
     * more.
     */
    private static KuLCrashHandler instance = null;

    /**
     * The handler that was installed before init; it is called only for a null Throwable.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context mContext = null;

    /**
     * Filled by collectDeviceInfo and read by saveCrashInfo. Entries persist across calls, and a
     * repeated key overwrites its earlier value.
     */
    private Map<String, String> infoMap = new HashMap<String, String>();
    /**
     * Produces file names such as crash_yyyy-MM-dd_HH-mm-ss.log.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd_HH-mm-ss");

    private KuLCrashHandler() {
    }

    public static KuLCrashHandler getInstance() {
        if (instance == null) {
            instance = new KuLCrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context;
        // 获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 将当前实例设为系统默认的异常处理器
        Thread.setDefaultUncaughtExceptionHandler(this);

    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null Throwable, so the previous handler runs
        // only in that case and only if one exists. Every non-null crash, and a null one with no
        // previous handler, takes the kill path.
        if (!handleException(ex) && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            AuthCallbackHolder.getInstance().reset();
            // Kills background processes of its own package, then this process, then calls
            // System.exit(1), so the app does not carry on after the crash is written.
            ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            am.killBackgroundProcesses(mContext.getPackageName());
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // Starts a thread that prepares a Looper and loops on it; that loop keeps running until
        // its Looper is quit.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Looper.loop();
            }

        }.start();
        // Device info is collected before saving so the file begins with the infoMap entries.
        collectDeviceInfo(mContext);
        // 获取当前stack的信息
        ex.printStackTrace();
        saveCrashInfo(ex);
        return true;
    }

    /**
     * 保存错误信息到SD卡中
     *
     * @param ex 异常对象
     * @return 文件名称
     */
    private String saveCrashInfo(Throwable ex) {
        String fileName = null;
        try {
            StringBuffer sb = new StringBuffer();
            // HashMap iteration has no fixed order, so these key lines can appear in any order.
            for (Map.Entry<String, String> entry : infoMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                sb.append(key + " = " + value + "\n");
            }

            Throwable cause = ex.getCause();
            StringWriter causeSw = new StringWriter();
            PrintWriter causePw = new PrintWriter(causeSw);

            // Walks the cause chain and prints each cause's trace in turn; for A caused by B
            // caused by C it prints B, then C.
            while (cause != null) {
                cause.printStackTrace(causePw);
                cause = cause.getCause();
            }
            causePw.close();
            String causeStr = causeSw.toString();

            // 获取message
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);

            ex.printStackTrace(printWriter);

            // The cause traces come first, then the main trace of ex.
            sb.append(causeStr + "\n" + writer.toString());

            writer.close();
            printWriter.close();

            // fileName is set before the storage check, so it is returned even when nothing is
            // written; it is null only if an exception was caught.
            fileName = "crash_" + dateFormat.format(new Date()) + ".log";

            // Writing happens only when external storage is mounted, into the folder
            // YD_FOLDER_PATH/YD_CRASH_PATH/PACKAGE_NAME.
            if (TelephoneUtil.hasSDCard()) {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                        + KuLSuperConstants.YD_FOLDER_PATH + File.separator + KuLSuperConstants.YD_CRASH_PATH + File.separator
                        + KuLSuperConstants.PACKAGE_NAME;

                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                FileOutputStream fos = new FileOutputStream(path + File.separator
                        + fileName);
                fos.write(sb.toString().getBytes());
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DLSuperCrashHandler", "an error occured while writing log file...", e);
            fileName = null;
        }

        return fileName;
    }

    private void collectDeviceInfo(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName + "";
                String versionCode = pi.versionCode + "";
                String sdkInt = Build.VERSION.SDK_INT + "";
                infoMap.put("versionName：", versionName);
                infoMap.put("versionCode：", versionCode);
                infoMap.put("VERSION.SDK_INT：", sdkInt);
            }
            // Reads every declared field of Build by reflection. field.get(null) works for static
            // fields, and any field whose read or toString throws is skipped by the inner catch.
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                String name = field.getName();
                try {
                    String value = field.get(null).toString();
                    infoMap.put(name, value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("DLSuperCrashHandler", "an error occured when collect package info", e);
            e.printStackTrace();
        }
    }

}
