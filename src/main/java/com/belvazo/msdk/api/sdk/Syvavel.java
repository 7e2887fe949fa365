/*
 * Adapts the KuLSuperSDK channel to the Platform and SQSdkInterface contract. Initialization
 * creates and authorizes the SDK. Login runs the SDK login, then checks the returned username and
 * token through MRequestManager before reporting through loginSuccessCallBack. Pay copies order
 * fields into PayParams, and role events and activity lifecycle calls are forwarded to the SDK.
 * The loginListener and isLogin fields are shared between loginPlatform and the two inner callback
 * classes, so a login issued while already signed in finishes only after the logout callback
 * arrives.
 */
package com.belvazo.msdk.api.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syvavel.supersdk.api.KuLSuperSDK;
import com.syvavel.supersdk.callback.KuLAuthCallBack;
import com.syvavel.supersdk.callback.KuLExitCallBack;
import com.syvavel.supersdk.callback.KuLLoginCallBack;
import com.syvavel.supersdk.callback.KuLLogoutCallBack;
import com.syvavel.supersdk.callback.KuLPayCallBack;
import com.syvavel.supersdk.model.params.PayParams;
import com.syvavel.supersdk.model.params.UserInfo;
import com.belvazo.msdk.BelvaZoCore;
import com.belvazo.msdk.api.InitBean;
import com.belvazo.msdk.api.MRequestCallBack;
import com.belvazo.msdk.api.MRequestManager;
import com.belvazo.msdk.api.SQResultListener;
import com.belvazo.msdk.api.SQSdkInterface;

import java.util.HashMap;

public class Syvavel extends Platform implements SQSdkInterface{

    /**
     * Set to true only by loginPlatform just before logoutAccount, and cleared by whichever logout
     * callback arrives next; the local of the same name in loginPlatform is a different variable.
     */
    private boolean isLogin;
    /**
     * Replaced on every loginPlatform call, so login, verification and logout-failure results
     * always go to the listener of the most recent login request.
     */
    private SQResultListener loginListener;

    public Syvavel(Context context, InitBean initBean, SQResultListener sqResultListener){
        super(context, initBean, sqResultListener);
    }

    @Override
    protected void initPlatform() {
        //初始化
        KuLSuperSDK.onCreate((Activity)context);

        //授权
        KuLSuperSDK.auth((Activity) context, null, new KuLAuthCallBack() {
            @Override
            public void onAuthSuccess() {
                //授权成功
                BelvaZoCore.sendLog("酷龙授权成功，注意！只有授权成功才能调用其他SDK接口");

                if (initListener != null) {
                    // Initialization success is reported with an empty Bundle.
                    initListener.onSuccess(new Bundle());

                    //监听注销回调
                    KuLSuperSDK.registerLogoutCallBack(new SyvavelLogoutCallback());
                }
            }

            @Override
            public void onAuthFailed() {
                //授权失败
                BelvaZoCore.sendLog("酷龙授权失败，注意！只有授权成功才能调用其他SDK接口");

                // Every failure reported by this class uses code 203, with the message telling the
                // cases apart.
                if (initListener != null) initListener.onFailture(203, "授权失败");
            }
        });
    }

    @Override
    protected void loginPlatform(SQResultListener listener){
        // Stored before any SDK call so that the asynchronous callbacks can find it.
        loginListener = listener;

        upingData25g = false;
        // Reads the SDK's own session state, not the field of the same name.
        boolean isLogin = KuLSuperSDK.isLogin();

        // Example: when already signed in, the field becomes true and logoutAccount runs;
        // onLogoutSuccess then sees true, resets it and calls login, while onLogoutFail resets it
        // and reports 203 to loginListener.
        if(isLogin){
            // 已登录时先注销，注销回调中再发起登录
            this.isLogin = true;
            // Login resumes in SyvavelLogoutCallback.onLogoutSuccess, which clears the flag and
            // calls login.
            KuLSuperSDK.logoutAccount();
        } else {
            //登录
            KuLSuperSDK.login((Activity) context, new SyvavelLoginCallback());
        }
    }

