/*
 * Holds settings as a string map that starts empty. For a name that is absent, getString gives
 * null and contains gives false.
 */
package com.syvavel.supersdk.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings read from assets/syvavel_setting.plugin, name to value.
 */
public class SDKConfigData {
    private Map<String, String> configs = new HashMap<>();

    public void setConfigs(Map<String, String> configs) {
        // Keeps the given map itself, so later put and remove calls act on the caller's map.
        this.configs = configs;
    }

    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    public String getString(String key) {
        return configs.get(key);
    }

    public void remove(String key) {
        configs.remove(key);
    }

    public void put(String key, String value) {
        configs.put(key, value);
    }
}
