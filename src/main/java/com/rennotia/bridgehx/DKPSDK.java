/*
 * Adapts the YLSYGame SDK to YLSuperSDK's callback interfaces. Each method forwards to one
 * YLSYGame call and translates callbacks, user data and payment fields between the two sets of
 * types. One shared instance is created on the first getInstance call. Authorization passes
 * YLSuperSDK.getConfigs(), so YLSuperSDK must have loaded its settings before auth here runs.
 */
package com.rennotia.bridgehx;

import android.app.Activity;
import android.content.Context;

import com.hx.layout.bean.PayOrderInfo;
import com.hx.layout.bean.UserInfo;
import com.hx.layout.callback.AuthCallBack;
import com.hx.layout.callback.ExitCallBack;
import com.hx.layout.callback.LoginCallBack;
import com.hx.layout.callback.LogoutAccountCallBack;
import com.hx.layout.callback.PayCallBack;
import com.hx.layout.callback.RegisterCallBack;
import com.hx.layout.constant.UrlConstants;
import com.hx.layout.main.YLSYGame;
import com.rennotia.supersdk.api.YLSuperSDK;
import com.rennotia.supersdk.callback.YLAuthCallBack;
import com.rennotia.supersdk.callback.YLExitCallBack;
import com.rennotia.supersdk.callback.YLLoginCallBack;
import com.rennotia.supersdk.callback.YLLogoutCallBack;
import com.rennotia.supersdk.callback.YLPayCallBack;
import com.rennotia.supersdk.model.params.PayParams;

/**
 * 针对基础SDK（YLSYGame）的实现类
 * Package:com.rennotia.bridgehx
 */
public class DKPSDK {
    private static DKPSDK instance;

    /**
     * Creates the instance on first use; later calls return the same object.
     */
    public static DKPSDK getInstance() {
        if (instance == null)
            instance = new DKPSDK();
        return instance;
    }

    /**
     * 授权：配置来自 YLSuperSDK（assets/rennotia_setting.plugin，键名按 YLSYGame 读取的写：Screentype、Version…）
     */
    public void auth(Context context, final YLAuthCallBack authCallBack) {
        // The map is null until YLSuperSDK's loadPlugins has run, and after YLSuperSDK.auth it
        // also holds the caller's overriding values.
        YLSYGame.authorization(context, YLSuperSDK.getConfigs(), new AuthCallBack() {
            @Override
            public void onAuthSuccess() {
                authCallBack.onAuthSuccess();
            }

            @Override
            public void onAuthFailed() {
                authCallBack.onAuthFailed();
            }
        });
    }

    public boolean isAuthed() {
        // Authorization state is YLSYGame's init state.
        return YLSYGame.isInited();
    }

