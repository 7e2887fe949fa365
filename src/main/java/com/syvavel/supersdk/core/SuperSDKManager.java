/*
 * Holds the SDK's shared state. init records the activity, loads plugin mappings, initializes each
 * plugin manager, builds the config from the settings asset and then lets the caller's map replace
 * chosen keys. Other code reads the current activity from here, and ComponentFactory uses it to
 * open assets and show toasts. The config getters return fixed fallbacks for missing or unparsable
 * values, and the channel getters read their values from the APK through Utils.
 */
package com.syvavel.supersdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syvavel.supersdk.constants.KuLSuperConstants;
import com.syvavel.supersdk.model.SDKConfigData;
import com.syvavel.supersdk.manager.AccountManager;
import com.syvavel.supersdk.manager.AuthManager;
import com.syvavel.supersdk.manager.LifecycleDispatcher;
import com.syvavel.supersdk.manager.LoginManager;
import com.syvavel.supersdk.manager.PayManager;
import com.syvavel.supersdk.manager.RoleManager;
import com.syvavel.bridge196jh.deep.util.LogUtil;
import com.syvavel.supersdk.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class SuperSDKManager {
    /**
     * Created on the first getInstance call and shared by all callers.
     */
    private static SuperSDKManager instance = null;
    /**
     * Set from the activity's application context in init and used only for the APK channel reads.
     */
    private Context mContext;

    /**
     * Activity passed to init. ComponentFactory uses it in place of the context it is given, and
     * it is the target for its toasts.
     */
    private Activity currentActivity;
    /**
     * Built on the main looper when the instance is created, so runOnMainThread reaches the
     * activity fallback only if this public field has been set to null.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until init or the first config getter loads it. Every getter reads this one object, so
     * the overrides applied in init are what they return.
     */
    private SDKConfigData configData;

    /**
     * Channel values from the APK. Each channel getter refills all three when its own field is
     * empty.
     */
    private String introduction;
    private String sourceId;
    private String other;

    private SuperSDKManager() {

    }

    public static SuperSDKManager getInstance() {
        if(instance == null) {
            instance = new SuperSDKManager();
        }
        return instance;
    }


    /**
     * The steps run in order inside one try, so an exception in any manager's initialize skips the
     * later ones and the config load, leaving configData null for the getters to load lazily. A
     * null activity fails on the application-context line, before the try.
     */
    public void init(Activity activity, HashMap<String, String> configs) {
        currentActivity = activity;
        mContext = activity.getApplicationContext();
        try {
            ComponentFactory.getInstance().init(activity);

            //初始化各个插件管理类
            AuthManager.getInstance().initialize();
            LoginManager.getInstance().initialize();
            RoleManager.getInstance().initialize();
            LifecycleDispatcher.getInstance().initialize();
            AccountManager.getInstance().initialize();
            PayManager.getInstance().initialize();

            //获取配置信息
            configData = ComponentFactory.getInstance().loadConfig(activity);
            //项目编号，支付码等
            applyConfig(activity, configData);
            //配置信息
            applyOverrides(configs);
        } catch (Exception e) {
            // Exceptions inside the try are only logged and not rethrown to the caller.
            LogUtil.e("KuLSuperSDKManager.init: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Copies Pid and PKey from the asset config into shared constants. It runs before
     * applyOverrides, so caller overrides for those keys change configData and the getters but not
     * these constants.
     */
    private void applyConfig(Context activity, SDKConfigData configs) {
        // A null context stores the literal string "null" as the package name.
        KuLSuperConstants.PACKAGE_NAME = activity != null ? activity.getPackageName() : "null";
        if (configs != null) {
            KuLSuperConstants.PID = configs.getString("Pid");
            KuLSuperConstants.PKEY = configs.getString("PKey");
        }
    }


    /**
     * Each of the seven listed keys found in the caller's map replaces the asset value, and other
     * keys are ignored. Example: {"ScreenType":"2"} makes getScreenType return 2 even if the asset
     * holds 1. A null or empty map changes nothing.
     */
    private void applyOverrides(HashMap<String, String> configs) {
        if (configs == null || configs.size() == 0) {
            return;
        }

        if (configs.containsKey("FullScreen")) {
            configData.remove("FullScreen");
            configData.put("FullScreen", configs.get("FullScreen"));
        }

        if (configs.containsKey("Switch")) {
            configData.remove("Switch");
            configData.put("Switch", configs.get("Switch"));
        }

        if (configs.containsKey("ScreenType")) {
            configData.remove("ScreenType");
            configData.put("ScreenType", configs.get("ScreenType"));
        }

        if (configs.containsKey("AppVersion")) {
            configData.remove("AppVersion");
            configData.put("AppVersion", configs.get("AppVersion"));
        }

        if (configs.containsKey("Pid")) {
            configData.remove("Pid");
            configData.put("Pid", configs.get("Pid"));
        }

        if (configs.containsKey("PKey")) {
            configData.remove("PKey");
            configData.put("PKey", configs.get("PKey"));
        }
        if (configs.containsKey("DeepChannel")) {
            configData.remove("DeepChannel");
            configData.put("DeepChannel", configs.get("DeepChannel"));
        }
    }

    public Activity getActivity() {
        return this.currentActivity;
    }


    /**
     * Handler.post queues the action even when the caller is already on the main thread, so it
     * runs later and not inline.
     */
    public void runOnMainThread(Runnable action) {
        if (mainHandler != null) {
            mainHandler.post(action);
        } else if (getActivity() != null) {
            getActivity().runOnUiThread(action);
        }
    }

    /**
     * The config getters load the asset file lazily if init has not run. Without an activity that
     * load gives an empty config, so the fallback values below are returned.
     */
    public String getDeepChannel() {
        if (configData == null) {
            configData = ComponentFactory.getInstance().loadConfig(null);
        }
        return configData != null && configData.contains("DeepChannel") ? configData.getString("DeepChannel") : "";
    }

    public String getPid() {
        if (configData == null) {
            configData = ComponentFactory.getInstance().loadConfig(null);
        }
        return configData != null && configData.contains("Pid") ? configData.getString("Pid") : "";
    }

    public String getPKey() {
        if (configData == null) {
            configData = ComponentFactory.getInstance().loadConfig(null);
        }
        return configData != null && configData.contains("PKey") ? configData.getString("PKey") : "";
    }

    public String getAppVersion() {
        if (configData == null) {
            configData = ComponentFactory.getInstance().loadConfig(null);
        }
        return configData != null && configData.contains("AppVersion") ? configData.getString("AppVersion") : "";
    }

    /**
     * Falls back to 1 when the key is missing or its value is not an integer; for example
     * "landscape" makes parseInt throw, and the catch returns 1.
     */
    public int getScreenType() {
        int ret = 1;
        try {
            if (configData == null) {
                configData = ComponentFactory.getInstance().loadConfig(null);
            }
            ret = configData != null && configData.contains("ScreenType") ? Integer.parseInt(configData.getString("ScreenType")) : 1;
        } catch (Exception e) {
            ret = 1;
        }
        return ret;
    }

    /**
     * Boolean.parseBoolean does not throw: any value other than a case-insensitive "true" gives
     * false, while a missing key gives true.
     */
    public boolean getFullScreen() {
        boolean ret = true;
        try {
            if (configData == null) {
                configData = ComponentFactory.getInstance().loadConfig(null);
            }
            ret = configData != null && configData.contains("FullScreen") ? Boolean.parseBoolean(configData.getString("FullScreen")) : true;
        } catch (Exception e) {
            ret = true;
        }
        return ret;
    }


    /**
     * Returns "0" until init has set the context. One APK read fills all three channel fields,
     * and the read repeats on each call while this field stays empty.
     */
    public String getIntroduction() {
        String ret = "0";
        if(mContext == null){
            return ret;
        }
        if(TextUtils.isEmpty(introduction)){
            Map<String,String> map = Utils.getChannelFromApk(mContext);
            introduction = map.get("introduction");
            sourceId = map.get("sourceid");
            other = map.get("other");
        }
        ret = TextUtils.isEmpty(introduction) ? ret : introduction;
        return ret;
    }



    /**
     * Uses the same APK read as getIntroduction, keyed on the lowercase "sourceid" entry. A
     * missing entry leaves the field empty, so the getter answers "0" and reads the APK again on
     * the next call.
     */
    public String getSourceId() {
        String ret = "0";
        if(mContext == null){
            return ret;
        }
        if(TextUtils.isEmpty(sourceId)){
            Map<String,String> map = Utils.getChannelFromApk(mContext);
            introduction = map.get("introduction");
            sourceId = map.get("sourceid");
            other = map.get("other");
        }
        ret = TextUtils.isEmpty(sourceId) ? ret : sourceId;
        return ret;
    }


    /**
     * Follows the same pattern for the "other" entry, with the same "0" fallback.
     */
    public String getOther() {
        String ret = "0";
        if(mContext == null){
            return ret;
        }
        if(TextUtils.isEmpty(other)){
            Map<String,String> map = Utils.getChannelFromApk(mContext);
            introduction = map.get("introduction");
            sourceId = map.get("sourceid");
            other = map.get("other");
        }
        ret = TextUtils.isEmpty(other) ? ret : other;
        return ret;
    }

    /**
     * Works like getFullScreen: a missing Switch key means true, and a value other than "true"
     * means false.
     */
    public boolean getAccountSwitch() {
        boolean ret = true;
        try {
            if (configData == null) {
                configData = ComponentFactory.getInstance().loadConfig(null);
            }
            ret = configData != null && configData.contains("Switch") ? Boolean.parseBoolean(configData.getString("Switch")) : true;
        } catch (Exception e) {
            ret = true;
        }
        return ret;
    }


}
