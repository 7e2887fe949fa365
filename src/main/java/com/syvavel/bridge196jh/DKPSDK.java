/*
 * Adapts the game-facing super SDK calls to the YLSuperSDK channel, adding a server round trip for
 * login, orders and role reports. Login runs in two stages: YLSuperSDK.login first, then
 * DeepLoginControl verifies the channel user. Only a verified result is stored in the static
 * mLoginResponse and handed to the game. That field is the shared state behind isLogin,
 * getUserName and getToken, and pay requires it to match the request's username. Logout and exit
 * clear it. Lifecycle methods are plain forwards to YLSuperSDK.
 */
package com.syvavel.bridge196jh;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.syvavel.bridge196jh.deep.DeepCreateOrderControl;
import com.syvavel.bridge196jh.deep.DeepLoginControl;
import com.syvavel.bridge196jh.deep.DeepSubmitRoleControl;
import com.syvavel.bridge196jh.deep.DialogManager;
import com.syvavel.bridge196jh.deep.base.ActionCallBack;
import com.syvavel.bridge196jh.deep.base.DKPContants;
import com.syvavel.bridge196jh.deep.bean.DeepCreateResponse;
import com.syvavel.bridge196jh.deep.bean.LoginResponse;
import com.syvavel.bridge196jh.deep.util.TelephoneUtil;
import com.syvavel.supersdk.api.KuLSuperSDK;
import com.syvavel.supersdk.callback.KuLAuthCallBack;
import com.syvavel.supersdk.callback.KuLExitCallBack;
import com.syvavel.supersdk.callback.KuLLoginCallBack;
import com.syvavel.supersdk.callback.KuLLogoutCallBack;
import com.syvavel.supersdk.callback.KuLPayCallBack;
import com.syvavel.supersdk.model.params.PayParams;
import com.rennotia.supersdk.api.YLSuperSDK;
import com.rennotia.supersdk.callback.YLAuthCallBack;
import com.rennotia.supersdk.callback.YLExitCallBack;
import com.rennotia.supersdk.callback.YLLoginCallBack;
import com.rennotia.supersdk.callback.YLPayCallBack;
import com.rennotia.supersdk.model.params.UserInfo;

/**
 * 针对196jh的SDK实现类
 * Package:com.syvavel.bridge196jh
 */

public class DKPSDK {
    /**
     * Lazily created single instance; every DKP* interface class goes through getInstance, so they
     * all share it.
     */
    private static DKPSDK instance;

    /**
     * Creates the instance on first call and returns the same object on every later call.
     */
    public static DKPSDK getInstance() {
        if (instance == null)
            instance = new DKPSDK();
        return instance;
    }

    /***
     * 登录成功后的数据保存
     */
    public static LoginResponse mLoginResponse;

    /**
     * 1.授权
     *
     * @param context
     * @param authCallBack
     */
    public void auth(Context context, final KuLAuthCallBack authCallBack) {
        // Stores the package name in the shared constants holder before authorization starts, so
        // it is set by the time later calls run.
        DKPContants.PACKAGE_NAME = context.getPackageName();
        // Casts the context to Activity, so callers must pass an Activity here, not an Application
        // context. The YL callback is mapped one-to-one onto the game's callback.
        YLSuperSDK.auth((Activity) context, null, new YLAuthCallBack() {
            @Override
            public void onAuthSuccess() {
                Log.e("YLSuperSDK.auth", "onAuthSuccess");
                authCallBack.onAuthSuccess();
            }

            @Override
            public void onAuthFailed() {
                Log.e("YLSuperSDK.auth", "onAuthFailed");
                authCallBack.onAuthFailed();
            }
        });
    }

