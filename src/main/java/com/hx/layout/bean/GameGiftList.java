/*
 * One page of the gift-list reply, carrying ResultWrapper's status plus the page fields, with data
 * holding this page's GameGift entries. max_page is the only numeric field; total stays text.
 */
package com.hx.layout.bean;

import com.hx.layout.bean.response.ResultWrapper;

import java.util.ArrayList;

/**
 * 礼包列表的一页：total 为礼包总数，max_page 为总页数，game_log 为游戏图标地址.
 */
public class GameGiftList extends ResultWrapper {
    private String total;
    private String game_log;
    private int max_page;
    private ArrayList<GameGift> data;

    public String getTotal() {
        return total;
    }

    public String getGame_log() {
        return game_log;
    }

    public int getMax_page() {
        return max_page;
    }

    public ArrayList<GameGift> getData() {
        return data;
    }
}
