/*
 * Shows and closes one shared ProgressDialog through a lazily created single instance. Because the
 * dialog is static, every caller sees the same one until closeProgressDialog clears it.
 */
package com.syvavel.bridge196jh.deep;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.WindowManager;

public class DialogManager {
	private static DialogManager mDialogManager;
	private static ProgressDialog mProgressDialog;
	private DialogManager(){
	}

	public static DialogManager getInstance(){
		if(mDialogManager==null){
			mDialogManager=new DialogManager();
		}
		return mDialogManager;
	}

	public ProgressDialog showProgressDialog(Context context, String text){
		// The dialog, its context and its message are set only when it is first created. A later
		// call before closeProgressDialog shows the existing dialog again and ignores the new text
		// and context.
		if(mProgressDialog==null){
			mProgressDialog = new ProgressDialog(context);
			mProgressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);
			mProgressDialog.setTitle("提示");
			mProgressDialog.setMessage(text);
		}
		mProgressDialog.show();
		return mProgressDialog;
	}

	public void closeProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		mProgressDialog = null;
	}
}
