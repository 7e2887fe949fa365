/*
 * Opens htmlContent through GameNavigator.openPayHtml with the Activity behind the context;
 * PayControl creates it only after its html-tag check passes.
 */
package com.hx.layout.pay;

import android.content.Context;

import com.hx.layout.base.BaseControl;
import com.hx.layout.manager.GameNavigator;
import com.hx.layout.util.ContextHelper;

public class HtmlPayControl extends BaseControl {

    private String htmlContent;

    public HtmlPayControl(Context mContext, String htmlContent) {
        super(mContext);

        this.htmlContent = htmlContent;
    }

    public void start() {
        GameNavigator.openPayHtml(ContextHelper.getActivity(mContext), htmlContent);
    }

}
