/*
 * Handles each gift-list response for GiftBagDialog by writing straight into that dialog's fields.
 * It uses the refresh layout's state to tell a pull-down refresh from a load-more. A refresh first
 * drops the existing items. Results are then appended, the page counter advances, and the matching
 * finish call ends the spinner as success or failure.
 */
package com.hx.layout.account.dialog;

import com.hx.layout.adapter.GiftListAdapter;
import com.hx.layout.bean.GameGift;
import com.hx.layout.bean.GameGiftList;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.widget.refresh.PullToRefreshLayout;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

class GiftListCallback 
implements ActionCallBack {
	
	final GiftBagDialog owner;

	GiftListCallback(GiftBagDialog dialog) {
		this.owner = dialog;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onActionResult(int result, Object data) {
		// 状态2为下拉刷新中
		if (owner.mBgaRefreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
			owner.gifts.clear();
			((GiftListAdapter) owner.listView.getAdapter()).notifyDataSetChanged();
		}
		// A result of 1 means success, and data then holds a GameGiftList. Any other result is a
		// failure, and data is cast to the error message string.
		if (result == 1) {
			owner.page++;
			GameGiftList gifts = (GameGiftList) data;
			owner.bagSumText.setText("共" + gifts.getTotal() + "款礼包");
			owner.gameLogImage.setImageDrawable(ResourceHelper.getInstance(owner.mContext).getDrawable("hx_ic_logo_gift"));
			owner.mImageLoader.loadImage(gifts.getGame_log(), owner.gameLogImage, true);
			// For example, with max_page 3, the second successful response raises page to 3 and
			// stops further load-more.
			if (owner.page >= gifts.getMax_page()) {
				owner.hasMore = false;
				owner.listView.setCanLoadMore(false);
			}
			ArrayList<GameGift> datas = gifts.getData();
			if (datas != null && datas.size() > 0) {
				owner.gifts.addAll(datas);
				GiftListAdapter adapter = (GiftListAdapter) owner.listView
						.getAdapter();
				adapter.notifyDataSetChanged();
			}
			// Chooses the finish call by checking the state again, so a refresh and a load-more
			// each close their own indicator.
			if (owner.mBgaRefreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
				owner.mBgaRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			} else {
				owner.mBgaRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		} else {
			if (owner.mBgaRefreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
				owner.mBgaRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL, (String) data);
			} else {
				owner.mBgaRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
			}
		}
	}
}
