/*
 * Dispatches SDK calls to plug-in objects named in the assets, using static state only.
 * loadPlugins parses the settings file into configs and the plug-in list into PlugnConfig entries.
 * It creates each listed class by reflection and stores it in one of six interface slots chosen by
 * its type. Only auth and appAttachBaseContext trigger loading, so one of them has to run first;
 * until then every slot is null. A call to an empty slot reports failure through its callback,
 * falls back (exit), returns false or null, or does nothing.
 */
package com.rennotia.supersdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.rennotia.supersdk.callback.YLAuthCallBack;
import com.rennotia.supersdk.callback.YLExitCallBack;
import com.rennotia.supersdk.callback.YLLoginCallBack;
import com.rennotia.supersdk.callback.YLLogoutCallBack;
import com.rennotia.supersdk.callback.YLPayCallBack;
import com.rennotia.supersdk.face.IAppLife;
import com.rennotia.supersdk.face.IAuth;
import com.rennotia.supersdk.face.IGetInfo;
import com.rennotia.supersdk.face.ILogin;
import com.rennotia.supersdk.face.IOther;
import com.rennotia.supersdk.face.IPay;
import com.rennotia.supersdk.model.params.PayParams;
import com.syvavel.supersdk.constants.KuLSuperConstants;
import com.syvavel.supersdk.model.PlugnConfig;
import com.syvavel.supersdk.utils.JSONHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 第二层聚合入口：把调用分发给 assets/rennotia_face.plugin 中列出的插件（com.rennotia.bridgehx.DKP*）。
 * 插件列表和配置用自己的文件，不能用 syvavel_*.plugin：那会再次加载 bridge196jh 而无限递归。
 * 找不到插件时通过回调告知失败。
 */
public class YLSuperSDK {

    private static final String TAG = "YLSuperSDK";
    private static final String FACE_FILE = "rennotia_face.plugin";
    private static final String SETTING_FILE = "rennotia_setting.plugin";

    /**
     * Holds the loaded settings; being non-null also marks that loadPlugins has already run.
     */
    private static HashMap<String, String> configs;
    private static IAuth auth;
    private static ILogin login;
    private static IPay pay;
    private static IGetInfo getInfo;
    private static IAppLife appLife;
    private static IOther other;
    /**
     * Kept here as well, so logoutAccount can report onLogoutFail when no login plug-in exists.
     */
    private static YLLogoutCallBack logoutCallBack;

