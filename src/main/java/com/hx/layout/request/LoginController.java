/*
 * Logs in with an account and password in the background. On success it saves the user locally,
 * marks it as current and last, shows the notice, then tells the caller and the game's
 * LoginCallBack. The UserInfo the server returns is completed with the typed account and password
 * in signIn, which RegisterTask shares.
 */
package com.hx.layout.request;

import android.content.Context;

import com.hx.layout.base.ApiException;
import com.hx.layout.api.ApiRequests;
import com.hx.layout.bean.UserInfo;
import com.hx.layout.callback.LoginCallBack;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.database.UserInfoDao;
import com.hx.layout.database.UserSession;
import com.hx.layout.manager.AccountController;
import com.hx.layout.manager.CallBackManager;

/**
 * 账号密码登录。成功后保存用户、记为当前用户，并通知游戏的 LoginCallBack.
 */
public class LoginController extends BaseRequest {

    private String account;
    private String password;

    public LoginController(Context context) {
        super(context);
    }

    public void login(final String account, final String password, ActionCallBack callBack) {
        // Kept for onResult. Another login on the same instance overwrites them and cancels the
        // earlier request, so the stored pair belongs to the request still running.
        this.account = account;
        this.password = password;
        start(new Call() {
            @Override
            public Object run() throws ApiException {
                return ApiRequests.login(account, password);
            }
        }, callBack);
    }

    @Override
    protected void onResult(int code, String msg, Object data, ActionCallBack callBack) {
        UserInfo user = null;
        if (code == 1) {
            // The user is saved and made current before the caller's callback runs in
            // super.onResult.
            user = signIn(mContext, (UserInfo) data, account, password);
            AccountController.getInstance().showNotice(mContext);
        }
        super.onResult(code, msg, data, callBack);
        // The game is told after the caller, and only when sign-in ran. It receives a new UserInfo
        // made from the saved user, not the saved object itself.
        LoginCallBack loginCallBack = CallBackManager.getInstance().getLoginCallBack();
        if (user != null && loginCallBack != null) {
            loginCallBack.onLoginSuccess(new UserInfo(user, false));
        }
    }

    /**
     * 保存登录成功的用户（密码加密存库）并设为当前用户和最后登录用户.
     */
    static UserInfo signIn(Context context, UserInfo user, String account, String password) {
        user.setAccount(account);
        user.setPassword(password);
        // The login time is stored as epoch milliseconds in a string.
        user.setLastLoginTime(String.valueOf(System.currentTimeMillis()));
        UserInfoDao dao = new UserInfoDao(context);
        dao.saveUser(user);
        // The DAO is opened for this one save and closed right after it.
        dao.closeDatabases();
        UserSession.setCurrentUser(user);
        UserSession.setLastUser(user);
        return user;
    }
}
