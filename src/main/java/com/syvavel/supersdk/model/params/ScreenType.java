package com.syvavel.supersdk.model.params;

public class ScreenType {
    /**
     * 横屏; the ScreenType setting's default (1).
     */
    public static final int SCREEN_LAND = 1;
}
