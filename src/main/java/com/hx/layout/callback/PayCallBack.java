package com.hx.layout.callback;

public interface PayCallBack {
    void onPaySuccess();//支付成功

    void onPayCancel();//支付取消

    void onPayFailed();//支付失败

    void onPayChecking();//支付待查询状态
}
