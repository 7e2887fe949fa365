/*
 * A wheel adapter over AddressData's province names, drawn at the default text size.
 */
package com.hx.layout.widget.selectzoneutils;

import android.content.Context;

/**
 * The provinces of AddressData.
 */
public class CountryAdapter extends ArrayWheelAdapter<String> {

	public CountryAdapter(Context context) {
		super(context, AddressData.PROVINCES);
	}
}