    @Override
    public void changeAccount(Context context, SQResultListener listener){
        super.changeAccount(context, listener);
        // After the base behavior, switching uses the same path as login, so a signed-in SDK
        // account is logged out before the new login begins.
        loginPlatform(listener);
    }

    @Override
    public void logout(final Context context, final SQResultListener listener){
        super.logout(context, listener);

        // The exit callback reports success and then calls System.exit(0), which ends the process;
        // any code after that in the callback chain does not run.
        KuLSuperSDK.exit(context, new KuLExitCallBack() {
            @Override
            public void onExit() {
                listener.onSuccess(new Bundle());
                //游戏退出代码
                System.exit(0);
            }
        });
    }

    /**
     * Puts the username into a one-key map serialized by mapToJson and sends the token as a
     * separate argument. A success passes the raw server result to loginSuccessCallBack, and an
     * error forwards the result text as the failure message.
     */
    private void loginTo37(String username, String token){
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("username", username);
        String pdata = mapToJson(map);
        MRequestManager mRequestManager = new MRequestManager(context);
        mRequestManager.verifyTokenRequst(pdata, token, new MRequestCallBack() {
            @Override
            public void onRequestSuccess(String result) {
                loginSuccessCallBack(result, loginListener);
            }

            @Override
            public void onRequestError(String result) {
                loginListener.onFailture(203, result);
            }
        }, true);
    }

    @Override
    protected void payPlatform(Context context, String doid, String dpt, String dcn, String dsid, String dsname,
                               String dext, String drid, String drname, int drlevel, float dmoney, int dradio,
                               String moid, String data, SQResultListener listener) {
        // Only some of the order arguments reach PayParams. dpt serves as both product name and
        // description, the username comes from the SDK rather than the arguments, and the extra
        // field is a fixed string.
        PayParams mPayParams = new PayParams();

        mPayParams.setUsername(KuLSuperSDK.getUserName());//XXX 用户名
        mPayParams.setAmount(dmoney);//XXX 充值金额

        mPayParams.setOrderid(moid);//XXX 商户订单号
        mPayParams.setRolename(drname);//XXX 角色名
        mPayParams.setRolenid(drid);//XXX 角色id
        mPayParams.setProductname(dpt);//XXX 商品名
        mPayParams.setProductDesc(dpt);//XXX 商品描述
        mPayParams.setGameServerId(dsid);//XXX 服务器id
        mPayParams.setGameServerName(dsname);//XXX 服务器名
        mPayParams.setExtra("扩展信息");


        // Success, failure and cancel each settle the listener once; onPayChecking only logs, so
        // the listener gets no call from that state.
        KuLSuperSDK.pay((Activity) context, mPayParams, new KuLPayCallBack() {
            @Override
            public void onPaySuccess() {
                BelvaZoCore.sendLog("酷龙支付成功");

                listener.onSuccess(new Bundle());
            }

            @Override
            public void onPayFailed() {
                BelvaZoCore.sendLog("酷龙支付失败");

                listener.onFailture(203, "酷龙支付失败");
            }

            @Override
            public void onPayCancel() {
                BelvaZoCore.sendLog("酷龙支付取消");

                listener.onFailture(203, "酷龙支付取消");
            }

            @Override
            public void onPayChecking() {
                BelvaZoCore.sendLog("酷龙支付验证中...");
            }
        });
    }

    @Override
    public void creatRoleInfo(HashMap<String, String> data){
        super.creatRoleInfo(data);
        // The type numbers 1, 2 and 3 used by these three methods appear only in the error log;
        // all three send the same data to setUserGameRole.
        submitInfo(data, 1);
    }

