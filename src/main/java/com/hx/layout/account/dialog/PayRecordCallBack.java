/*
 * Receives each page of payment records for PayRecordDialog and updates its list, its paging
 * fields and its pull-to-refresh state.
 */
package com.hx.layout.account.dialog;

import com.hx.layout.adapter.PayRecordAdapter;
import com.hx.layout.bean.PayRecord;
import com.hx.layout.bean.response.PayRecordResponse;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.widget.refresh.PullToRefreshLayout;
import com.rennotia.fixpatch.AntilazyLoad;

import java.util.ArrayList;

class PayRecordCallBack implements ActionCallBack{
    PayRecordDialog dialog;	
	PayRecordCallBack(PayRecordDialog dialog){
		this.dialog=dialog;	
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	public void onActionResult(int resultCode, Object result) {
		// state 2: a pull-down refresh is running
		if (dialog.mBgaRefreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
			// A result that arrives during a pull-down refresh replaces the list, so the old rows
			// are dropped before any new page is added. This also happens on failure.
			dialog.records.clear();
			((PayRecordAdapter) dialog.listView.getAdapter()).notifyDataSetChanged();
		}
		if (resultCode == 1) {
			// page counts only successful loads, so after a failure the same page number is
			// requested again.
			dialog.page++;
			PayRecordResponse response = (PayRecordResponse) result;
			ArrayList<PayRecord> moreData = response.getData();
			if (moreData != null && moreData.size() > 0) {
				dialog.records.addAll(moreData);
				((PayRecordAdapter) dialog.listView.getAdapter()).notifyDataSetChanged();
			}
			// Checked with this page in the list. getTotal must be a numeric string, or parseInt
			// throws.
			if (dialog.records.size() >= Integer.parseInt(response.getTotal())) {
				// Example: with a total of "25" and 10 records per page, the third load brings the
				// list to 25 and turns load-more off.
				dialog.hasMore = false;
				dialog.listView.setCanLoadMore(false);
			}
			// The layout state tells which gesture to finish: the refresh while refreshing,
			// otherwise the load-more.
			if (dialog.mBgaRefreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
				dialog.mBgaRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			} else {
				dialog.mBgaRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		} else {
			if (dialog.mBgaRefreshLayout.getState() == PullToRefreshLayout.REFRESHING) {
				// On failure, result must be a String; it becomes the refresh error text. A failed
				// load-more shows no text.
				dialog.mBgaRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL, (String) result);
			} else {
				dialog.mBgaRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
			}
		}
	}	

}
