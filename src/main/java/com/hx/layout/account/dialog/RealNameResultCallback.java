/*
 * Receives the real-name submission result for an IdCardDialog. The loading dialog is always
 * dismissed first. On success, it swaps the form for the success image and marks the owner
 * verified. On failure, it shows the server's error message, or a default message when none is
 * given.
 */
package com.hx.layout.account.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.hx.layout.bean.response.ResultWrapper;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.manager.AccountController;
import com.hx.layout.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

class RealNameResultCallback 
implements ActionCallBack {
	
	final IdCardDialog owner;
	
	RealNameResultCallback(IdCardDialog dialog) {
		this.owner = dialog;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onActionResult(int result, Object data) {
		ResultWrapper wrapper = (ResultWrapper) data;
		AccountController.getInstance().dismissLoadingDialog();
		if (result == 1) {
			if (owner.mode == 2) {
				ToastUtil.show(owner.mContext,
						"实名认证成功，退出此页面后继续支付",
						Toast.LENGTH_SHORT);
			}
			owner.successImage.setVisibility(View.VISIBLE);
			owner.layout.setVisibility(View.GONE);
			// Setting this flag makes a later close in mode 2 report result 1 to the caller
			// instead of 3.
			owner.isIdVerified = true;
			owner.needVerify = false;
		}else {
			owner.isIdVerified = false;
			if (wrapper != null && !TextUtils.isEmpty(wrapper.getErrcMsg())) {
				ToastUtil.show(wrapper.getErrcMsg(), owner.mContext);
			} else {
				ToastUtil.show("实名信息提交失败，请重试", owner.mContext);
			}
		}
	}
}
