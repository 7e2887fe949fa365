/*
 * Receives logout results and account switches from the login side.
 */
package com.rennotia.supersdk.callback;

public interface YLLogoutCallBack {
    void onSwitch();//切换账号

    void onLogoutSuccess();//注销成功

    void onLogoutFail();//注销失败
}
