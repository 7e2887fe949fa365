/*
 * Handles the personal-info result for AccountCenterDialog. The loading dialog is always closed
 * first. Code 1 stores the PersonalInfo and refreshes the rank display, while any other code shows
 * a load-failure toast and closes the account center.
 */
package com.hx.layout.account.dialog;

import com.hx.layout.bean.PersonalInfo;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.manager.AccountController;
import com.hx.layout.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

class PersonalInfoCallBack implements ActionCallBack{
		AccountCenterDialog dialog;
		PersonalInfoCallBack(AccountCenterDialog dialog){
			this.dialog=dialog;
			if (Boolean.FALSE) {
				System.out.println(AntilazyLoad.class);
			}
			}
		public void onActionResult(int resultCode, Object result) {
			AccountController.getInstance().dismissLoadingDialog();
			if (resultCode == 1) {
				// Stored on the dialog before updateRankInfo reads it, so both use the same
				// object.
				dialog.mPersonalInfo = (PersonalInfo) result;
				dialog.updateRankInfo(dialog.mPersonalInfo);
			} else {
				ToastUtil.show("数据加载失败，请重试", dialog.mContext);
				AccountController.getInstance().closeAccountCenter();
			}

		}
	}
