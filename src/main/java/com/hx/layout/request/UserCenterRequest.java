/*
 * Each method wraps one UserCenterApi call in a Call and passes it, with the caller's callback, to
 * start from BaseRequest; the Call's run returns the API result or throws ApiException. Methods
 * that take a UserInfo read its user name and token inside run, so the values used are those the
 * object holds when the call runs, not when the method was invoked.
 */
package com.hx.layout.request;

import android.content.Context;

import com.hx.layout.api.UserCenterApi;
import com.hx.layout.base.ApiException;
import com.hx.layout.bean.UserInfo;
import com.hx.layout.callback.function.ActionCallBack;

/**
 * The requests of the pay centre and the account-centre screens. Each gets (1, data) or (2 or 3,
 * message) like the other requests.
 */
public class UserCenterRequest extends BaseRequest {

    public UserCenterRequest(Context context) {
        super(context);
    }

    /** data: UserCenterApi.PayListResponse. */
    public void payList(final String userName, final String order, final float amount, ActionCallBack callBack) {
        start(new Call() {
            @Override
            public Object run() throws ApiException {
                return UserCenterApi.payList(userName, order, amount);
            }
        }, callBack);
    }

    /** data: UserCenterApi.VoucherListResponse. */
    public void voucherList(final UserInfo user, ActionCallBack callBack) {
        start(new Call() {
            @Override
            public Object run() throws ApiException {
                // A null user fails only here, inside run, and not when voucherList is called,
                // because the anonymous Call just captures the reference.
                return UserCenterApi.voucherList(user.getUserName(), user.getToken());
            }
        }, callBack);
    }

    public void exchangeVoucher(final UserInfo user, final String code, ActionCallBack callBack) {
        start(new Call() {
            @Override
            public Object run() throws ApiException {
                return UserCenterApi.exchangeVoucher(user.getUserName(), user.getToken(), code);
            }
        }, callBack);
    }

    public void cancelAccount(final UserInfo user, ActionCallBack callBack) {
        start(new Call() {
            @Override
            public Object run() throws ApiException {
                return UserCenterApi.cancelAccount(user.getUserName(), user.getToken());
            }
        }, callBack);
    }

    /** data: the saved PersonalInfo. */
    public void updateUser(final UserInfo user, final String userIName, final String city, final String birthday,
            ActionCallBack callBack) {
        start(new Call() {
            @Override
            public Object run() throws ApiException {
                // The user name and token identify the account; userIName, city and birthday are
                // passed on as given, with no checks here.
                return UserCenterApi.updateUser(user.getUserName(), user.getToken(), userIName, city, birthday);
            }
        }, callBack);
    }

    /** Silent on failure: no notice is no error. data: UserCenterApi.NoticeResponse. */
    public void notice(final String userName, ActionCallBack callBack) {
        // Cleared before start is called, so this request runs with failure notices off, as the
        // method comment asks.
        showFailure = false;
        start(new Call() {
            @Override
            public Object run() throws ApiException {
                return UserCenterApi.notice(userName);
            }
        }, callBack);
    }
}
