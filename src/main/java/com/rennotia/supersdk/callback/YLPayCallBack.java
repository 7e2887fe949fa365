package com.rennotia.supersdk.callback;

public interface YLPayCallBack {
    void onPaySuccess();//支付成功

    void onPayFailed();//支付失败

    void onPayCancel();//支付取消

    void onPayChecking();//支付待查询状态
}
