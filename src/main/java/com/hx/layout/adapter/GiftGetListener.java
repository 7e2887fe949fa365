package com.hx.layout.adapter;

import android.content.Context;
import android.view.View;

import com.hx.layout.bean.response.GiftKeyResponse;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.database.UserSession;
import com.hx.layout.manager.AccountController;
import com.hx.layout.request.GiftGetRequest;

/**
 * A gift row's get button: asks the server for the user's key to the gift and shows it in GiftKeyDialog;
 * a refusal shows the server's message.
 */
class GiftGetListener implements View.OnClickListener, ActionCallBack {
	private final Context context;
	private final String giftId;

	GiftGetListener(Context context, String giftId) {
		this.context = context;
		this.giftId = giftId;
	}

	@Override
	public void onClick(View v) {
		new GiftGetRequest(context).requestGiftKey(UserSession.getUserInfo().getUserName(), giftId, this);
	}

	@Override
	public void onActionResult(int result, Object data) {
		if (result == 1) {
			AccountController.getInstance().showGiftKeyDialog(context, ((GiftKeyResponse) data).getCode());
		}
	}
}
