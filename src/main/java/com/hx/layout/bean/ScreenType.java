package com.hx.layout.bean;

/**
 * 横竖屏取值（游戏传入的 Screentype，与上层 KuL 的 ScreenType 取值相同）：1 横屏，0 竖屏.
 */
public class ScreenType {
    public static final int SCREEN_LAND = 1;
}
