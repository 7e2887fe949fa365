/*
 * Shows a paged list of game gift packs that supports pull-to-refresh and pull-up load-more. A
 * refresh resets the page to 1, and a load-more requests the current page. Each request goes
 * through a GiftListRequest and ends in the shared GiftListCallback. That callback reads and
 * updates this dialog's page, hasMore, gifts list, adapter and refresh layout directly. Only one
 * request is live at a time: starting a new one cancels the previous request, and detaching
 * cancels whatever is pending.
 */
package com.hx.layout.account.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.layout.adapter.GiftListAdapter;
import com.hx.layout.base.BaseCenterDialog;
import com.hx.layout.bean.GameGift;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.manager.AccountController;
import com.hx.layout.manager.AccountManager;
import com.hx.layout.image.ImageLoadOrder;
import com.hx.layout.image.ImageLoader;
import com.hx.layout.request.GiftListRequest;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.database.UserSession;
import com.hx.layout.widget.refresh.OnRefreshListener;
import com.hx.layout.widget.refresh.PullToRefreshLayout;
import com.hx.layout.widget.refresh.PullableListView;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

/**
 * @Dialog 礼包中心弹框
 */
public class GiftBagDialog extends BaseCenterDialog implements View.OnClickListener, OnRefreshListener {
	TextView bagSumText;
	ImageView gameLogImage;
	PullableListView listView;
	PullToRefreshLayout mBgaRefreshLayout;

	private View contentView;

	private TextView gameTitleText;
	private TextView tvTtitle;
	private ImageView imgClose;

	private ActionCallBack getGiftListCallBack;
	ImageLoader mImageLoader;

	private GiftListAdapter giftAdapter;
	private GiftListRequest giftRequest;

	ArrayList<GameGift> gifts;
	int page;
	private int pageSize;
	boolean hasMore;

	public GiftBagDialog(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		// These defaults hold only until onCreate, where initData sets pageSize to 20. Every
		// request therefore asks for 20 items.
		page = 1;
		pageSize = 30;
		hasMore = true;
	}

	private void initCallBack() {
		getGiftListCallBack = new GiftListCallback(this);
	}

	/**
	 * Must run before initView, because initView attaches giftAdapter to the list view. The
	 * adapter wraps the same gifts list that GiftListCallback later clears and appends to.
	 */
	private void initData() {
		page = 1;
		pageSize = 20;
		hasMore = true;
		gifts = new ArrayList<>();
		giftAdapter = new GiftListAdapter(gifts, mContext);
	}

	private void initListener() {
		imgClose.setOnClickListener(this);
		mBgaRefreshLayout.setOnRefreshListener(this);
	}

	private void initView() {
		bagSumText = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "win_bag_sum");
		imgClose = (ImageView) ResourceHelper.getInstance(mContext).findView(contentView, "win_close");
		gameLogImage = (ImageView) ResourceHelper.getInstance(mContext).findView(contentView, "win_bag_gamelog");
		gameTitleText = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "win_bag_gametitle");
		tvTtitle = (TextView) ResourceHelper.getInstance(mContext).findView(contentView, "win_title");
		tvTtitle.setText("礼包中心");

		imgClose.setVisibility(View.VISIBLE);
		gameTitleText.setText(UserSession.getUserInfo().getGameName());
		gameLogImage.setImageDrawable(ResourceHelper.getInstance(mContext).getDrawable("hx_ic_logo_gift"));
		mBgaRefreshLayout = (PullToRefreshLayout) ResourceHelper.getInstance(mContext).findView(contentView, "yl_game_gift_refresh");
		listView = (PullableListView) ResourceHelper.getInstance(mContext).findView(contentView, "yl_game_gift_data");
		listView.setAdapter(giftAdapter);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		AccountManager.getInstance().onDialogAttached();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == imgClose.getId()) {
			AccountController.getInstance().closeGiftBagDialog();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ResourceHelper.getInstance(mContext).inflateLayout("yl_dialog_win_bag");
		this.mImageLoader = ImageLoader.getInstance(3, ImageLoadOrder.LIFO);
		// The order matters. The data and adapter must exist before views bind to them. The
		// callback and listeners must be set before autoRefresh, so that any request it starts
		// already has a callback to report to.
		initData();
		initView();
		initCallBack();
		initListener();

		mBgaRefreshLayout.autoRefresh();

		setContentView(contentView);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancels the in-flight request so its callback cannot reach this dialog's views after
		// they leave the window.
		if (giftRequest != null) {
			giftRequest.cancel();
		}
		if (giftAdapter != null) {
			giftAdapter.release();
		}
		AccountManager.getInstance().onDialogDetached(mContext);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// hasMore becomes false in GiftListCallback once the incremented page reaches the server's
		// max_page. After that, pull-up does nothing.
		if (hasMore) {
			if (giftRequest != null) {
				giftRequest.cancel();
			}
			giftRequest = new GiftListRequest(mContext);
			giftRequest.requestGiftList(
					UserSession.getUserInfo().getUserName(), 
					page, pageSize, 
					getGiftListCallBack);
		}
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Resets paging so the next result starts again from page 1. GiftListCallback clears the
		// old items when it sees the layout in the refreshing state.
		page = 1;
		hasMore = true;
		listView.setCanLoadMore(true);
		if (giftRequest != null) {
			giftRequest.cancel();
		}
		giftRequest = new GiftListRequest(mContext);
		giftRequest.requestGiftList(
				UserSession.getUserInfo().getUserName(), 
				page, pageSize, 
				getGiftListCallBack);
	}
}
