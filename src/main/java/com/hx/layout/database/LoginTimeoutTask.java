/*
 * Timer task that, when the delay ends, posts message 1 so the login runs on the handler's thread,
 * then stops the timer.
 */
package com.hx.layout.database;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

final class LoginTimeoutTask extends TimerTask{
    final Handler targetHandler;
    final Timer timer;

    LoginTimeoutTask(Handler targetHandler, Timer timer) {
        this.targetHandler = targetHandler;
        this.timer = timer;
    }

    @Override
    public void run() {
        targetHandler.sendEmptyMessage(1);
        // the only task: its thread ends with it
        timer.cancel();
    }
}