    /**
     * 登录：注册成功也算登录成功
     */
    public void login(Activity activity, final YLLoginCallBack loginCallBack) {
        // Both outcomes of YLSYGame's dialog end in one YLLoginCallBack: login and registration
        // success both give onLoginSuccess, either failure gives onLoginFailed, and only the login
        // side can report a cancel.
        YLSYGame.login(activity, new LoginCallBack() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                loginCallBack.onLoginSuccess(toUserInfo(userInfo));
            }

            @Override
            public void onLoginFail() {
                loginCallBack.onLoginFailed();
            }

            @Override
            public void onLoginCancel() {
                loginCallBack.onLoginCanceled();
            }
        }, new RegisterCallBack() {
            @Override
            public void onRegisterSuccess(UserInfo userInfo) {
                loginCallBack.onLoginSuccess(toUserInfo(userInfo));
            }

            @Override
            public void onRegisterFail() {
                loginCallBack.onLoginFailed();
            }
        });
    }

    /**
     * YLSYGame chooses the automatic or the dialog login itself (HXBackDoor.ini), so this is login.
     */
    public void loginDefault(Activity activity, YLLoginCallBack loginCallBack) {
        login(activity, loginCallBack);
    }

    /**
     * Only user name and token are carried into the YLSuperSDK UserInfo; its other fields keep
     * whatever the new object starts with.
     */
    private com.rennotia.supersdk.model.params.UserInfo toUserInfo(UserInfo userInfo) {
        com.rennotia.supersdk.model.params.UserInfo info = new com.rennotia.supersdk.model.params.UserInfo();
        info.setUserName(userInfo.getUserName());
        info.setToken(userInfo.getToken());
        return info;
    }

    public void logoutAccount() {
        YLSYGame.logoutAccount();
    }

    public void registerLogoutCallBack(final YLLogoutCallBack logoutCallBack) {
        // YLSYGame's logout maps to onLogoutSuccess and an account switch to onSwitch; nothing in
        // this class raises onLogoutFail.
        YLSYGame.registerLogoutCallBack(new LogoutAccountCallBack() {
            @Override
            public void onLogout() {
                logoutCallBack.onLogoutSuccess();
            }

            @Override
            public void onSwitch() {
                logoutCallBack.onSwitch();
            }
        });
    }

    public boolean isLogin() {
        return YLSYGame.isLogin();
    }

    public void exit(Context context, final YLExitCallBack exitCallBack) {
        // onExit is relayed unchanged when YLSYGame reports it.
        YLSYGame.exit(context, new ExitCallBack() {
            @Override
            public void onExit() {
                exitCallBack.onExit();
            }
        });
    }

    public String getSDKVersion() {
        return YLSYGame.getSDKVersion();
    }

    public String getFixSDKVersion() {
        return YLSYGame.getFixSDKVersion();
    }

    /**
     * YLSYGame has no getter: the game code it took from the config's Introduction.
     */
    public String getGameId() {
        return UrlConstants.gameCode;
    }

    public String getUserName() {
        UserInfo userInfo = YLSYGame.getUserInfo();
        // Returns null rather than dereferencing when YLSYGame holds no user info.
        return userInfo == null ? null : userInfo.getUserName();
    }

    public String getToken() {
        UserInfo userInfo = YLSYGame.getUserInfo();
        return userInfo == null ? null : userInfo.getToken();
    }

    public void pay(Activity activity, PayParams payParams, final YLPayCallBack payCallBack) {
        // Copies PayParams into PayOrderInfo field by field under differing names: orderid goes to
        // order, rolenid to roleId, and the game server id and name to serverId and serverName.
        PayOrderInfo info = new PayOrderInfo();
        info.setOrder(payParams.getOrderid());
        info.setUserName(payParams.getUsername());
        info.setAmount(payParams.getAmount());
        info.setRoleName(payParams.getRolename());
        info.setRoleId(payParams.getRolenid());
        info.setServerId(payParams.getGameServerId());
        info.setServerName(payParams.getGameServerName());
        info.setProductName(payParams.getProductname());
        info.setProductDesc(payParams.getProductDesc());
        info.setExtra(payParams.getExtra());
        // All four YLSYGame outcomes map one to one, including onPayChecking for a result whose
        // status must still be queried.
        YLSYGame.pay(activity, info, new PayCallBack() {
            @Override
            public void onPaySuccess() {
                payCallBack.onPaySuccess();
            }

            @Override
            public void onPayCancel() {
                payCallBack.onPayCancel();
            }

            @Override
            public void onPayFailed() {
                payCallBack.onPayFailed();
            }

            @Override
            public void onPayChecking() {
                payCallBack.onPayChecking();
            }
        });
    }

    /**
     * YLSYGame takes (roleId, serverId, roleName, level, viplevel, server name); there is no VIP level.
     */
    public void setUserGameRole(Context context, String userName, String serverId, String serverName, String roleName, String roleId, int roleLevel) {
        // The level travels as text and the VIP level as the fixed "0", so roleLevel 35 is sent as
        // "35". The argument order differs from this method's own order.
        YLSYGame.submitUserGameRole(context, roleId, serverId, roleName, String.valueOf(roleLevel), "0", serverName);
    }

    public void showFloatView(Activity activity) {
        YLSYGame.showSdkFloatWindow(activity);
    }

    public void closeFloatView(Activity activity) {
        YLSYGame.closeSdkFloatWindow(activity);
    }
}
