/*
 * Shows one row per UserName from the list passed in, with the account name and a select mark
 * drawn from one of two shape drawables looked up by name. The list is kept as passed, not copied.
 * A row is inflated only when no recycled view is supplied.
 */
package com.hx.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.layout.bean.UserName;
import com.hx.layout.resource.ResourceHelper;

import java.util.ArrayList;

/**
 * The accounts bound to a phone, each with a mark that is on when its isSelect is "1"
 * (yl_item_username).
 */
public class UserNameAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<UserName> userNames;

	public UserNameAdapter(Context context, ArrayList<UserName> userNames) {
		this.context = context;
		this.userNames = userNames;
	}

	@Override
	public int getCount() {
		return userNames.size();
	}

	@Override
	public Object getItem(int position) {
		return userNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResourceHelper helper = ResourceHelper.getInstance(context);
		if (convertView == null) {
			convertView = helper.inflateLayout("yl_item_username");
		}
		// Both the name and the mark are set on every call, so a recycled row is fully redrawn.
		// "1".equals keeps a null isSelect from throwing; null, like any value other than "1",
		// shows the off mark.
		UserName userName = userNames.get(position);
		((TextView) helper.findView(convertView, "tv_username")).setText(userName.getUsername());
		((ImageView) helper.findView(convertView, "iv_select")).setImageDrawable(helper.getDrawable(
				"1".equals(userName.getIsSelect()) ? "yl_shape_select_on" : "yl_shape_select_off"));
		return convertView;
	}
}