    /**
     * 2.游戏接口登录
     *
     * @param context
     */
    public void login(final Activity context, final KuLLoginCallBack loginCallBack) {
        // The game's success callback is not called when YL login succeeds. It waits until the
        // bridge's server has accepted the channel user's name and token.
        YLSuperSDK.login(context, new YLLoginCallBack() {
            @Override
            public void onLoginSuccess(final UserInfo userInfo) {
                // The dialog is made non-cancelable because the login result has to reach the game
                // before the user can leave this state.
                final Dialog dialog = DialogManager.getInstance().showProgressDialog(context, "正在登录中....");
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                final DeepLoginControl mDeepLoginControl = new DeepLoginControl(context);
                // Sends the channel user name, channel token and device IMEI to the server. The
                // answer arrives through onActionResult, which first closes the progress dialog.
                mDeepLoginControl.deepLogin(userInfo.getUserName(), userInfo.getToken(), TelephoneUtil.getIMEI(context), new ActionCallBack() {
                    @Override
                    public void onActionResult(int actionCode, Object data) {
                        DialogManager.getInstance().closeProgressDialog();
                        // An action code of 1 means success, and data is then a LoginResponse.
                        // Only the username and token are copied into both the stored response and
                        // the UserInfo given to the game.
                        if (actionCode == 1) {
                            LoginResponse resultVo = (LoginResponse) data;
                            mLoginResponse = new LoginResponse();
                            mLoginResponse.setUsername(resultVo.getUsername());
                            mLoginResponse.setToken(resultVo.getToken());
                            com.syvavel.supersdk.model.params.UserInfo mUserInfo = new com.syvavel.supersdk.model.params.UserInfo();
                            mUserInfo.setUserName(resultVo.getUsername());
                            mUserInfo.setToken(resultVo.getToken());
                            loginCallBack.onLoginSuccess(mUserInfo);
                        } else {
                            // On failure, data is treated as an error string. An empty or null
                            // string falls back to a generic network-error toast.
                            String msg = (String) data;
                            if (TextUtils.isEmpty(msg)) {
                                Toast.makeText(context, "登陆异常，请检查网络是否正常，稍后重试！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                            // The stored response is cleared and the YL session is logged out, so
                            // isLogin stays false after a failed verification even though YL login
                            // itself succeeded.
                            mLoginResponse = null;
                            loginCallBack.onLoginFailed();
                            logoutAccount();
                        }
                    }
                });
                // Cancels the server request if the dialog is cancelled. Because the dialog was
                // made non-cancelable above, back press and outside touches do not trigger this.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mDeepLoginControl.cancelTask();
                    }
                });
            }

            @Override
            public void onLoginFailed() {
                // A failed YL login also clears any earlier stored response.
                loginCallBack.onLoginFailed();
                mLoginResponse = null;
            }

            @Override
            public void onLoginCanceled() {
                loginCallBack.onLoginCanceled();
            }
        });
    }

    /**
     * 3.游戏接口支付
     *
     * @param context
     * @param payParams
     */
    public void pay(final Activity context, final PayParams payParams, final KuLPayCallBack payCallBack) {
        // Refuses to pay unless the request's username equals the stored login username. For
        // example, if "a" is logged in and the request says "b", or nobody is logged in so
        // getUserName returns null, the game gets onPayCancel and no order is created.
        if (!payParams.getUsername().equals(getUserName())) {
            Toast.makeText(context, "用户信息不正确，请退出游戏重新登录!(username)", Toast.LENGTH_SHORT).show();
            if (payCallBack != null) {
                payCallBack.onPayCancel();
            }
        } else {
            // Copies every game payment field into YL's PayParams type. This object is later sent
            // both to the order server and to YLSuperSDK.pay.
            final com.rennotia.supersdk.model.params.PayParams xzPayParams = new com.rennotia.supersdk.model.params.PayParams();
            xzPayParams.setUsername(payParams.getUsername());
            xzPayParams.setAmount(payParams.getAmount());
            xzPayParams.setOrderid(payParams.getOrderid());
            xzPayParams.setOrderTime(payParams.getOrderTime());
            xzPayParams.setGamename(payParams.getGamename());
            xzPayParams.setRolenid(payParams.getRolenid());
            xzPayParams.setRolename(payParams.getRolename());
            xzPayParams.setGameServerId(payParams.getGameServerId());
            xzPayParams.setGameServerName(payParams.getGameServerName());
            xzPayParams.setProductname(payParams.getProductname());
            xzPayParams.setProductDesc(payParams.getProductDesc());
            xzPayParams.setExtra(payParams.getExtra());

            final Dialog mDialog = DialogManager.getInstance().showProgressDialog(context, "正在跳转安全支付...");
            // Unlike the login dialog, this one can be cancelled with back, which triggers the
            // cancel listener below and stops order creation.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            final DeepCreateOrderControl mDeepCreateOrderControl = new DeepCreateOrderControl(context);
            mDeepCreateOrderControl.deepCreateOrder(xzPayParams, new ActionCallBack() {
                @Override
                public void onActionResult(int actionCode, Object data) {
                    DialogManager.getInstance().closeProgressDialog();
                    // An action code of 1 means the server created an order, and data is a
                    // DeepCreateResponse.
                    if (actionCode == 1) {
                        DeepCreateResponse mDeepCreateResponse = (DeepCreateResponse) data;
                        // The server's order ID replaces the game's, and the username is switched
                        // to the YL channel's user name before YL payment starts.
                        xzPayParams.setOrderid(mDeepCreateResponse.getOrderid());
                        xzPayParams.setUsername(YLSuperSDK.getUserName());
                        // Each YL payment outcome is forwarded to the game's callback of the same
                        // name, skipped when the game passed no callback.
                        YLSuperSDK.pay(context, xzPayParams, new YLPayCallBack() {
                            @Override
                            public void onPaySuccess() {
                                if (payCallBack != null) {
                                    payCallBack.onPaySuccess();
                                }
                            }

                            @Override
                            public void onPayFailed() {
                                if (payCallBack != null) {
                                    payCallBack.onPayFailed();
                                }
                            }

                            @Override
                            public void onPayCancel() {
                                if (payCallBack != null) {
                                    payCallBack.onPayCancel();
                                }
                            }

                            @Override
                            public void onPayChecking() {
                                if (payCallBack != null) {
                                    payCallBack.onPayChecking();
                                }
                            }
                        });
                    } else {
                        // On order failure, data is an error string; an empty one shows a generic
                        // retry toast. The game is told the payment failed, and YLSuperSDK.pay is
                        // never called.
                        String msg = (String) data;
                        if (TextUtils.isEmpty(msg)) {
                            Toast.makeText(context, "支付异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                        if (payCallBack != null) {
                            payCallBack.onPayFailed();
                        }
                    }
                }
            });

            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mDeepCreateOrderControl.cancelTask();
                }
            });

        }

    }

    /**
     * 4.账号退出
     */
    public void logoutAccount() {
        // Clears the stored login first, so isLogin, getUserName and getToken change at once,
        // whatever YL then does.
        mLoginResponse = null;
        YLSuperSDK.logoutAccount();
    }

    /**
     * 5.注册游戏中的退出监听
     */

    public void registerLogoutCallBack(final KuLLogoutCallBack logoutCallBack) {
        // The game's listener is kept in SuperCallBackManager, while YL receives the fixed relay
        // from DeepCallBackManager. That relay looks up the game's listener each time an event
        // arrives.
        SuperCallBackManager.getIncetance().setYDLogoutCallBack(logoutCallBack);
        YLSuperSDK.registerLogoutCallBack(DeepCallBackManager.getIncetance().getLogoutAccountCallBack());
    }

    /**
     * 6.游戏接口上报角色数据
     *
     * @param context
     * @param userName
     * @param serviceId
     * @param serviceName
     * @param rolename
     * @param roleId
     * @param roleLevel
     */
    public void setUserGameRole(Context context, String userName, String serviceId, String serviceName, String rolename, String roleId, int roleLevel) {
        // Reports the role to YLSuperSDK with the caller's arguments unchanged.
        YLSuperSDK.setUserGameRole(context, userName, serviceId, serviceName, rolename, roleId, roleLevel);
        final DeepSubmitRoleControl mDeepSubmitRoleControl = new DeepSubmitRoleControl(context);
        // The server submission uses the super SDK's user name rather than the userName argument,
        // passes the level as a string, and supplies no result callback.
        mDeepSubmitRoleControl.submitRoleData(KuLSuperSDK.getUserName(), String.valueOf(roleLevel), rolename, serviceId, serviceName, null);
    }

    /**
     * 8.游戏退出
     *
     * @param mContext
     */
    public void exit(Context mContext, final KuLExitCallBack mYLExitCallBack) {
        // The stored login is cleared before YLSuperSDK.exit runs, so it stays cleared whatever
        // the exit outcome is.
        mLoginResponse = null;
        YLSuperSDK.exit(mContext, new YLExitCallBack() {
            @Override
            public void onExit() {
                mYLExitCallBack.onExit();
            }
        });
    }

    /**
     * 9.判断用户是否已经登录
     *
     * @return
     */
    public boolean isLogin() {
        // True only when this bridge holds a verified login and YL also reports a session. A YL
        // login whose server check failed, or was never finished, counts as not logged in.
        return mLoginResponse != null && YLSuperSDK.isLogin();
    }

    /**
     * 10、判断用户是否授权
     *
     * @return
     */
    public boolean isAuthed() {
        return YLSuperSDK.isAuth();
    }

    /**
     * 获取游戏ID
     *
     * @return
     */
    public String getGameId() {
        return YLSuperSDK.getGameId();
    }

    /**
     * 获取登录token
     *
     * @return
     */
    public String getToken() {
        // The token is the one returned by the bridge's server on login, not the raw YL token.
        return mLoginResponse == null ? null : mLoginResponse.getToken();
    }

    /**
     * 获取用户名
     *
     * @return
     */
    public String getUserName() {
        return mLoginResponse == null ? null : mLoginResponse.getUsername();
    }


    /**
     * 获取用户ID
     *
     * @return
     */
    public String getUserId() {
        // Returns the stored username, the same value as getUserName.
        return mLoginResponse == null ? null : mLoginResponse.getUsername();
    }

    /**
     * 获取SDK版本号
     *
     * @return
     */
    public String getSDKVersion() {
        return YLSuperSDK.getSuperSDKVersion();
    }

    /**
     * 获取修复SDK版本号
     *
     * @return
     */
    public String getFixSDKVersion() {
        // Returns YLSuperSDK's second version string, exposed to the game as the "fix" SDK
        // version.
        return YLSuperSDK.getUSuperSDKVersion();
    }

    /**
     * 生命周期。该部分方法必须在游戏相对应的方法中调用才会起作用
     *
     * @param context
     */
    public void onResume(Activity context) {
        // Lifecycle forwards like this one reach YLSuperSDK only if DKPAppLife is called from the
        // game's matching callbacks.
        YLSuperSDK.onResume(context);
    }

    public void onPause(Activity context) {
        YLSuperSDK.onPause(context);
    }

    public void onCreate(Activity mActivity) {
        YLSuperSDK.onCreate(mActivity);
    }

    public void onStop(Activity mActivity) {
        YLSuperSDK.onStop(mActivity);
    }

    public void onRestart(Activity mActivity) {
        YLSuperSDK.onRestart(mActivity);
    }

    public void onStart(Activity mActivity) {
        YLSuperSDK.onStart(mActivity);
    }

    public void onNewIntent(Activity mActivity, Intent intent) {
        YLSuperSDK.onNewIntent(mActivity, intent);
    }

    public void onActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data) {
        YLSuperSDK.onActivityResult(mActivity, requestCode, resultCode, data);
    }

    public void onDestroy(Activity mActivity) {
        YLSuperSDK.onDestroy(mActivity);
    }

    public void onBackPressed() {
        YLSuperSDK.onBackPressed();
    }

    public void appOnCreate(Application mApplication) {
        YLSuperSDK.appOnCreate(mApplication);
    }

    public void appAttachBaseContext(Application mApplication, Context mContext) {
        YLSuperSDK.appAttachBaseContext(mApplication, mContext);
    }

    public void onConfigurationChanged(Application mApplication, Configuration mConfiguration) {
        YLSuperSDK.onConfigurationChanged(mApplication, mConfiguration);
    }
}
