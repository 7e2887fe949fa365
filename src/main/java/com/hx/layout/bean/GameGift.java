/*
 * One gift entry of a GameGiftList page. All fields, surplus included, stay as text, with getters
 * only and no parsing here.
 */
package com.hx.layout.bean;

/**
 * 一款礼包.
 */
public class GameGift {
    private String id;
    private String name;
    private String content;
    private String icon;
    private String surplus;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getSurplus() {
        return surplus;
    }
}
