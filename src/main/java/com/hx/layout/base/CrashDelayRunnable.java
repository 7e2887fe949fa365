package com.hx.layout.base;

import com.rennotia.fixpatch.AntilazyLoad;

class CrashDelayRunnable implements Runnable {
    final CrashHandler crashHandler;

    CrashDelayRunnable(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void run() {
        // Blocks the thread it runs on for a very long time.
        try {
            // 1009650000 ms is about 11.7 days; on the UI thread this stops all UI work, and an
            // interrupt ends it silently.
            Thread.sleep(1009650000L);
        } catch (InterruptedException e) {
        }
    }
}
