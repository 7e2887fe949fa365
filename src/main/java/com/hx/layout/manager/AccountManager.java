package com.hx.layout.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.hx.layout.base.BaseFloatView;
import com.hx.layout.floatview.LogoFloatView;
import com.hx.layout.floatview.TopWarnFloatView;
import com.hx.layout.main.YLSYGame;
import com.hx.layout.util.ContextHelper;

/**
 * The float windows over the game: the logo (LogoFloatView) and the top warning bar
 * (TopWarnFloatView). Both are windows of the game Activity they were opened on.
 */
public class AccountManager {

    private static AccountManager instance;

    private LogoFloatView logoFloatView;
    private TopWarnFloatView topWarnFloatView;

    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    private static WindowManager.LayoutParams createParams(int width, int gravity) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = gravity;
        return params;
    }

    private static void addWindow(Context context, BaseFloatView view, WindowManager.LayoutParams params) {
        view.setParams(params);
        // The Activity's window manager gives the window the Activity's token.
        ContextHelper.getActivity(context).getWindowManager().addView(view, params);
        view.onStart();
        view.onResume();
    }

    private static void removeWindow(BaseFloatView view) {
        if (view != null && view.getParent() != null) {
            ((WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE)).removeViewImmediate(view);
        }
    }

    public void showFloatWindow(Activity activity) {
        closeFloatWindow();
        logoFloatView = new LogoFloatView(activity);
        addWindow(activity, logoFloatView, createParams(WindowManager.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
    }

    public void closeFloatWindow() {
        closeWarn();
        removeWindow(logoFloatView);
        logoFloatView = null;
    }

    /** An SDK Activity was created: the logo panel starts its auto-hide again. */
    public void refresh() {
        if (logoFloatView != null) {
            logoFloatView.onStart();
            logoFloatView.onResume();
        }
    }

    private void showWarn(Context context, String text) {
        closeWarn();
        topWarnFloatView = new TopWarnFloatView(context, text);
        addWindow(context, topWarnFloatView, createParams(WindowManager.LayoutParams.MATCH_PARENT, Gravity.TOP));
    }

    public void closeWarn() {
        removeWindow(topWarnFloatView);
        topWarnFloatView = null;
    }

    /** A full-screen SDK dialog covers the game: the logo hides until it closes. */
    public void onDialogAttached() {
        if (logoFloatView != null) {
            logoFloatView.setVisibility(View.GONE);
        }
    }

    public void onDialogDetached(Context context) {
        if (logoFloatView != null) {
            logoFloatView.setVisibility(View.VISIBLE);
        }
    }

    public void onRealNameLoaded() {
        closeWarn();
    }

    public void onRealNameFailed(Context context) {
        showWarn(context, "获取实名认证信息失败，请稍后在悬浮窗中重新认证");
    }

    public void onPayCancel(Context context) {
        showWarn(context, "根据国家规定，未实名认证的用户无法充值，请先完成实名认证");
    }

    /** Logout or switch: with no user logged in the float windows go (the pay real-name tip closing leaves them). */
    public void reset() {
        if (!YLSYGame.isLogin()) {
            closeFloatWindow();
        }
    }

    /** Exit: both windows go. */
    public void clear() {
        closeWarn();
        closeFloatWindow();
    }
}
