/*
 * Shows the exit-game dialog. onCreate inflates its layout by resource name and finds two buttons,
 * and this dialog listens to both. The exit button clears the whole account session and notifies
 * the game's exit callback. The forum button passes control to AccountController.
 */
package com.hx.layout.account.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.hx.layout.base.BaseNothingDialog;
import com.hx.layout.database.UserSession;
import com.hx.layout.image.ImageLoadOrder;
import com.hx.layout.image.ImageLoader;
import com.hx.layout.manager.AccountController;
import com.hx.layout.manager.AccountManager;
import com.hx.layout.manager.ActivityStack;
import com.hx.layout.manager.CallBackManager;
import com.hx.layout.resource.ResourceHelper;
import com.rennotia.fixpatch.AntilazyLoad;

public class ExitGameDialog extends BaseNothingDialog implements View.OnClickListener {
	private View contentView;
	private Button exitButton, forumButton;

	private ImageLoader mImageLoader;

	/**
	 * Cancelable, so the back key closes the dialog without running the exit teardown.
	 */
	public ExitGameDialog(Context context) {
		super(context);
		// 引用补丁框架的类，条件恒为假
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		setCancelable(true);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String layout = "yl_dialog_exit_game";
		// The order matters. initView finds the buttons inside contentView, so the layout must be
		// inflated first. initListener must then come after initView, or the button fields would
		// still be null.
		contentView = ResourceHelper.getInstance(mContext).inflateLayout(layout);
		this.setContentView(contentView);
		initView();
		initListener();
		mImageLoader = ImageLoader.getInstance(3, ImageLoadOrder.LIFO);
	}

	private void initListener() {
		exitButton.setOnClickListener(this);
		forumButton.setOnClickListener(this);
	}

	private void initView() {
		exitButton = (Button) ResourceHelper.getInstance(mContext).findView(contentView, "btn_exit");
		forumButton = (Button) ResourceHelper.getInstance(mContext).findView(contentView, "btn_bbs");

	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// Teardown runs in this order: activity stack, account list, current and last user, then
		// controller state. The exit callback, if one is registered, is called only after that, so
		// the listener runs with no current user set. CallBackManager is reset last, after the
		// callback has been read from it.
		if (viewId == exitButton.getId()) {
			ActivityStack.getInstance().clear();
			AccountManager.getInstance().clear();
			UserSession.setCurrentUser(null);
			UserSession.setLastUser(null);
			AccountController.getInstance().reset();
			if (CallBackManager.getInstance().getExitCallBack() != null) {
				CallBackManager.getInstance().getExitCallBack().onExit();
			}
			CallBackManager.getInstance().reset();

		} else if (viewId == forumButton.getId()) {
			AccountController.getInstance().showForum();
		}
	}
}
