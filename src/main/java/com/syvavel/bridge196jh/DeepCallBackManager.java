/*
 * Relays YLSuperSDK logout events to whatever listener the game last stored in
 * SuperCallBackManager. DKPSDK.registerLogoutCallBack stores the game's listener there and
 * registers this class's relay with YL. Because the relay reads the stored listener each time an
 * event arrives, a newer game listener takes effect without registering again with YL.
 */
package com.syvavel.bridge196jh;

import com.rennotia.supersdk.callback.YLLogoutCallBack;

/**
 * 回调统一入口
 * Package:com.syvavel.bridge196jh
 */

public class DeepCallBackManager {

    private static DeepCallBackManager callBackManager;

    private DeepCallBackManager() {
    }

    /**
     * Lazily creates the single manager on first use and returns that same object afterwards.
     */
    public static DeepCallBackManager getIncetance() {
        if (callBackManager == null) {
            callBackManager = new DeepCallBackManager();
        }
        return callBackManager;
    }

    /**
     * Each event is forwarded only if a game listener has been stored; with none, YL's switch,
     * logout-success and logout-fail events are dropped.
     */
    private YLLogoutCallBack logoutAccountCallBack = new YLLogoutCallBack() {
        @Override
        public void onSwitch() {
            if (SuperCallBackManager.getIncetance().getYDLogoutCallBack() != null) {
                SuperCallBackManager.getIncetance().getYDLogoutCallBack().onSwitch();
            }
        }

        @Override
        public void onLogoutSuccess() {
            if (SuperCallBackManager.getIncetance().getYDLogoutCallBack() != null) {
                SuperCallBackManager.getIncetance().getYDLogoutCallBack().onLogoutSuccess();
            }
        }

        @Override
        public void onLogoutFail() {
            if (SuperCallBackManager.getIncetance().getYDLogoutCallBack() != null) {
                SuperCallBackManager.getIncetance().getYDLogoutCallBack().onLogoutFail();
            }
        }
    };

    public YLLogoutCallBack getLogoutAccountCallBack() {
        return logoutAccountCallBack;
    }

    /**
     * Replacing the relay here does not change what YL already holds. DKPSDK passes the relay
     * returned by the getter at registration time, so the new relay is used only after
     * registerLogoutCallBack runs again.
     */
    public void setLogoutAccountCallBack(YLLogoutCallBack logoutAccountCallBack) {
        this.logoutAccountCallBack = logoutAccountCallBack;
    }


}
