/*
 * Fills a list with one row per PayRecord from the list given at construction, which is kept as
 * passed and not copied. A row layout is inflated by name through ResourceHelper only when no
 * recycled view is passed in. After that, the same four text views are looked up and filled.
 */
package com.hx.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hx.layout.bean.PayRecord;
import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.util.FormatUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * The pay records: order and time on the left, amount and state on the right (yl_item_pay_record).
 */
public class PayRecordAdapter extends BaseAdapter {
	private final ArrayList<PayRecord> records;
	private final Context context;

	public PayRecordAdapter(ArrayList<PayRecord> records, Context context) {
		this.records = records;
		this.context = context;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResourceHelper helper = ResourceHelper.getInstance(context);
		if (convertView == null) {
			convertView = helper.inflateLayout("yl_item_pay_record");
		}
		// All four texts are set on every call, so a recycled row never keeps the last record's
		// values. The time string is read as whole seconds and multiplied by 1000 for Date, so
		// "60" becomes 60000 ms. A null or non-numeric time throws NumberFormatException here.
		PayRecord record = records.get(position);
		((TextView) helper.findView(convertView, "tv_record_order")).setText(record.getOrder());
		((TextView) helper.findView(convertView, "tv_record_time")).setText(
				FormatUtil.formatDate(new Date(Long.parseLong(record.getTime()) * 1000), "yyyy-MM-dd HH:mm"));
		((TextView) helper.findView(convertView, "tv_record_amount")).setText(record.getAmount() + "元");
		((TextView) helper.findView(convertView, "tv_record_state")).setText(record.getState());
		return convertView;
	}
}
