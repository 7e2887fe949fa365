/*
 * Drives a year/month/day date picker built from three WheelViews found in a given layout. Years
 * 1900–2100 and months 1–12 are fixed lists. The day list is rebuilt from the calendar whenever
 * the year or month wheel changes. Only those two wheels are listened to, so moving the day wheel
 * triggers nothing. screenheight must be set before initDateTimePicker, because the adapters read
 * it when they are built.
 */
package com.hx.layout.widget.selecttimeutils;

import android.content.Context;
import android.view.View;

import com.hx.layout.resource.ResourceHelper;
import com.hx.layout.widget.selectzoneutils.ArrayWheelAdapter;
import com.hx.layout.widget.selectzoneutils.OnWheelChangedListener;
import com.hx.layout.widget.selectzoneutils.WheelView;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Year, month and day wheels (ids "year", "month", "day" in the picker's layout) of a date picker;
 * the day wheel follows the length of the chosen month.
 */
public class WheelMain implements OnWheelChangedListener {
	private static final int START_YEAR = 1900;
	private static final int END_YEAR = 2100;

	/** Screen height in pixels, set by the owner; the wheels' text is 3% of it. */
	public int screenheight;

	private final Context context;
	private final WheelView yearWheel;
	private final WheelView monthWheel;
	private final WheelView dayWheel;

	public WheelMain(View view, Context context) {
		this.context = context;
		ResourceHelper helper = ResourceHelper.getInstance(context);
		yearWheel = (WheelView) helper.findView(view, "year");
		monthWheel = (WheelView) helper.findView(view, "month");
		dayWheel = (WheelView) helper.findView(view, "day");
	}

	/** month is 0-based, as in Calendar. */
	public void initDateTimePicker(int year, int month, int day) {
		// There are 201 entries, and index i stands for year 1900 + i; for example, index 124 is
		// 2024.
		String[] years = new String[END_YEAR - START_YEAR + 1];
		for (int i = 0; i < years.length; i++) {
			years[i] = String.valueOf(START_YEAR + i);
		}
		String[] months = new String[12];
		for (int i = 0; i < months.length; i++) {
			months[i] = String.valueOf(i + 1);
		}
		yearWheel.setViewAdapter(adapter(years));
		monthWheel.setViewAdapter(adapter(months));
		// A year outside 1900–2100 gives an out-of-range index, which setCurrentItem ignores, so a
		// fresh wheel stays at index 0, which is 1900.
		yearWheel.setCurrentItem(year - START_YEAR);
		monthWheel.setCurrentItem(month);
		// Listeners are attached only below, so the calls above never reach onChanged; the day
		// list for the start month is filled here directly, before the day is selected.
		bindDays();
		dayWheel.setCurrentItem(day - 1);
		yearWheel.addChangingListener(this);
		monthWheel.addChangingListener(this);
	}

	private ArrayWheelAdapter<String> adapter(String[] items) {
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(context, items);
		if (screenheight > 0) {
			// Integer division runs first: screenheight 1920 gives 1920*3/100 = 57 px, which at
			// scaledDensity 3 is 19 sp, and the adapter turns that back into 57 px.
			adapter.setTextSize((int) (screenheight * 3 / 100 / context.getResources().getDisplayMetrics().scaledDensity));
		}
		return adapter;
	}

	private void bindDays() {
		int length = new GregorianCalendar(START_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1)
				.getActualMaximum(Calendar.DAY_OF_MONTH);
		String[] days = new String[length];
		for (int i = 0; i < length; i++) {
			days[i] = String.valueOf(i + 1);
		}
		// Keeps the chosen day across changes, clamped to the new month: index 30 (the 31st)
		// moving to February 2023, which has 28 days, becomes index 27.
		int day = Math.min(dayWheel.getCurrentItem(), length - 1);
		dayWheel.setViewAdapter(adapter(days));
		dayWheel.setCurrentItem(day);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		bindDays();
	}

	/** The chosen date as yyyy-MM-dd. */
	public String getTime() {
		// Indices become 1-based fields: year index 124, month index 1 and day index 4 give
		// "2024-02-05".
		return String.format("%d-%02d-%02d", START_YEAR + yearWheel.getCurrentItem(),
				monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1);
	}
}
