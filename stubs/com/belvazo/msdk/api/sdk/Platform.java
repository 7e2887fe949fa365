/*
 * Stand-in for the host SDK com.belvazo.msdk (provided by the game at run time): the base class of a
 * channel platform, with the members Syvavel uses and the entry points the game calls (init, login,
 * pay, account, role data, lifecycle), each handing over to the platform's own method.
 */
package com.belvazo.msdk.api.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belvazo.msdk.api.InitBean;
import com.belvazo.msdk.api.SQResultListener;

import org.json.JSONObject;

import java.util.HashMap;

public abstract class Platform {

    public static Context context;
    /** Told when the player leaves the account and goes back to the game; the game sets it. */
    public static SQResultListener back2GameListener;

    protected SQResultListener initListener;
    protected boolean upingData25g;

    public Platform(Context context, InitBean initBean, SQResultListener initListener) {
        Platform.context = context;
        this.initListener = initListener;
    }

    public void init() {
        initPlatform();
    }

    public void login(SQResultListener listener) {
        loginPlatform(listener);
    }

    public void pay(Context context, String doid, String dpt, String dcn, String dsid, String dsname,
                    String dext, String drid, String drname, int drlevel, float dmoney, int dradio,
                    String moid, String data, SQResultListener listener) {
        payPlatform(context, doid, dpt, dcn, dsid, dsname, dext, drid, drname, drlevel, dmoney, dradio, moid, data, listener);
    }

    protected abstract void initPlatform();

    protected abstract void loginPlatform(SQResultListener listener);

    protected abstract void payPlatform(Context context, String doid, String dpt, String dcn, String dsid, String dsname,
                                        String dext, String drid, String drname, int drlevel, float dmoney, int dradio,
                                        String moid, String data, SQResultListener listener);

    public String mapToJson(HashMap<String, String> map) {
        return new JSONObject(map).toString();
    }

    /** The verified login reaches the game: each field of the JSON result as a Bundle string. */
    public void loginSuccessCallBack(String result, SQResultListener listener) {
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(result);
            for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                bundle.putString(key, json.optString(key));
            }
        } catch (Exception e) {
            listener.onFailture(203, "login result: " + e.getMessage());
            return;
        }
        listener.onSuccess(bundle);
    }

    public void changeAccount(Context context, SQResultListener listener) {
    }

    public void logout(Context context, SQResultListener listener) {
    }

    public void creatRoleInfo(HashMap<String, String> data) {
    }

    public void submitRoleInfo(HashMap<String, String> data) {
    }

    public void upgradeRoleInfo(HashMap<String, String> data) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
