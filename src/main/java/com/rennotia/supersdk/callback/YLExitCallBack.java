/*
 * Receives the signal that the game should now exit.
 */
package com.rennotia.supersdk.callback;

public interface YLExitCallBack {
    void onExit();//退出游戏
}
