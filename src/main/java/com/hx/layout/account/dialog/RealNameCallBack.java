/*
 * Acts on the real-name lookup started by LoadingDialog. Code 1 carries a PersonalInfo and picks
 * one of four paths, depending on whether the ID is verified and whether the dialog runs in the
 * payment flow. Code 2 closes the loading dialog, records the failure and, in the payment flow,
 * reports code 3. Any other code does nothing, and the loading dialog stays up.
 */
package com.hx.layout.account.dialog;

import android.text.TextUtils;
import android.widget.Toast;

import com.hx.layout.bean.PersonalInfo;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.database.UserSession;
import com.hx.layout.manager.AccountController;
import com.hx.layout.manager.AccountManager;
import com.hx.layout.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

class RealNameCallBack implements ActionCallBack{
		LoadingDialog dialog;
		RealNameCallBack(LoadingDialog dialog){
			this.dialog=dialog;
			if (Boolean.FALSE) {
				System.out.println(AntilazyLoad.class);
			}
			}
		public void onActionResult(int resultCode, Object result) {
			
			if (resultCode == 1) {
				// result must be a PersonalInfo whenever the code is 1.
				PersonalInfo info = (PersonalInfo) result;
				if (info.isIdVerified()) {
					// In the payment flow a verified user only reports code 1 to payCallback; the
					// loading dialog is not dismissed here.
					if (dialog.needRealName) {
						dialog.payCallback.onActionResult(1, null);
					} else {
						AccountManager.getInstance().onRealNameLoaded();
						AccountController.getInstance().dismissLoadingDialog();
						
						// Example: a verified user with an empty ID number gives needEditRealName
						// true, so the ID dialog opens editable with the known values.
						boolean needEditRealName = TextUtils.isEmpty(info.getIdcard()) || TextUtils.isEmpty(info.getiName());
						AccountController.getInstance().showIdCardDialog(dialog.mContext, null, 1, needEditRealName,
							info.getiName(), info.getIdcard(), UserSession.getUserInfo().getUserName());
					}
				} else {
					if (dialog.needRealName) {
						AccountManager.getInstance().onRealNameLoaded();
						AccountController.getInstance().dismissLoadingDialog();
						// Unverified payers get the payment real-name dialog, which is handed
						// payCallback.
						AccountController.getInstance().showPayRealNameDialog(dialog.mContext, true, dialog.payCallback,info.getUsername());
					} else {
						AccountManager.getInstance().onRealNameLoaded();
						AccountController.getInstance().dismissLoadingDialog();
						// An unverified user outside the payment flow gets the ID dialog with no
						// stored name or number and with the edit flag false.
						AccountController.getInstance().showIdCardDialog(dialog.mContext, null, 1, false, null, null,UserSession.getUserInfo().getUserName());
					}
				}
			} else if (resultCode == 2) {
				AccountController.getInstance().dismissLoadingDialog();
				AccountManager.getInstance().onRealNameFailed(dialog.mContext);
				if (dialog.needRealName) {
					ToastUtil.show(dialog.mContext, "支付过程异常（获取实名认证信息失败）， 请稍后重试", Toast.LENGTH_SHORT);
					dialog.payCallback.onActionResult(3, null);
				} else {
					ToastUtil.show(dialog.mContext, "获取实名认证信息失败， 请稍后重试", Toast.LENGTH_SHORT);
				}
			}
		}		
		
	}
