/*
 * Shows the account's masked phone number and user name, and lets the user go back or continue.
 * onCreate inflates the layout, then initView looks up the views and fills them from the
 * constructor's phone and userName, then initListener wires both buttons to onClick. The continue
 * button closes this dialog through AccountController and asks it to open the bind dialog with the
 * same phone and userName, so the next step receives exactly the values this one was given.
 */
package com.hx.layout.account.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.layout.base.BaseCenterDialog;
import com.hx.layout.manager.AccountController;
import com.hx.layout.resource.ResourceHelper;
import com.rennotia.fixpatch.AntilazyLoad;

public class AccountSafetyDialog extends BaseCenterDialog implements View.OnClickListener {

    /**
     * Root of the inflated layout; every findView call in initView searches inside it, so onCreate
     * must set it before initView runs.
     */
    private View contentView;
    private ImageView imgBack;
    private TextView tvTtitle;
    private TextView phoneView;
    private Button continueButton;
    private String phone;
    private String userName;
    private TextView usernameView;

    public AccountSafetyDialog(Context context, String phone, String userName) {
        super(context);
        // Never runs; only keeps a reference to AntilazyLoad.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.phone = phone;
        this.userName = userName;
    }

    private void initListener() {
        imgBack.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    private void initView() {
        setCancelable(true);
        imgBack = (ImageView) ResourceHelper.getInstance(mContext).findView(contentView, "win_back");
        tvTtitle = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "win_title");
        tvTtitle.setText("设置密保");
        imgBack.setVisibility(View.VISIBLE);
        phoneView = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "tv_phone");
        usernameView = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "tv_username");
        continueButton = (Button) ResourceHelper.getInstance(mContext).findView(contentView, "btn_continue");
        // The phone needs at least 8 characters or substring throws. Characters 4 to 7 are masked:
        // "13812345678" gives "1381****678".
        if (!TextUtils.isEmpty(phone)) {
            phoneView.setText(phone.substring(0, 4) + "****" + phone.substring(8));
        }
        usernameView.setText(userName);
    }

    @Override
    public void onClick(View view) {
        // Compares the clicked id against the two wired views; a click from any other view matches
        // neither branch and does nothing.
        int i = view.getId();
        if (i == imgBack.getId()) {
            AccountController.getInstance().dismissAccountSafetyDialog();
        } else if (i == continueButton.getId()) {
            AccountController.getInstance().dismissAccountSafetyDialog();
            // Dismiss comes first so only the bind dialog remains; the phone field is passed on
            // unmasked, not the masked text shown here.
            AccountController.getInstance().showBindSafetyDialog(mContext, phone, userName);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceHelper.getInstance(mContext).inflateLayout("yl_dialog_account_seafety");
        setContentView(contentView);
        // initView must run before initListener, because initListener calls setOnClickListener on
        // the fields initView fills.
        initView();
        initListener();
    }
}