    @Override
    public void submitRoleInfo(HashMap<String, String> data){
        super.submitRoleInfo(data);
        submitInfo(data, 2);
    }

    @Override
    public void upgradeRoleInfo(HashMap<String, String> data){
        super.upgradeRoleInfo(data);
        submitInfo(data, 3);
    }

    /**
     * Reads serverId, serverName, roleName, roleId and roleLevel from the map. roleLevel must
     * parse as an int: "12" becomes 12, while a missing or non-numeric value throws, is caught and
     * logged with the type, and the role is not sent.
     */
    private void submitInfo(HashMap<String, String> data, int type){
        try {
            String userName = KuLSuperSDK.getUserName();
            String serverId = data.get("serverId");
            String serverName = data.get("serverName");
            String roleName = data.get("roleName");
            String roleId = data.get("roleId");
            int roleLevel = Integer.parseInt(data.get("roleLevel"));
            KuLSuperSDK.setUserGameRole(context, userName, serverId, serverName, roleName, roleId, roleLevel);
        } catch (Exception e){
            BelvaZoCore.sendLog("酷龙提交角色数据出错 type=" + type);
            e.printStackTrace();
        }
    }

    //生命周期回调
    @Override
    public void onStart() {
        // Each lifecycle hook runs the Platform behavior first and then passes the same event to
        // KuLSuperSDK with the context cast to Activity.
        super.onStart();
        KuLSuperSDK.onStart((Activity) context);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        KuLSuperSDK.onRestart((Activity) context);
    }

    @Override
    public void onResume() {
        super.onResume();
        KuLSuperSDK.onResume((Activity) context);
    }

    @Override
    public void onPause() {
        super.onPause();
        KuLSuperSDK.onPause((Activity) context);
    }

    @Override
    public void onStop() {
        super.onStop();
        KuLSuperSDK.onStop((Activity) context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KuLSuperSDK.onDestroy((Activity) context);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KuLSuperSDK.onNewIntent((Activity) context,intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KuLSuperSDK.onActivityResult((Activity) context,requestCode,resultCode,data);
    }

    private class SyvavelLogoutCallback implements KuLLogoutCallBack {

        @Override
        public void onSwitch() {
            // A switch notice is only logged here; it neither starts a login nor calls a listener.
            BelvaZoCore.sendLog("酷龙切换账号回调 onSwitch");

        }

        @Override
        public void onLogoutSuccess() {
            //注销后：切换账号时重新登录，否则通知返回游戏
            BelvaZoCore.sendLog("酷龙注销成功回调 onLogoutSuccess");
            // A logout started by loginPlatform continues into a new SDK login, and any other
            // logout is reported through the static back2GameListener.
            if (isLogin) {
                isLogin = false;
                KuLSuperSDK.login((Activity) Platform.context, new SyvavelLoginCallback());
            } else {
                Platform.back2GameListener.onSuccess(new Bundle());
            }
        }

        @Override
        public void onLogoutFail() {
            // A login that waited for this logout ends here, and the flag goes with it.
            if (isLogin) {
                isLogin = false;
                loginListener.onFailture(203, "登录失败");
            }
        }
    }

    /**
     * A new instance is created for each login call. Success goes on to token verification instead
     * of reporting to the listener directly.
     */
    private class SyvavelLoginCallback implements KuLLoginCallBack{

        @Override
        public void onLoginSuccess(UserInfo userInfo) {
            BelvaZoCore.sendLog("酷龙登录成功 username=" + userInfo.getUserName());
            loginTo37(userInfo.getUserName(), userInfo.getToken());
        }

        @Override
        public void onLoginFailed() {
            BelvaZoCore.sendLog("酷龙登录失败");
            loginListener.onFailture(203, "登录失败");
        }

        @Override
        public void onLoginCanceled() {
            BelvaZoCore.sendLog("酷龙登录取消");
            loginListener.onFailture(203, "登录取消");
        }
    }
}
