package com.hx.layout.bean;

/**
 * 横竖屏取值（与游戏传入的 Screentype 相同）：0 横屏，1 竖屏.
 */
public class ScreenType {
    public static final int SCREEN_LAND = 0;
    public static final int SCREEN_PORT = 1;
}
