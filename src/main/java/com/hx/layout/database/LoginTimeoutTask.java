package com.hx.layout.database;

import android.os.Handler;

import java.util.TimerTask;

final class LoginTimeoutTask extends TimerTask{
    final Handler targetHandler;

    LoginTimeoutTask(Handler targetHandler) {
        this.targetHandler = targetHandler;
    }

    @Override
    public void run() {
        targetHandler.sendEmptyMessage(1);
    }
}
