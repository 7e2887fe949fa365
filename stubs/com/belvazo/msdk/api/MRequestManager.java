/*
 * Stand-in for the host SDK com.belvazo.msdk (provided by the game at run time): the host's own
 * server requests. No network: the token check answers from what it is given.
 */
package com.belvazo.msdk.api;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public class MRequestManager {

    public MRequestManager(Context context) {
    }

    /**
     * pdata is JSON such as {"username":"abc"}. A non-empty token and a username give
     * {"username":..,"token":..}; anything else an error text.
     */
    public void verifyTokenRequst(String pdata, String token, MRequestCallBack callBack, boolean showProgress) {
        try {
            String username = new JSONObject(pdata).optString("username");
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(token)) {
                callBack.onRequestError("verify token: username or token is empty");
                return;
            }
            JSONObject result = new JSONObject();
            result.put("username", username);
            result.put("token", token);
            callBack.onRequestSuccess(result.toString());
        } catch (Exception e) {
            callBack.onRequestError("verify token: " + e.getMessage());
        }
    }
}
