/*
 * Separates two events: logging out a role and switching accounts.
 */
package com.hx.layout.callback;

public interface LogoutAccountCallBack {
    void onLogout();//注销游戏角色时要调用的方法

    void onSwitch();//切换账户时要调用的方法
}
