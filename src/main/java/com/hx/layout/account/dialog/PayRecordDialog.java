/*
 * Lists the user's payment records in a pull-to-refresh list that loads ten records at a time.
 * onCreate builds the data, views, callback and listeners in that order, then starts an automatic
 * refresh. onRefresh and onLoadMore each send a PayRecordRequest for the session user with the
 * current page. PayRecordCallBack fills records, advances page and clears hasMore, and it shares
 * records, page, hasMore and the refresh layout through package-private fields. One request is
 * kept at a time; it is cancelled when another replaces it or when the dialog leaves the window.
 */
package com.hx.layout.account.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.layout.adapter.PayRecordAdapter;
import com.hx.layout.base.BaseCenterDialog;
import com.hx.layout.bean.PayRecord;
import com.hx.layout.request.PayRecordRequest;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.database.UserSession;
import com.hx.layout.manager.AccountController;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.widget.refresh.OnRefreshListener;
import com.hx.layout.widget.refresh.PullToRefreshLayout;
import com.hx.layout.widget.refresh.PullableListView;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

public class PayRecordDialog extends BaseCenterDialog implements View.OnClickListener,
        OnRefreshListener {
    private View contentView;
    private ImageView imgBack;
    private TextView tvTtitle;
    /**
     * Backing list of the adapter. PayRecordCallBack adds to it and clears it in place, so it must
     * stay the same instance.
     */
    ArrayList<PayRecord> records;
    private PayRecordAdapter adapter;
    private PayRecordRequest request;
    private ActionCallBack callback;

    PullToRefreshLayout mBgaRefreshLayout;
    PullableListView listView;

    /**
     * Zero-based page to request next. onRefresh resets it, and PayRecordCallBack increments it
     * after each successful load.
     */
    int page = 0;
    /**
     * Overwritten with 10 in initData before any request is sent.
     */
    private int pageSize = PullableListView.PAGE_SIZE;
    /**
     * Cleared by PayRecordCallBack once the list reaches the server's total; onLoadMore then sends
     * nothing.
     */
    boolean hasMore = true;

    public PayRecordDialog(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    private void initCallBack() {
        callback = new PayRecordCallBack(this);
    }

    /**
     * Runs before initView, because the adapter created here is attached to the list there.
     */
    private void initData() {
        this.setCancelable(true);
        this.page = 0;
        this.pageSize = 10;
        this.hasMore = true;
        records = new ArrayList<PayRecord>();
        adapter = new PayRecordAdapter(records, mContext);
    }

    private void initListener() {
        imgBack.setOnClickListener(this);
        mBgaRefreshLayout.setOnRefreshListener(this);
    }

    private void initView() {
        imgBack = (ImageView) ResourceHelper.getInstance(mContext).findView(contentView, "win_back");
        tvTtitle = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "win_title");
        tvTtitle.setText("充值记录");
        imgBack.setVisibility(View.VISIBLE);
        mBgaRefreshLayout = (PullToRefreshLayout) ResourceHelper.getInstance(mContext).findView(contentView, "yl_game_gift_refresh");
        listView = (PullableListView) ResourceHelper.getInstance(mContext).findView(contentView, "recharge_record_recyclerview");
        // Load-more starts disabled until onRefresh (autoRefresh) enables it; PayRecordCallBack
        // disables it once the total is reached.
        listView.setCanLoadMore(false);
        listView.setAdapter(adapter);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        // Only the back image acts; any other click is ignored.
        if (v.getId() == imgBack.getId()) {
            AccountController.getInstance().dismissPayRecordDialog();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceHelper.getInstance(mContext).inflateLayout("yl_dialog_pay_record");
        initData();
        initView();
        initCallBack();
        initListener();
        // Runs after initListener, so the refresh listener is in place when the automatic refresh
        // starts.
        mBgaRefreshLayout.autoRefresh();
        setContentView(contentView);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A request still running when the dialog leaves the window is cancelled.
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // With hasMore false, no request is sent.
        if (hasMore) {
            // Any earlier request is cancelled before the field is replaced, so only the newest
            // one stays referenced.
            if (request != null) {
                request.cancel();
            }
            request = new PayRecordRequest(mContext);
            // Requests records by user name for the current page; PayRecordCallBack advances page
            // when the request succeeds.
            request.requestPayRecords(UserSession.getUserInfo().getUserName(),
                    page, pageSize, callback);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Starts over from page 0 and turns load-more back on. The callback clears the old rows
        // when the result arrives during the refresh state.
        page = 0;
        hasMore = true;
        listView.setCanLoadMore(true);
        if (request != null) {
            request.cancel();
        }
        request = new PayRecordRequest(mContext);
        request.requestPayRecords(UserSession.getUserInfo().getUserName(),
                page, pageSize, callback);
    }

}
