package com.hx.layout.base;

import android.app.Activity;
import android.content.Context;

import com.rennotia.fixpatch.AntilazyLoad;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Default uncaught exception handler that posts a blocking task to the UI thread of the given activity.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Context mContext;

    private Map<String, String> infos = new HashMap<String, String>();

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

    /**
     * getInstance has no locking, so call it from one thread at a time or two instances can be
     * created.
     */
    private static CrashHandler instance = null;

    private CrashHandler() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * @return the instance
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Handler that was installed before {@link #init(Context)}.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    /* Puts the previously installed handler back. */
    public void restoreDefaultHandler() {
        if (defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
    }

    /**
     * Remembers the current default handler and installs this one.
     *
     * @param context
     */
    public void init(Context context) {
        mContext = context;
        // Calling init twice stores this handler as the default, and restoreDefaultHandler would
        // then reinstall this one.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable ex) {
        // The exception is never passed to defaultHandler or logged; with a non-Activity context
        // nothing happens at all.
        if (mContext instanceof Activity) {
            ((Activity) mContext).runOnUiThread(new CrashDelayRunnable(this));
        }
    }

}
