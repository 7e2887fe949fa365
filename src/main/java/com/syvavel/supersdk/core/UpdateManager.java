package com.syvavel.supersdk.core;

import android.content.Context;
import android.content.DialogInterface;

import com.syvavel.supersdk.model.bean.UpdataResponse;
import com.syvavel.supersdk.view.dialog.UpdataDialog;

public class UpdateManager {
    private static UpdateManager instance = null;
    //弹框
    private static UpdataDialog dialog;

    public static UpdateManager getInstance() {
        if(instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }
    private UpdateManager() {}

    /**
     * Shows at most one update dialog by dismissing any open one first. The dismiss listener
     * clears the static reference however the dialog closes, unless a newer dialog has taken its
     * place, so the next call starts clean.
     */
    public void showUpdateDialog(Context context, UpdataResponse response){
        if(dialog != null){
            dismissUpdateDialog();
        }
        dialog = new UpdataDialog(context, response);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface closed) {
                if (closed == dialog) {
                    dismissUpdateDialog();
                }
            }
        });
    }

    public void dismissUpdateDialog(){
        if(dialog != null){
            dialog.dismiss();
        }
        dialog = null;
    }

}
