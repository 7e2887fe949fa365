/*
 * A static facade the host game calls for each SDK action: auth, login, pay, role reporting,
 * logout, exit, lifecycle forwarding and config getters. Most public methods log their arguments
 * when DEBUG is on and then delegate to a singleton manager. The expected order is
 * appAttachBaseContext (which sets DEBUG and initializes the managers), then appOnCreate, then
 * auth, login and pay. login refuses to run until isAuth is true, and pay refuses until isLogin is
 * true. The DEBUG-only main-thread checks log a warning and never stop the call.
 */
package com.syvavel.supersdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.syvavel.supersdk.manager.AccountManager;
import com.syvavel.supersdk.manager.AuthManager;
import com.syvavel.supersdk.manager.LifecycleDispatcher;
import com.syvavel.supersdk.manager.LoginManager;
import com.syvavel.supersdk.manager.PayManager;
import com.syvavel.supersdk.manager.RoleManager;
import com.syvavel.supersdk.callback.KuLAuthCallBack;
import com.syvavel.supersdk.callback.KuLExitCallBack;
import com.syvavel.supersdk.callback.KuLLoginCallBack;
import com.syvavel.supersdk.callback.KuLLogoutCallBack;
import com.syvavel.supersdk.callback.KuLPayCallBack;
import com.syvavel.supersdk.constants.KuLSuperConstants;
import com.syvavel.supersdk.core.AuthCallbackHolder;
import com.syvavel.supersdk.core.ComponentFactory;
import com.syvavel.supersdk.core.SuperSDKManager;
import com.syvavel.supersdk.core.UpdateStarter;
import com.syvavel.supersdk.crash.KuLCrashHandler;
import com.syvavel.supersdk.model.SDKConfigData;
import com.syvavel.supersdk.model.params.PayParams;
import com.syvavel.bridge196jh.deep.util.LogUtil;
import com.syvavel.supersdk.utils.StatusHelper;
import com.syvavel.supersdk.view.activity.KuLInitAuthActivity;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

public class KuLSuperSDK {

    private static final String TAG = "KuLSuperSDK";
    /**
     * Stays false until initDebugStatus sets it during appAttachBaseContext, so calls made before
     * that log nothing. Besides gating all logging in this class, it decides whether appOnCreate
     * installs the crash handler.
     */
    private static boolean DEBUG = false;

    /**
     * 打印SDK的基础信息
     */
    private static void printSDKInfo() {
        // Prints only when AuthManager already reports authed and DEBUG is on. auth calls this
        // right after requesting the auth screen, so nothing is printed if auth is not yet
        // complete at that moment.
        if (isAuth() && DEBUG) {
            Log.i(TAG, "========================SDK 版信息===========================");
            Log.i(TAG, "                当前聚合版本:" + getSuperSDKVersion());
            Log.i(TAG, "                当前渠道:" + getDeepChannel());
            Log.i(TAG, "                当前pid:" + getPId());
            Log.i(TAG, "                当前pkey:" + getPKey());
            Log.i(TAG, "                当前游戏版本:" + getAppVersion());
            Log.i(TAG, "                当前是否全屏:" + getFullScreen());
            Log.i(TAG, "                当前是否支持切换账号:" + getAccountSwitch());
            Log.i(TAG, "============================================================");
        }
    }

    /**
     * 初始化Debug状态
     *
     * @param application
     */
    private static void initDebugStatus(Context application) {
        // Reads the "Debug" key from the config that ComponentFactory loads. A missing config or a
        // missing key leaves DEBUG as it was.
        SDKConfigData configData = ComponentFactory.getInstance().loadConfig(application);
        if (configData != null && configData.contains("Debug")) {
            String debugStatus = configData.getString("Debug");
            // A value made only of whitespace counts as empty, so DEBUG is left unchanged.
            if (TextUtils.isEmpty(debugStatus.trim())) {
                Log.d(TAG, "-------------警告：syvavel_setting.plugin文件中Debug值为空，Debug状态设置不成功, Debug状态关闭 -------------");
            } else {
                // Boolean.parseBoolean returns true only for "true", in any letter case. For
                // example, "TRUE" gives true, while "yes" or "1" give false.
                DEBUG = Boolean.parseBoolean(debugStatus);
                Log.i(TAG, "-------------Debug状态设置成功, Debug状态为: " + DEBUG + " -------------");
            }
        } else {
            // Reached when no config was loaded or the config has no Debug key. In that case DEBUG
            // keeps its previous value.
            Log.e(TAG, "-------------警告：Debug状态无法设置, Debug状态关闭.请检查assets目录下kulong_setting.plugin文件是否存在 和 文件内容格式是否为标准json -------------");
        }
    }


