/*
 * Turns plugin type numbers into live objects. init fills the type-to-class map from one asset,
 * and createComponent looks up a type and instantiates the mapped class with its no-argument
 * constructor. loadConfig separately reads a second asset into the SDKConfigData that
 * SuperSDKManager keeps. Both readers prefer SuperSDKManager's current activity over the context
 * they are given. Read and parse failures are logged, and toasted when an activity is known, so
 * callers get an empty map or an empty config.
 */
package com.syvavel.supersdk.core;

import android.content.Context;

import com.syvavel.supersdk.model.PlugnConfig;
import com.syvavel.supersdk.model.SDKConfigData;
import com.syvavel.supersdk.utils.JSONHelper;
import com.syvavel.supersdk.utils.KuLToastUtil;
import com.syvavel.bridge196jh.deep.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Singleton that maps plugin type numbers to class names read from assets/syvavel_face.plugin, then
 * builds instances of those classes by reflection.
 */
public class ComponentFactory {
    /**
     * Created on the first getInstance call; later calls share this instance and its plugin map.
     */
    private static ComponentFactory instance = null;
    //插件类型和插件类名
    private Map<Integer, String> pluginNames = new HashMap<>();

    public static ComponentFactory getInstance() {
        if (instance == null) {
            instance = new ComponentFactory();
        }
        return instance;
    }

    private ComponentFactory() {

    }

    /**
     * Loads only while the map is empty, so repeated calls keep the first successful load, while a
     * load that failed or found no entries is tried again on the next call.
     */
    public void init(Context ctx) {
        //初始化插件信息
        if (pluginNames == null || pluginNames.size() == 0){
            loadPluginInfo(ctx);
        }
    }

    /**
     * Reads assets/syvavel_setting.plugin as a JSON object of string settings. Never returns null:
     * on any failure it logs, shows a toast when an activity is known, and returns an
     * SDKConfigData with no configs set.
     */
    public SDKConfigData loadConfig(Context ctx) {
        // With no current activity and a null ctx, as in the SuperSDKManager getters before init,
        // ctx.getAssets() throws NullPointerException, which is caught below, and the empty config
        // is returned.
        if (SuperSDKManager.getInstance().getActivity() != null) {
            ctx = SuperSDKManager.getInstance().getActivity();
        }

        SDKConfigData configData = new SDKConfigData();
        Map<String, String> settings = new HashMap<>();
        try {
            InputStream in = ctx.getAssets().open("syvavel_setting.plugin");
            // The whole asset is read into one buffer sized by available() and decoded as UTF-8
            // before parsing.
            int length = in.available();
            byte[] buff = new byte[length];

            in.read(buff);
            in.close();

            String content = new String(buff, "UTF-8");
            // If parsing throws, setConfigs is skipped and configData keeps no configs.
            settings = JSONHelper.parseObject(content, HashMap.class);
            configData.setConfigs(settings);
        } catch (JSONException jsonE) {
            if (SuperSDKManager.getInstance().getActivity() != null) {
                KuLToastUtil.showToast("assets/syvavel_setting.plugin 文件内容格式不正确，请检查后重试", SuperSDKManager.getInstance().getActivity());
            }
            LogUtil.e("ComponentFactory.getSDKConfigData: syvavel_setting.plugin 文件内容格式不正确:  " + " " + jsonE.getMessage());
            jsonE.printStackTrace();
        } catch (IOException ioE) {
            if (SuperSDKManager.getInstance().getActivity() != null) {
                KuLToastUtil.showToast("找不到 assets/syvavel_setting.plugin,请检查后重试", SuperSDKManager.getInstance().getActivity());
            }
            LogUtil.e("ComponentFactory.getSDKConfigData: 找不到指定的文件kulong_setting.plugin:  " + " " + ioE.getMessage());
            ioE.printStackTrace();
        } catch (NullPointerException nE) {
            // Unlike the other catches this one shows no toast; it covers the null-context case
            // described above.
            LogUtil.e("ComponentFactory.getSDKConfigData: 遍历 assets/syvavel_setting.plugin 时，Context 对象 null:  " + " " + nE.getMessage());
            nE.printStackTrace();
        } catch (Exception e) {
            if (SuperSDKManager.getInstance().getActivity() != null) {
                KuLToastUtil.showToast("assets/syvavel_setting.plugin 内容格式错误", SuperSDKManager.getInstance().getActivity());
            }
            LogUtil.e("assets/syvavel_setting.plugin 内容格式错误:  " + " " + e.getMessage());
            e.printStackTrace();
        }
        return configData;
    }