    /**
     * Reads the settings and the plug-in list once; a plug-in whose class is missing stays null.
     */
    private static void loadPlugins(Context context) {
        if (configs != null) {
            return;
        }
        // Set before the try so that configs is non-null even if reading or parsing fails: loading
        // is not retried, and auth's putAll still has a map to write to.
        configs = new HashMap<String, String>();
        try {
            configs = JSONHelper.parseObject(readAsset(context, SETTING_FILE), HashMap.class);
            ArrayList<PlugnConfig> plugns = (ArrayList<PlugnConfig>) JSONHelper.parseCollection(readAsset(context, FACE_FILE), ArrayList.class, PlugnConfig.class);
            // Entries apply in list order: a later entry of the same type replaces an earlier one,
            // an unknown type is skipped, and a class that could not be created leaves its slot
            // null.
            for (PlugnConfig plugn : plugns) {
                Object component = createComponent(plugn.getPlugnName());
                switch (plugn.getType()) {
                    case KuLSuperConstants.TYPE_AUTH:
                        // A class that does not implement its slot's interface throws
                        // ClassCastException on these casts; the catch below then ends the loop,
                        // so later entries stay unloaded.
                        auth = (IAuth) component;
                        break;
                    case KuLSuperConstants.TYPE_LOGIN:
                        login = (ILogin) component;
                        break;
                    case KuLSuperConstants.TYPE_PAY:
                        pay = (IPay) component;
                        break;
                    case KuLSuperConstants.TYPE_GET_INFO:
                        getInfo = (IGetInfo) component;
                        break;
                    case KuLSuperConstants.TYPE_APPLIFE:
                        appLife = (IAppLife) component;
                        break;
                    case KuLSuperConstants.TYPE_OTHER:
                        other = (IOther) component;
                        break;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "assets/" + SETTING_FILE + " 或 " + FACE_FILE + " 读取失败: " + e.getMessage());
        }
    }

    private static Object createComponent(String className) {
        try {
            // The class needs a public no-argument constructor; any failure to find or create it
            // is logged and gives null.
            return Class.forName(className).newInstance();
        } catch (Exception e) {
            Log.e(TAG, "找不到插件[" + className + "]: " + e);
            return null;
        }
    }

    /**
     * Returns the asset decoded as UTF-8; any I/O error propagates to the catch in loadPlugins.
     */
    private static String readAsset(Context context, String name) throws Exception {
        InputStream in = context.getAssets().open(name);
        byte[] buff = new byte[in.available()];
        in.read(buff);
        in.close();
        return new String(buff, "UTF-8");
    }

    /**
     * Settings from assets/rennotia_setting.plugin, with the caller's values put over them.
     */
    public static HashMap<String, String> getConfigs() {
        // Returns null until loadPlugins has run; callers receive the live map itself, so changes
        // they make are seen by everyone.
        return configs;
    }

    public static void auth(Activity activity, HashMap<String, String> configData, YLAuthCallBack authCallBack) {
        loadPlugins(activity);
        if (configData != null) {
            // Applied after loading, so for a key set to 1 in the file and 2 in configData,
            // getConfigs afterwards yields 2.
            configs.putAll(configData);
        }
        if (auth == null) {
            Log.e(TAG, "auth: 没有授权插件");
            authCallBack.onAuthFailed();
            return;
        }
        auth.auth(activity, authCallBack);
    }

    public static void login(Activity activity, YLLoginCallBack loginCallBack) {
        // Unlike auth, this does not load plug-ins: before auth or appAttachBaseContext the slot
        // is null and the callback hears onLoginFailed.
        if (login == null) {
            Log.e(TAG, "login: 没有登录插件");
            loginCallBack.onLoginFailed();
            return;
        }
        login.Login(activity, loginCallBack);
    }

    public static void pay(Activity activity, PayParams payParams, YLPayCallBack payCallBack) {
        // A missing pay plug-in is reported as onPayFailed, never as cancel or checking.
        if (pay == null) {
            Log.e(TAG, "pay: 没有支付插件");
            payCallBack.onPayFailed();
            return;
        }
        pay.Pay(activity, payParams, payCallBack);
    }

    public static void setUserGameRole(Context context, String userName, String serverId, String serverName, String roleName, String roleId, int roleLevel) {
        // Without an info plug-in the role data is dropped, with no log and no callback.
        if (getInfo != null) {
            getInfo.setUserGameRole(context, userName, serverId, serverName, roleName, roleId, roleLevel);
        }
    }

    /**
     * Without a login plug-in nobody can log out: the registered callback hears onLogoutFail.
     */
    public static void logoutAccount() {
        if (login != null) {
            login.logoutAccount();
        } else if (logoutCallBack != null) {
            logoutCallBack.onLogoutFail();
        }
    }

    public static void registerLogoutCallBack(YLLogoutCallBack callBack) {
        logoutCallBack = callBack;
        // Called before loading, this only stores the callback; loadPlugins does not hand it to
        // the login plug-in afterwards.
        if (login != null) {
            login.registerLogoutCallBack(callBack);
        }
    }

    public static void exit(Context context, YLExitCallBack exitCallBack) {
        if (other != null) {
            other.exit(context, exitCallBack);
        } else {
            // Without an other plug-in the game is told to exit at once, so quitting still works.
            exitCallBack.onExit();
        }
    }

    public static boolean isLogin() {
        return login != null && login.isLogin();
    }

    public static boolean isAuth() {
        return auth != null && auth.isAuthed();
    }

    public static String getUserName() {
        return other == null ? null : other.getUserName();
    }

    public static String getGameId() {
        return other == null ? null : other.getGameId();
    }

    public static String getSuperSDKVersion() {
        // A fixed version string of this dispatcher layer.
        return "1.0";
    }

    /**
     * The version of the SDK underneath (the plug-in's fix version).
     */
    public static String getUSuperSDKVersion() {
        return other == null ? null : other.getFixSDKVersion();
    }

    public static void onCreate(Activity activity) {
        // This and each lifecycle forwarder below does nothing while no app-life plug-in is
        // loaded.
        if (appLife != null) {
            appLife.onCreate(activity);
        }
    }

    public static void onResume(Activity activity) {
        if (appLife != null) {
            appLife.onResume(activity);
        }
    }

    public static void onPause(Activity activity) {
        if (appLife != null) {
            appLife.onPause(activity);
        }
    }

    public static void onStop(Activity activity) {
        if (appLife != null) {
            appLife.onStop(activity);
        }
    }

    public static void onRestart(Activity activity) {
        if (appLife != null) {
            appLife.onRestart(activity);
        }
    }

    public static void onStart(Activity activity) {
        if (appLife != null) {
            appLife.onStart(activity);
        }
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        if (appLife != null) {
            appLife.onNewIntent(activity, intent);
        }
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (appLife != null) {
            appLife.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public static void onDestroy(Activity activity) {
        if (appLife != null) {
            appLife.onDestroy(activity);
        }
    }

    public static void onBackPressed() {
        if (appLife != null) {
            appLife.onBackPressed();
        }
    }

    public static void appAttachBaseContext(Application application, Context context) {
        // Android runs Application.attachBaseContext before Application.onCreate, so loading here
        // lets appOnCreate and the Activity hooks find the app-life plug-in.
        loadPlugins(context);
        if (appLife != null) {
            appLife.appAttachBaseContext(application, context);
        }
    }

    public static void appOnCreate(Application application) {
        if (appLife != null) {
            appLife.appOnCreate(application);
        }
    }

    public static void onConfigurationChanged(Application application, Configuration configuration) {
        if (appLife != null) {
            appLife.onConfigurationChanged(application, configuration);
        }
    }
}