    /**
     * Starts SDK initialization in four steps: it clears the stored pay_interface_status flag,
     * hands configData to SuperSDKManager, keeps authCallBack in AuthCallbackHolder as the
     * secondary callback, and then requests KuLInitAuthActivity through UpdateStarter. It returns
     * nothing, and nothing is passed to authCallBack directly in this method.
     */
    public static void auth(Activity activity, HashMap<String, String> configData, KuLAuthCallBack authCallBack) {

        if (DEBUG) {
            Log.i(TAG, "-------------auth-------------star---------");
            Log.i(TAG, "-------------auth-------------activity:" + activity);
            Log.i(TAG, "-------------auth-------------configData:" + configData);
            Log.i(TAG, "-------------auth-------------KuLAuthCallBack:" + authCallBack);

            // This check runs only under DEBUG. A null TYPE_APPLIFE component is logged as a
            // missing or malformed plugin file, but auth still continues.
            if (ComponentFactory.getInstance().createComponent(KuLSuperConstants.TYPE_APPLIFE) == null) {
                Log.e(TAG, "警告：-------------auth-------------assets/syvavel_face.plugin 文件不存在或格式非json， 请检查后重试");
            }

            //主线程的判断
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                Log.e(TAG, "警告：-------------auth-------------请在主线程中调用DLSuperSDK.auth接口");
            }
        }

        //重置支付接口调用状态
        StatusHelper.getInstance(activity).saveBooleanKey("pay_interface_status", false);

        SuperSDKManager.getInstance().init(activity, configData);
        // The callback is stored before the auth activity is requested, so it is already in the
        // holder when that activity starts.
        AuthCallbackHolder.getInstance().setSecondaryCallBack(authCallBack);

        Intent intent = new Intent(activity, KuLInitAuthActivity.class);
        // FLAG_ACTIVITY_NEW_TASK allows the intent to be started from a non-Activity context as
        // well. When and whether it is launched is left to UpdateStarter.checkUpdateThenStart.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UpdateStarter.checkUpdateThenStart(activity, intent);

