/*
 * Keeps one shared pair of auth callbacks, a primary and a secondary, in a lazily created
 * instance. Callers set either slot before it is needed, and each getter returns null until its
 * slot is set or after reset.
 */
package com.syvavel.supersdk.core;

import com.syvavel.supersdk.callback.KuLAuthCallBack;

public class AuthCallbackHolder {
    private static AuthCallbackHolder instance = null;
    private KuLAuthCallBack primaryCallBack;
    private KuLAuthCallBack secondaryCallBack;

    public static AuthCallbackHolder getInstance() {
        if(instance == null) {
            instance = new AuthCallbackHolder();
        }
        return instance;
    }

    private AuthCallbackHolder() {

    }

    public KuLAuthCallBack getPrimaryCallBack() {
        return primaryCallBack;
    }

    public void setPrimaryCallBack(KuLAuthCallBack primaryCallBack) {
        this.primaryCallBack = primaryCallBack;
    }

    public KuLAuthCallBack getSecondaryCallBack() {
        return secondaryCallBack;
    }

    public void setSecondaryCallBack(KuLAuthCallBack secondaryCallBack) {
        this.secondaryCallBack = secondaryCallBack;
    }

    /**
     * Clears both slots together, so no callback from an earlier flow is reached afterwards.
     */
    public void reset() {
        this.secondaryCallBack = null;
        this.primaryCallBack = null;
    }
}
