/*
 * Keeps the SDK's own Activities in a map keyed by a name the caller chooses. One can then be
 * looked up or removed by that name, and clear finishes all of them at once.
 */
package com.hx.layout.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * SDK 自己的 Activity（BaseActivity 的子类），按类名登记.
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();

    private final Map<String, Activity> activities = new HashMap<String, Activity>();

    public static ActivityStack getInstance() {
        return instance;
    }

    /**
     * 返回登记用的名字（removeActivity 用它移除）.
     */
    public String addActivity(String name, Activity activity) {
        // Adding under a name already in use replaces the earlier Activity, which clear then no
        // longer finishes.
        activities.put(name, activity);
        return name;
    }

    public void removeActivity(String name) {
        activities.remove(name);
    }

    public Activity getActivity(String name) {
        return activities.get(name);
    }

    /**
     * 关闭并移除所有登记的 Activity.
     */
    public void clear() {
        // The values are copied before iterating, so the map itself is not walked while each
        // Activity is finished.
        for (Activity activity : new ArrayList<Activity>(activities.values())) {
            activity.finish();
        }
        activities.clear();
    }
}
