package com.syvavel.supersdk.model;

/**
 * One entry of assets/syvavel_face.plugin: {"type": 1-6, "plugnName": "class name"}.
 */
public class PlugnConfig {
    private int type;
    private String plugnName;

    public int getType() {
        return type;
    }

    public String getPlugnName() {
        return plugnName;
    }
}
