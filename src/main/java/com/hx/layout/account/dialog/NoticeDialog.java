/*
 * Shows a web page from a given URL in a WebView dialog with a close button. onCreate inflates the
 * layout, configures the WebView, loads the URL and hands link handling to NoticeWebClient.
 * NoticeWebClient uses the package-private mWebView and the dialog's context. show sizes the
 * window as a share of the display that depends on orientation, and the close button dismisses the
 * dialog through AccountController.
 */
package com.hx.layout.account.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import com.hx.layout.base.BaseNothingDialog;
import com.hx.layout.manager.AccountController;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.util.DensityUtil;
import com.hx.layout.util.WebSettingsHelper;
import com.rennotia.fixpatch.AntilazyLoad;

public class NoticeDialog extends BaseNothingDialog implements View.OnClickListener {

    /**
     * Package-private so NoticeWebClient can load followed links into it.
     */
    WebView mWebView;
    private View contentView;
    private String url;
    private ImageView closeButton;

    public NoticeDialog(Context context, String url) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.url = url;
    }

    private void initListener() {
        closeButton.setOnClickListener(this);
    }

    private void initView() {
        closeButton = (ImageView) ResourceHelper.getInstance(mContext).findView(contentView, "cancel");
        mWebView = (WebView) ResourceHelper.getInstance(mContext).findView(contentView, "webview_notice");
        WebSettingsHelper.configure(mWebView.getSettings());
        // A plain WebChromeClient handles browser-side events such as JavaScript dialogs and
        // progress.
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new NoticeWebClient(this));
    }

    @Override
    public void onClick(View v) {

        // Only the close button registers this listener, so no id check is needed.
        AccountController.getInstance().dismissNoticeDialog();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceHelper.getInstance(mContext).inflateLayout("yl_dialog_notice");
        setContentView(contentView);
        // Both the back key and a touch outside close the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView();
        initListener();
        mWebView.loadUrl(url);

    }

    @Override
    public void show() {
        super.show();
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams mLayoutParams = getWindow().getAttributes();
        // Landscape takes 80% of both sides, while portrait is narrow and half-height. For
        // example, a 1080x1920 portrait display gives 1026 wide by 960 high.
        if (DensityUtil.isLandscape(mContext)) {
            mLayoutParams.height = (int) (d.getHeight() * 0.8);
            mLayoutParams.width = (int) (d.getWidth() * 0.8);
        } else {
            mLayoutParams.height = (int) (d.getHeight() * 0.5);
            mLayoutParams.width = (int) (d.getWidth() * 0.95);
        }
        mLayoutParams.alpha = 1.0f;
        // Keeps the dialog fully opaque while dimming what lies behind it by half.
        mLayoutParams.dimAmount = 0.5f;
        getWindow().setAttributes(mLayoutParams);
    }

}
