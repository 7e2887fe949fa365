/*
 * Lists the current user's vouchers and lets a typed code be exchanged for one. The list is loaded
 * once in onCreate, and again after each successful exchange. Each kind of call uses its own
 * UserCenterRequest, created in onCreate and cancelled when the dialog leaves the window. The back
 * button closes the dialog through AccountController.
 */
package com.hx.layout.account.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.layout.api.UserCenterApi;
import com.hx.layout.base.BaseCenterDialog;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.database.UserSession;
import com.hx.layout.manager.AccountController;
import com.hx.layout.request.UserCenterRequest;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's vouchers (userVoucherUrl) and a code field to exchange one (exchangeVoucherUrl); an
 * exchange reloads the list.
 */
public class VoucherDialog extends BaseCenterDialog implements View.OnClickListener {

    private View contentView;
    private ImageView imgBack;
    private ListView voucherList;
    private TextView emptyView;
    private EditText codeInput;
    private Button exchangeButton;
    private UserCenterRequest listRequest;
    private UserCenterRequest exchangeRequest;

    public VoucherDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceHelper.getInstance(mContext).inflateLayout("yl_dialog_voucher");
        setContentView(contentView);
        imgBack = (ImageView) ResourceHelper.getInstance(mContext).findView(contentView, "win_back");
        ((TextView) ResourceHelper.getInstance(mContext).findView(contentView, "win_title")).setText("代金券");
        voucherList = (ListView) ResourceHelper.getInstance(mContext).findView(contentView, "lv_voucher");
        emptyView = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "tv_voucher_empty");
        codeInput = (EditText) ResourceHelper.getInstance(mContext).findView(contentView, "et_voucher_code");
        exchangeButton = (Button) ResourceHelper.getInstance(mContext).findView(contentView, "btn_voucher_exchange");
        // The empty view shows while the list has no adapter or an empty one, which covers the
        // time before the first load.
        voucherList.setEmptyView(emptyView);
        imgBack.setOnClickListener(this);
        exchangeButton.setOnClickListener(this);
        // Both requests are created before loadVouchers runs, because it calls listRequest right
        // away.
        listRequest = new UserCenterRequest(mContext);
        exchangeRequest = new UserCenterRequest(mContext);
        loadVouchers();
    }

    private void loadVouchers() {
        listRequest.voucherList(UserSession.getUserInfo(), new ActionCallBack() {
            @Override
            public void onActionResult(int code, Object data) {
                // On failure the rows already shown stay as they are, or the empty view stays if
                // nothing has loaded yet.
                if (code != 1) {
                    return;
                }
                List<String> rows = new ArrayList<String>();
                List<UserCenterApi.Voucher> vouchers = ((UserCenterApi.VoucherListResponse) data).getData();
                // If the response carries no list, an empty adapter is set and the empty view
                // shows.
                if (vouchers != null) {
                    for (UserCenterApi.Voucher voucher : vouchers) {
                        // Each voucher becomes one text row. For example, name 新手券 with amount 5
                        // gives "新手券  5元  有效期至 " followed by its end time.
                        rows.add(voucher.getName() + "  " + voucher.getAmount() + "元  有效期至 " + voucher.getEndTime());
                    }
                }
                // A new adapter is set on each load, so a reload replaces every earlier row.
                voucherList.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, rows));
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == imgBack.getId()) {
            AccountController.getInstance().dismissVoucherDialog();
        } else if (view.getId() == exchangeButton.getId()) {
            String code = codeInput.getText().toString().trim();
            // The code is trimmed, so input of only spaces counts as empty and is rejected.
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show("请输入兑换码", mContext);
                return;
            }
            exchangeRequest.exchangeVoucher(UserSession.getUserInfo(), code, new ActionCallBack() {
                @Override
                public void onActionResult(int code, Object data) {
                    // Here code is the result status, which hides the typed code. On 1 the field
                    // is cleared and the list is loaded again.
                    if (code == 1) {
                        ToastUtil.show("兑换成功", mContext);
                        codeInput.setText("");
                        loadVouchers();
                    }
                }
            });
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both requests are non-null by now, since onCreate created them.
        listRequest.cancel();
        exchangeRequest.cancel();
    }
}
