/*
 * Dialog that prompts the user to install a bundled payment plug-in APK. The install button copies
 * the asset HXSafePayPlug.apk to external storage, or to internal storage if that copy fails. It
 * then registers a receiver for package added and replaced broadcasts and launches the system
 * installer on the copied file. Tapping the close image or cancelling the dialog unregisters that
 * receiver and reports result 3 to the ActionCallBack. onCreate must run before any click, because
 * it binds the two views and their listeners; show() then sizes the window by orientation.
 */
package com.hx.layout.account.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.hx.layout.base.BaseNothingDialog;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.util.DensityUtil;
import com.hx.layout.util.LogUtil;
import com.hx.layout.util.ToastUtil;
import com.raldanor.safetypay.PudUtil;
import com.rennotia.fixpatch.AntilazyLoad;

/**
 * 安全支付控件安装提示
 */
public class PayTipDialog extends BaseNothingDialog implements View.OnClickListener{

    private View contentView;

    private ImageView closeImage;//关闭按钮
    private Button installButton;//立即安装按钮

    /**
     * Non-null only between registerPackageReceiver and unregisterPackageReceiver, so
     * unregistering twice is harmless.
     */
    private BroadcastReceiver packageReceiver;
    private String sdcard;
    /**
     * Directory the APK is copied to; saveApk sets it and the install URI reads it.
     */
    private String apk_path;

    ActionCallBack actionCallback;

    public PayTipDialog(Context context,ActionCallBack callBack) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        actionCallback=callBack;
    }

    private void registerPackageReceiver(){
        // Any earlier receiver is removed first, so repeated install taps leave only one
        // registration.
        unregisterPackageReceiver();
        packageReceiver = new PackageInstallReceiver(this);

        IntentFilter intentFilter = new IntentFilter();
        // Package added and replaced broadcasts carry a package: data URI, so without this scheme
        // the filter would not match them.
        intentFilter.addDataScheme("package");
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REPLACED");
        mContext.registerReceiver(packageReceiver, intentFilter);
    }

    private void initListener() {
        closeImage.setOnClickListener(this);
        installButton.setOnClickListener(this);
        setOnCancelListener(new PayTipCancelListener(this));
    }

    private void initView() {
        closeImage = (ImageView) ResourceHelper.getInstance(mContext).findView(contentView, "yl_pay_tip_close");
        installButton = (Button)  ResourceHelper.getInstance(mContext).findView(contentView, "yl_pay_tip_installapp");
    }

    /**
     * Returns true once an asset copy succeeds. It tries external storage first and falls back to
     * the app's files directory, leaving apk_path on the location that worked, or on the fallback
     * path when both copies fail.
     */
    private boolean saveApk(){
        // When external storage is not mounted, the fixed path /mnt/sdcard is used, so the first
        // copy can still fail and lead to the fallback.
        sdcard = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ?
                Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
        apk_path = sdcard + "/hx_wechat/saveApk";
        if(PudUtil.copyApkFromAssets(mContext, "HXSafePayPlug.apk",apk_path)){
            LogUtil.i("path_1:"+apk_path);
            return true;

        }else{
            apk_path =mContext.getFilesDir().getPath()+ "/hx_wechat/saveApk";
            LogUtil.i("path_2:"+apk_path);
            if(PudUtil.copyApkFromAssets(mContext, "HXSafePayPlug.apk",apk_path)){
                return true;
            }
        }

        return false;
    }

    public void unregisterPackageReceiver() {
        if (packageReceiver != null) {
            mContext.unregisterReceiver(packageReceiver);
            packageReceiver = null;
        }
    }

    @Override
    public void onClick(View v) {
        // closeImage and installButton are assigned in onCreate. The close branch reports 3 but
        // does not dismiss the dialog itself.
        if (v.getId()==closeImage.getId()){
            unregisterPackageReceiver();
            actionCallback.onActionResult(3, null);
        }else if ( v.getId()==installButton.getId()){
            if(saveApk()){
                // The receiver is registered before the installer starts, so it is already
                // listening when the install broadcast arrives.
                registerPackageReceiver();
                Intent intent=new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The file name here must match the asset name that saveApk copies.
                intent.setDataAndType(Uri.parse("file://"+apk_path+"/HXSafePayPlug.apk"),
                        "application/vnd.android.package-archive");
                mContext.startActivity(intent);
                LogUtil.i("path_3:"+apk_path);
            }else {
                ToastUtil.show("应用安装失败", mContext);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView= ResourceHelper.getInstance(mContext).inflateLayout("yl_dialog_pay_tip");
        setContentView(contentView);
        setCancelable(true);
        initView();
        initListener();
    }

    @Override
    public void show() {
        // super.show() comes first so the window exists before its attributes are changed.
        super.show();
        Window dialogWindow = getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // In landscape the window takes 80% of both screen sides; in portrait it takes 50% of the
        // height and 95% of the width. For example, a 1080x1920 portrait screen gives a window
        // 1026 wide and 960 high.
        if (DensityUtil.isLandscape(mContext)) {
            p.height = (int) (d.getHeight() * 0.8); // 高度设置为屏幕的0.8
            p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        } else {
            p.height = (int) (d.getHeight() * 0.5); // 高度设置为屏幕的0.5
            p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
        }

        p.alpha = 1.0f;      //设置本身透明度
        p.dimAmount = 0.5f;      //设置黑暗度
        dialogWindow.setAttributes(p);     //设置生效
    }
}
