/*
 * Registers either by account or by phone number and code, with real-name details that may be
 * empty. On success it signs the new user in through LoginController.signIn, then reports to the
 * caller and after that to the game's RegisterCallBack.
 */
package com.hx.layout.request;

import android.content.Context;

import com.hx.layout.base.ApiException;
import com.hx.layout.api.ApiRequests;
import com.hx.layout.bean.UserInfo;
import com.hx.layout.callback.RegisterCallBack;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.manager.CallBackManager;

/**
 * 注册。成功即登录：保存用户、记为当前用户，并通知游戏的 RegisterCallBack.
 */
public class RegisterTask extends BaseRequest {
    private String account;
    private String password;

    public RegisterTask(Context context) {
        super(context);
    }

    /**
     * byAccount 为 true 是账号注册；false 是手机号注册，此时 account 为手机号、code 为短信验证码.
     * realName、idCard 为注册前填写的实名信息，可为空.
     */
    public void register(final String account, final String password, final String code, final String realName,
                         final String idCard, final boolean byAccount, ActionCallBack callBack) {
        // Stored for onResult, which saves the user with the account and password as typed.
        // Another register call on the same instance overwrites them.
        this.account = account;
        this.password = password;
        start(new Call() {
            @Override
            public Object run() throws ApiException {
                return ApiRequests.register(account, password, code, realName, idCard, byAccount);
            }
        }, callBack);
    }

    @Override
    protected void onResult(int code, String msg, Object data, ActionCallBack callBack) {
        UserInfo user = null;
        if (code == 1) {
            // Unlike login, no notice is shown after registering.
            user = LoginController.signIn(mContext, (UserInfo) data, account, password);
        }
        super.onResult(code, msg, data, callBack);
        RegisterCallBack registerCallBack = CallBackManager.getInstance().getRegisterCallBack();
        // Reached only when sign-in ran, after the caller's callback. If the game set no
        // RegisterCallBack, nothing more happens.
        if (user != null && registerCallBack != null) {
            registerCallBack.onRegisterSuccess(new UserInfo(user, false));
        }
    }
}
