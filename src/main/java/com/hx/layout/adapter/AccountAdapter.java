/*
 * Adapts the saved accounts to one-row views in the login drop-down. Each row reuses a recycled
 * view if one is given, and shows the account name of the user at that position.
 */
package com.hx.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hx.layout.bean.UserInfo;
import com.hx.layout.resource.ResourceHelper;

import java.util.ArrayList;

/**
 * The saved accounts of the login dialog's drop-down, one account name a row (yl_item_account).
 */
public class AccountAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * The list is held by reference. The caller must call notifyDataSetChanged after changing it.
	 */
	private final ArrayList<UserInfo> users;

	public AccountAdapter(Context context, ArrayList<UserInfo> users) {
		this.context = context;
		this.users = users;
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused, and only its text is reset below.
		if (convertView == null) {
			convertView = ResourceHelper.getInstance(context).inflateLayout("yl_item_account");
		}
		TextView accountText = (TextView) ResourceHelper.getInstance(context).findView(convertView, "tv_account");
		accountText.setText(users.get(position).getAccount());
		return convertView;
	}
}
