/*
 * Adapts the gift list to rows that show name, content, remaining count and icon. Each row's get
 * button is wired to a GiftGetListener for that row's gift. release empties the list and refreshes
 * the view when the dialog goes.
 */
package com.hx.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.layout.bean.GameGift;
import com.hx.layout.image.ImageLoadOrder;
import com.hx.layout.image.ImageLoader;
import com.hx.layout.resource.ResourceHelper;

import java.util.ArrayList;

/**
 * The gift centre's list: icon, name, content, how many are left and a get button (yl_item_gift).
 */
public class GiftListAdapter extends BaseAdapter {
	private final ArrayList<GameGift> gifts;
	private final Context context;

	public GiftListAdapter(ArrayList<GameGift> gifts, Context context) {
		this.gifts = gifts;
		this.context = context;
	}

	/** Drops the gifts shown, when the dialog goes. */
	public void release() {
		// This clears the list object that was passed in, so the caller's list is emptied as well.
		gifts.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResourceHelper helper = ResourceHelper.getInstance(context);
		if (convertView == null) {
			convertView = helper.inflateLayout("yl_item_gift");
		}
		// The row's fields are all set again on each bind. For example, a surplus of 12 shows as
		// "剩余12".
		GameGift gift = gifts.get(position);
		((TextView) helper.findView(convertView, "tv_gift_name")).setText(gift.getName());
		((TextView) helper.findView(convertView, "tv_gift_content")).setText(gift.getContent());
		((TextView) helper.findView(convertView, "tv_gift_surplus")).setText("剩余" + gift.getSurplus());
		ImageLoader.getInstance(3, ImageLoadOrder.LIFO)
				.loadImage(gift.getIcon(), (ImageView) helper.findView(convertView, "iv_gift_icon"), true);
		// A new listener is set on every bind, so a recycled row's button always asks for the gift
		// it now shows.
		helper.findView(convertView, "btn_gift_get").setOnClickListener(new GiftGetListener(context, gift.getId()));
		return convertView;
	}
}
