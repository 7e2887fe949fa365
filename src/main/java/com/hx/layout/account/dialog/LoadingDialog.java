/*
 * Shows a spinning loading panel while the user's real-name status is fetched, then leaves the
 * decision to RealNameCallBack. onCreate inflates the layout, starts the frame animation, builds
 * the callback and sends a RealNameRequest for the current session user, so the request begins
 * when the dialog is first created. RealNameCallBack reads needRealName and payCallback to choose
 * between the payment flow and the plain account flow. Backing out cancels the request and reports
 * failure, and in the payment flow it also sends code 3 to payCallback.
 */
package com.hx.layout.account.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.layout.base.BaseNothingDialog;
import com.hx.layout.bean.UserInfo;
import com.hx.layout.request.RealNameRequest;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.database.UserSession;
import com.hx.layout.manager.AccountController;
import com.hx.layout.manager.AccountManager;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.util.DensityUtil;
import com.hx.layout.util.ToastUtil;
import com.rennotia.fixpatch.AntilazyLoad;

public class LoadingDialog extends BaseNothingDialog implements DialogInterface.OnCancelListener {
    private View contentView;
    private ImageView loadingImage;
    private TextView hintView;
    private final int widthDp = 285;
    private final int heightDp = 80;
    /**
     * This class's own field, set in the constructor; it hides any field of the same name in the
     * base dialog. RealNameCallBack reads it.
     */
    Context mContext;
    /**
     * Created in verifyRealName. onCancel uses it, which relies on onCreate having run.
     */
    private RealNameRequest request;
    private ActionCallBack callback;
    /**
     * true in the payment flow, where a failure or cancel reports code 3 to payCallback.
     */
    boolean needRealName = false;
    /**
     * Receives result code 1 or 3 from this class and RealNameCallBack. RealNameCallBack may also
     * hand it on to the payment real-name dialog.
     */
    ActionCallBack payCallback;

    public LoadingDialog(Context context, boolean needRealName, ActionCallBack payCallback) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.mContext = context;
        this.needRealName = needRealName;
        this.payCallback = payCallback;
    }

    private void verifyRealName() {
        request = new RealNameRequest(mContext);
        // Wraps the session's user info; the false flag is passed on unchanged.
        UserInfo user = new UserInfo(UserSession.getUserInfo(),
                false);
        // callback must already be built by initCallBack, or null is sent with the request.
        request.send(user, callback);
    }

    private void initCallBack() {
        callback = new RealNameCallBack(this);
    }

    private void initView() {
        hintView = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "loading_tv_hint");
        loadingImage = (ImageView) ResourceHelper.getInstance(mContext).findView(contentView, "loading_img");
        ((AnimationDrawable) loadingImage.getBackground()).start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Stops the pending request, then closes the dialog and reports the failure to
        // AccountManager in both flows.
        request.cancel();
        AccountController.getInstance().dismissLoadingDialog();
        AccountManager.getInstance().onRealNameFailed(mContext);
        if (needRealName) {
            ToastUtil.show(mContext, "取消支付（请先进行实名认证）", Toast.LENGTH_SHORT);
            // Code 3 is the payment flow's cancel code. RealNameCallBack sends the same code when
            // the lookup fails.
            payCallback.onActionResult(3, null);
        } else {
            ToastUtil.show(mContext, "获取实名认证信息失败， 请稍后重试", Toast.LENGTH_SHORT);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = ResourceHelper.getInstance(mContext).inflateLayout("yl_dialog_loading");
        setContentView(contentView);

        // The back key cancels the dialog but outside touches do not, and cancelling runs
        // onCancel.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
        initView();
        // Order matters: the callback must exist before verifyRealName sends it with the request.
        initCallBack();
        verifyRealName();
    }

    @Override
    public void setMessage(CharSequence message) {
        // hintView exists only after onCreate, so calling this earlier throws
        // NullPointerException.
        hintView.setText(message);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Fixed size of 285 by 80 dp, converted to pixels for the current screen by DensityUtil.
        lp.width = DensityUtil.dip2px(mContext, widthDp);
        lp.height = DensityUtil.dip2px(mContext, heightDp);
        lp.gravity = Gravity.CENTER;
        // Applied after super.show(), once the window is showing.
        window.setAttributes(lp);

    }

}