        printSDKInfo();
    }

    /**
     * 登录入口：需先完成auth；配置了isCheckLogin且已处于登录状态时不再重复登录
     *
     * @param activity
     * @param loginCallBack
     */
    public static void login(Activity activity, KuLLoginCallBack loginCallBack) {
        if (DEBUG) {
            Log.i(TAG, "-------------login-------------star");
            Log.i(TAG, "-------------login-------------activity:" + activity);
            Log.i(TAG, "-------------login-------------loginCallBack:" + loginCallBack);

            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                Log.e(TAG, "警告：-------------login-------------请在主线程中调用DLSuperSDK.login接口");
            }
        }

        //从assets中的KuLong.ini读取是否检查登录状态
        boolean isCheckLogin = false;
        // A missing SyvaVel.ini, a missing isCheckLogin key, or a read error is caught here. In
        // each case isCheckLogin stays false.
        try (InputStream is = activity.getResources().getAssets().open("SyvaVel.ini")) {
            Properties pro = new Properties();
            pro.load(is);

            isCheckLogin = Boolean.parseBoolean(pro.get("isCheckLogin").toString());
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
        // Auth is checked first and the optional duplicate-login check second. A call made before
        // auth only shows a toast, and loginCallBack is never invoked on that path.
        if (!isAuth()) {
            if (DEBUG) {
                Log.e(TAG, "警告-------------auth未成功，请先调用auth接口，取消login接口的调用");
            }
            Toast.makeText(activity, "SYVAVEL-请先初始化SDK，取消登录操作", Toast.LENGTH_LONG).show();
        } else {
            if (DEBUG && isCheckLogin) {
                Log.i(TAG, "-------------login-------------需要验证是否处于登录");
            }
            // The duplicate check applies only when the ini sets isCheckLogin to true. For
            // example, with isCheckLogin=true and isLogin() true, the call shows a toast and
            // returns. With the ini missing, LoginManager.Login runs again even if the user is
            // already logged in.
            if (isCheckLogin && isLogin()) {
                if (DEBUG) {
                    Log.i(TAG, "-------------login-------------当前处于登录状态，取消login接口的调用");
                }
                Toast.makeText(activity, "SYVAVEL-当前处于登录状态,请勿重复登录", Toast.LENGTH_LONG).show();
                return;
            }
            //重置支付接口调用状态
            StatusHelper.getInstance(activity).saveBooleanKey("pay_interface_status", false);

            // Only this path clears the pay flag and reaches LoginManager. Both rejected paths
            // above leave the flag and the callback untouched.
            LoginManager.getInstance().Login(activity, loginCallBack);
        }
    }


    /**
     * 支付入口
     *
     * @param activity
     * @param payParams
     * @param payCallBack
     */
    public static void pay(Activity activity, PayParams payParams, KuLPayCallBack payCallBack) {
        if (DEBUG) {
            Log.i(TAG, "-------------pay-------------star");
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                Log.e(TAG, "警告：-------------pay-------------请在主线程中调用DLSuperSDK.pay接口");
            }
        }


        // The login check runs before the null check. So a null payParams while logged out
        // produces the "please login" toast, and the debug line inside is skipped in that case.
        if (!isLogin()) {
            if (DEBUG && payParams != null) {
                Log.e(TAG, "警告：-------------pay-------------未处于登录状态，请先登录");
            }
            Toast.makeText(activity, "SYVAVEL-请先登录", Toast.LENGTH_LONG).show();
            return;
        }

        // Returning here keeps the debug dump and the username check below from dereferencing a
        // null payParams.
        if (payParams == null) {
            if (DEBUG) {
                Log.e(TAG, "警告：-------------pay-------------payParams" + ":null " + "支付参数对象 null");
            }
            Toast.makeText(activity, "SYVAVEL-支付参数不得为空", Toast.LENGTH_LONG).show();
            return;
        }


        if (DEBUG) {
            Log.i(TAG, "-------------pay-------------Extra:" + payParams.getExtra());
            Log.i(TAG, "-------------pay-------------Gamename:" + payParams.getGamename());
            Log.i(TAG, "-------------pay-------------GameServerId:" + payParams.getGameServerId());
            Log.i(TAG, "-------------pay-------------GameServerName:" + payParams.getGameServerName());
            Log.i(TAG, "-------------pay-------------Orderid:" + payParams.getOrderid());
            Log.i(TAG, "-------------pay-------------OrderTime:" + payParams.getOrderTime());
            Log.i(TAG, "-------------pay-------------ProductDesc:" + payParams.getProductDesc());
            Log.i(TAG, "-------------pay-------------Productname:" + payParams.getProductname());
            Log.i(TAG, "-------------pay-------------Rolename:" + payParams.getRolename());
            Log.i(TAG, "-------------pay-------------Rolenid:" + payParams.getRolenid());
            Log.i(TAG, "-------------pay-------------Userid:" + payParams.getUserid());
            Log.i(TAG, "-------------pay-------------Username:" + payParams.getUsername());
            Log.i(TAG, "-------------pay-------------Amount:" + payParams.getAmount());
        }

        // The order's username must equal AccountManager's current username exactly, using
        // case-sensitive String.equals. For example, an order built for "Player1" after the
        // account became "player1" is rejected with a toast.
        if (!payParams.getUsername().equals(getUserName())) {
            if (DEBUG) {
                Log.e(TAG, "警告：-------------pay-------------UserNameError 用户名错误，请检查 KuLLogoutCallBack 的 onSwitch、onLogoutSuccess、onLogoutFail回调 是否正确接入");
            }

            Toast.makeText(activity, "SYVAVEL-支付用户名错误，请联系客服", Toast.LENGTH_LONG).show();
            return;
        }

        // Reached only when the user is logged in, payParams is non-null and the username matches.
        // payCallBack is not invoked on any of the rejected paths above.
        PayManager.getInstance().Pay(activity, payParams, payCallBack);
    }


    /**
     * Role data is forwarded to RoleManager even when the user is not logged in. The login state
     * only produces a debug warning here.
     */
    public static void setUserGameRole(Context context, String userName, String serviceid, String serviceName, String rolename, String roleId, int roleLevel) {
        if (DEBUG) {
            Log.i(TAG, "-------------setUserGameRole-------------star");
            Log.i(TAG, "-------------setUserGameRole-------------context:" + context);
            Log.i(TAG, "-------------setUserGameRole-------------userName:" + userName);
            Log.i(TAG, "-------------setUserGameRole-------------serviceid:" + serviceid);
            Log.i(TAG, "-------------setUserGameRole-------------serviceName:" + serviceName);
            Log.i(TAG, "-------------setUserGameRole-------------rolename:" + rolename);
            Log.i(TAG, "-------------setUserGameRole-------------roleId:" + roleId);
            Log.i(TAG, "-------------setUserGameRole-------------roleLevel:" + roleLevel);
        }


        if (!isLogin() && DEBUG) {
            Log.e(TAG, "警告：-------------setUserGameRole-------------未处于登录状态，请先登录");
        }

        RoleManager.getInstance().setUserGameRole(context, userName, serviceid, serviceName, rolename, roleId, roleLevel);
    }


    /**
     * 是否登录
     *
     * @return
     */

    public static boolean isLogin() {
        // Reports LoginManager's state. With DEBUG on, every call adds a log line, including the
        // internal calls from pay and from login when isCheckLogin is set.
        if (DEBUG) {
            Log.i(TAG, "-------------isLogin-------------");
        }
        return LoginManager.getInstance().isLogin();
    }

    /**
     * 初始化接口是否完成
     *
     * @return
     */
    public static boolean isAuth() {
        if (DEBUG) {
            Log.i(TAG, "-------------isAuth-------------");
        }
        // login and printSDKInfo use this to decide whether to proceed. The value comes straight
        // from AuthManager on every call.
        return AuthManager.getInstance().isAuthed();
    }

    /**
     * 注销账号
     */

    public static void logoutAccount() {
        if (DEBUG) {
            Log.i(TAG, "-------------logoutAccount-------------");

            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                Log.e(TAG, "警告：-------------logoutAccount-------------请在主线程中调用DLSuperSDK.logoutAccount接口");
            }
        }
        // Takes no callback. The only logout callback this class passes on is the one given to
        // registerLogoutCallBack.
        LoginManager.getInstance().logoutAccount();
    }

    /**
     * KuLLogoutCallBack 接口注册
     *
     * @param mKuLLogoutCallBack
     */

    public static void registerLogoutCallBack(KuLLogoutCallBack mKuLLogoutCallBack) {
        if (DEBUG) {
            Log.i(TAG, "-------------registerLogoutCallBack-------------logoutCallBack:" + mKuLLogoutCallBack);
        }
        // When pay's username check fails, its debug message points to this callback's onSwitch
        // and logout handlers.
        LoginManager.getInstance().registerLogoutCallBack(mKuLLogoutCallBack);
    }


    /**
     * Each lifecycle forwarder only logs under DEBUG and passes its arguments unchanged to
     * LifecycleDispatcher. The host activity must call the matching forwarder from each of its own
     * callbacks for the dispatcher to see the event.
     */
    public static void onCreate(Activity mActivity) {
        if (DEBUG) {
            Log.i(TAG, "-------------onCreate-------------mActivity:" + mActivity);
        }
        LifecycleDispatcher.getInstance().onCreate(mActivity);

    }

    public static void onResume(Activity mActivity) {
        if (DEBUG) {
            Log.i(TAG, "-------------onResume-------------mActivity:" + mActivity);
        }

        LifecycleDispatcher.getInstance().onResume(mActivity);
    }

    public static void onPause(Activity mActivity) {
        if (DEBUG) {
            Log.i(TAG, "-------------onPause-------------mActivity:" + mActivity);
        }

        LifecycleDispatcher.getInstance().onPause(mActivity);
    }

    public static void onStop(Activity mActivity) {
        if (DEBUG) {
            Log.i(TAG, "-------------onStop-------------mActivity:" + mActivity);
        }

        LifecycleDispatcher.getInstance().onStop(mActivity);
    }

    public static void onRestart(Activity mActivity) {
        if (DEBUG) {
            Log.i(TAG, "-------------onRestart-------------mActivity:" + mActivity);
        }

        LifecycleDispatcher.getInstance().onRestart(mActivity);
    }

    public static void onStart(Activity mActivity) {
        if (DEBUG) {
            Log.i(TAG, "-------------onStart-------------mActivity:" + mActivity);
        }

        LifecycleDispatcher.getInstance().onStart(mActivity);
    }

    public static void onNewIntent(Activity mActivity, Intent intent) {
        if (DEBUG) {
            Log.i(TAG, "-------------onNewIntent-------------mActivity:" + mActivity + "intent:" + intent);
        }

        LifecycleDispatcher.getInstance().onNewIntent(mActivity, intent);
    }

    public static void onActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data) {
        if (DEBUG) {
            Log.i(TAG, "-------------onActivityResult-------------mActivity:" + mActivity);
        }

        // requestCode, resultCode and data are passed on unchanged, although only the activity is
        // logged.
        LifecycleDispatcher.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    public static void onDestroy(Activity mActivity) {
        if (DEBUG) {
            Log.i(TAG, "-------------onDestroy-------------mActivity:" + mActivity);
        }

        LifecycleDispatcher.getInstance().onDestroy(mActivity);
    }

    public static void onBackPressed() {
        if (DEBUG) {
            Log.i(TAG, "-------------onBackPressed -------------");
        }

        // Unlike the other forwarders, this one takes no activity, so the dispatcher gets no
        // context with the event.
        LifecycleDispatcher.getInstance().onBackPressed();
    }


    public static void exit(Context mContext, KuLExitCallBack mYDExitCallBack) {
        if (DEBUG) {
            Log.i(TAG, "-------------exit -------------mContext:" + mContext + "------------mYDExitCallBack:" + mYDExitCallBack);

            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                Log.e(TAG, "警告：-------------exit-------------请在主线程中调用YDMergeSDK.exit接口");
            }
        }

        // All exit handling, including whether and when mYDExitCallBack is called, is left to
        // AccountManager.
        AccountManager.getInstance().exit(mContext, mYDExitCallBack);
    }

    public static String getUserName() {
        if (DEBUG) {
            Log.i(TAG, "-------------getUserName -------------");
        }

        // pay compares PayParams.getUsername() against this value.
        return AccountManager.getInstance().getUserName();
    }

    public static String getGameId() {
        if (DEBUG) {
            Log.i(TAG, "-------------getGameId -------------");
        }

        return AccountManager.getInstance().getGameId();
    }

    public static String getToken() {
        if (DEBUG) {
            Log.i(TAG, "-------------getToken -------------");
        }

        return AccountManager.getInstance().getToken();
    }

    public static String getDeepChannel() {
        if (DEBUG) {
            Log.i(TAG, "-------------getDeepChannel -------------");
        }

        // These getters read from SuperSDKManager on every call, and nothing is cached in this
        // class. printSDKInfo uses several of them.
        return SuperSDKManager.getInstance().getDeepChannel();
    }

    public static String getPId() {
        if (DEBUG) {
            Log.i(TAG, "-------------getPId -------------");
        }

        return SuperSDKManager.getInstance().getPid();
    }

    public static String getPKey() {
        if (DEBUG) {
            Log.i(TAG, "-------------getPKey -------------");
        }

        return SuperSDKManager.getInstance().getPKey();
    }

    public static String getAppVersion() {
        if (DEBUG) {
            Log.i(TAG, "-------------getAppVersion -------------");
        }

        return SuperSDKManager.getInstance().getAppVersion();
    }

    public static int getScreenType() {
        if (DEBUG) {
            Log.i(TAG, "-------------getScreenType -------------");
        }

        return SuperSDKManager.getInstance().getScreenType();
    }

    public static boolean getFullScreen() {
        if (DEBUG) {
            Log.i(TAG, "-------------getFullScreen -------------");
        }

        return SuperSDKManager.getInstance().getFullScreen();
    }

    public static String getSuperSDKVersion() {
        if (DEBUG) {
            Log.i(TAG, "-------------getSuperSDKVersion -------------");
        }

        // Hard-coded rather than read from config. printSDKInfo prints this as the aggregate
        // version.
        return "1.0";
    }

    public static boolean getAccountSwitch() {
        if (DEBUG) {
            Log.i(TAG, "-------------getAccountSwitch -------------");
        }

        return SuperSDKManager.getInstance().getAccountSwitch();
    }

    public static String getIntroduction() {
        if (DEBUG) {
            Log.i(TAG, "-------------getIntroduction -------------");
        }

        return SuperSDKManager.getInstance().getIntroduction();
    }

    public static String getSourceId() {
        if (DEBUG) {
            Log.i(TAG, "-------------getSourceId -------------");
        }

		return SuperSDKManager.getInstance().getSourceId();
	}

    public static String getOther() {
        if (DEBUG) {
            Log.i(TAG, "-------------getOther -------------");
        }

		return SuperSDKManager.getInstance().getOther();
	}

    public static void runOnMainThread(Runnable poll) {
        if (DEBUG) {
            Log.i(TAG, "-------------runOnMainThread -------------");
        }

        // Posting is delegated to SuperSDKManager. Apart from the DEBUG warnings, this class never
        // checks the calling thread itself.
        SuperSDKManager.getInstance().runOnMainThread(poll);
    }


    /**
     * app里 application attachBaseContext  外部调用聚合入口
     *
     * @param mApplication
     * @param mContext
     */

    public static void appAttachBaseContext(Application mApplication, Context mContext) {
        // initDebugStatus runs first, so DEBUG already holds its configured value for the logging
        // below and for every later entry point.
        initDebugStatus(mApplication);
        if (DEBUG) {
            Log.i(TAG, "-------------appAttachBaseContext -------------application:" + mApplication + "-----------context:" + mContext);
        }

        //初始化配置文件加载器等组件
        ComponentFactory.getInstance().init(mContext);
        // The managers are initialized after ComponentFactory.init, in this fixed sequence. The
        // dispatcher's appAttachBaseContext is called only after all six initialize calls have
        // run.
        AuthManager.getInstance().initialize();
        LoginManager.getInstance().initialize();
        PayManager.getInstance().initialize();
        RoleManager.getInstance().initialize();
        LifecycleDispatcher.getInstance().initialize();
        AccountManager.getInstance().initialize();


        LifecycleDispatcher.getInstance().appAttachBaseContext(mApplication, mContext);
    }

    /**
     * app里 application onCreate  外部调用聚合入口
     *
     * @param mApplication
     */

    public static void appOnCreate(Application mApplication) {
        if (DEBUG) {
            Log.i(TAG, "-------------appOnCreate -------------mApplication:" + mApplication);
        }


        // Crash capture is installed only when DEBUG is false. With Debug set to true in the
        // config, crashes are not routed through KuLCrashHandler.
        if (!DEBUG)
            //开启crash 捕获初始化
            KuLCrashHandler.getInstance().init(mApplication.getApplicationContext());

        // The dispatcher is forwarded onCreate after the crash handler setup. In non-debug runs,
        // the handler is therefore in place before the dispatcher's work starts.
        LifecycleDispatcher.getInstance().appOnCreate(mApplication);

    }


    public static void onConfigurationChanged(Application mApplication, Configuration mConfiguration) {
        if (DEBUG) {
            Log.i(TAG, "-------------onConfigurationChanged -------------mApplication:" + mApplication + "----------mConfiguration:" + mConfiguration);
        }

        // Called from KuLApp.onConfigurationChanged. Like the other forwarders, it only logs and
        // delegates.
        LifecycleDispatcher.getInstance().onConfigurationChanged(mApplication, mConfiguration);
    }


}
