/*
 * Receives one notification, with no arguments, when the game exits.
 */
package com.hx.layout.callback;

public interface ExitCallBack {
    void onExit();//退出游戏时要调用的方法
}
