package com.hx.layout.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.hx.layout.activity.PayCenterActivity;
import com.hx.layout.activity.WXGFWebActivity;
import com.hx.layout.activity.YXWebGameCenterActivity;
import com.hx.layout.bean.PayOrderInfo;
import com.hx.layout.bean.PersonalInfo;
import com.hx.layout.util.ToastUtil;

/**
 * Opens the SDK's screens: the pay centre, the pay web page, web links and the user-info editor.
 */
public class GameNavigator {

    /** Opens the pay centre for an order the server has created. */
    public static void startPay(Activity activity, PayOrderInfo order) {
        PayCenterActivity.order = order;
        activity.startActivity(new Intent(activity, PayCenterActivity.class));
    }

    /** A pay page (WeChat H5 or any pay URL) in WXGFWebActivity, which reports to the pay centre. */
    public static void openWxH5Pay(Activity activity, String url) {
        Intent intent = new Intent(activity, WXGFWebActivity.class);
        intent.putExtra("html", url);
        activity.startActivity(intent);
    }

    /** A pay page the server sent as HTML, shown in the same pay web screen. */
    public static void openPayHtml(Activity activity, String html) {
        openWxH5Pay(activity, "data:text/html;charset=utf-8," + Uri.encode(html));
    }

    /**
     * The ShengPay SDK's pay screen is not part of this build, so the order is reported to the pay
     * centre as not paid.
     */
    public static void openSftPay(Activity activity, String orderJson) {
        ToastUtil.show("盛付通支付暂不可用，请尝试其他充值方式", activity);
        ((PayCenterActivity) ActivityStack.getInstance().getActivity(PayCenterActivity.class.getName()))
                .payOver(3);
    }

    /** A web page (game centre links) in YXWebGameCenterActivity. */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(context, YXWebGameCenterActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /** The user-info editor over the account centre. */
    public static void openUserInfo(Activity activity, PersonalInfo personalInfo) {
        AccountController.getInstance().showUserInfoDialog(activity, personalInfo);
    }
}