    /**
     * Example: if the plugin file maps type 3 to a class name, createComponent(3) loads that class
     * and calls its no-argument constructor. An unmapped type, a class that cannot be found, an
     * abstract class or an inaccessible constructor gives null, and callers must cast a non-null
     * result themselves.
     */
    public Object createComponent(int type) {
        Object component = null;
        if (hasPlugin(type)) {
            String fullClassName = getPluginName(type);
            Class<?> c = null;
            try {
                // The stored name must be a fully qualified class name that the app's class loader
                // can find.
                c = Class.forName(fullClassName);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                LogUtil.e("ComponentFactory.initComponent: 找不到指定的[" + fullClassName +"]" + e.getMessage());
                return component;
            }
            try {
                component = c.newInstance();
            } catch (InstantiationException e) {
                LogUtil.e("ComponentFactory.initComponent: " + e.getMessage());
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                LogUtil.e("ComponentFactory.initComponent: " + e.getMessage());
                e.printStackTrace();
            }
        }
        return component;
    }

    /**
     * Fills pluginNames in place. It is called only from init, and only while the map is empty.
     */
    private void loadPluginInfo(Context ctx) {
        try {
            Context context = ctx;
            if (SuperSDKManager.getInstance().getActivity() != null) {
                context = SuperSDKManager.getInstance().getActivity();
            }

            InputStream in = context.getAssets().open("syvavel_face.plugin");
            int length = in.available();
            byte[] buff = new byte[length];
            in.read(buff);
            in.close();

            String content = new String(buff, "UTF-8");
            ArrayList<PlugnConfig> pluginInfos = (ArrayList<PlugnConfig>) JSONHelper.parseCollection(content, ArrayList.class, PlugnConfig.class);
            // An empty array leaves the map empty, so the next init reads the file again.
            if (!pluginInfos.isEmpty()) {
                for (int i = 0; i < pluginInfos.size(); i++) {
                    PlugnConfig plugnConfig = pluginInfos.get(i);
                    // HashMap.put replaces the value for an existing key, so a later entry with
                    // the same type overrides an earlier one.
                    pluginNames.put(plugnConfig.getType(), plugnConfig.getPlugnName());
                }
            }
        } catch (JSONException jsonE) {
            if (SuperSDKManager.getInstance().getActivity() != null) {
                KuLToastUtil.showToast("assets/syvavel_face.plugin 文件内容格式不正确，请检查后重试", SuperSDKManager.getInstance().getActivity());
            }
            LogUtil.e("ComponentFactory.loadComponentInfo: syvavel_face.plugin 文件内容格式不正确:  " + " " + jsonE.getMessage());
            jsonE.printStackTrace();
        } catch (IOException ioE) {
            if (SuperSDKManager.getInstance().getActivity() != null) {
                KuLToastUtil.showToast("找不到 assets/syvavel_face.plugin,请检查后重试", SuperSDKManager.getInstance().getActivity());
            }
            LogUtil.e("ComponentFactory.loadComponentInfo: 找不到指定的文件kulong_face.plugin:  " + " " + ioE.getMessage());
            ioE.printStackTrace();
        } catch (Exception e) {
            // Any other failure is only logged, with no toast, and the map keeps whatever entries
            // were added before it.
            LogUtil.e("ComponentFactory.loadComponentInfo: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * createComponent checks this first, so types without a mapped class never reach the
     * reflection calls.
     */
    private boolean hasPlugin(int type) {
        return pluginNames.containsKey(type);
    }

    private String getPluginName(int type) {
        return pluginNames.get(type);
    }

}
