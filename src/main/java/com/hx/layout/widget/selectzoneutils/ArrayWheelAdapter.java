package com.hx.layout.widget.selectzoneutils;

import android.content.Context;

/**
 * The items of a WheelView and the size (sp) they are drawn in.
 */
public class ArrayWheelAdapter<T> {
	private final T[] items;
	private final float scaledDensity;
	private int textSize = 24;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
		this.scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public int getItemsCount() {
		return items.length;
	}

	public String getItemText(int index) {
		return items[index].toString();
	}

	float getTextSizePx() {
		return textSize * scaledDensity;
	}
}
