/*
 * Draws adapter texts in a column around the current item, with a shaded band marking the middle
 * row. Row height is twice the adapter's text size in pixels, and the measured height is that
 * times visibleItems. A drag accumulates a pixel offset. Each time the offset passes half a row,
 * the current item steps and a full row is subtracted, so the text follows the finger. Release or
 * cancel snaps the offset back to 0.
 */
package com.hx.layout.widget.selectzoneutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Vertical picker: shows visibleItems rows of its adapter with the current one in the middle band;
 * dragging moves the current item one row per row height. Listeners hear every change, also one
 * made by setCurrentItem.
 */
public class WheelView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final ArrayList<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private ArrayWheelAdapter<?> adapter;
	private int visibleItems = 5;
	private int currentItem;
	private float lastY;
	private float dragged;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		requestLayout();
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Ignored without an adapter or when index is not one of its items. */
	public void setCurrentItem(int index) {
		// Same-index calls return early, so listeners hear only real changes; setViewAdapter
		// leaves currentItem as it was, so it can exceed a shorter new adapter until this is
		// called.
		if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		invalidate();
		// Iterates over a copy, so a listener may register listeners while being notified.
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, old, currentItem);
		}
	}

	private float itemHeight() {
		// At 24 sp and scaledDensity 2, the text is 48 px and each row is 96 px; the fallback
		// without an adapter matches ArrayWheelAdapter's default of 24 sp.
		return (adapter != null ? adapter.getTextSizePx() : 24 * getResources().getDisplayMetrics().scaledDensity) * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (itemHeight() * visibleItems);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float itemHeight = itemHeight();
		float middle = getHeight() / 2f;
		paint.setColor(0x22000000);
		canvas.drawRect(0, middle - itemHeight / 2, getWidth(), middle + itemHeight / 2, paint);
		if (adapter == null) {
			return;
		}
		paint.setTextSize(adapter.getTextSizePx());
		paint.setTextAlign(Paint.Align.CENTER);
		// One extra row on each side is drawn so rows partly dragged into view appear: 5 visible
		// items draw indices currentItem-3 to currentItem+3.
		int half = visibleItems / 2 + 1;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			if (i < 0 || i >= adapter.getItemsCount()) {
				continue;
			}
			float centre = middle + (i - currentItem) * itemHeight + dragged;
			paint.setColor(i == currentItem ? 0xFF222222 : 0xFF888888);
			// The y argument is the baseline, so subtracting half of ascent+descent centres the
			// glyphs vertically on centre.
			canvas.drawText(adapter.getItemText(i), getWidth() / 2f, centre - (paint.ascent() + paint.descent()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				// Keeps parent views from taking the gesture over once it has started here.
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				dragged += event.getY() - lastY;
				lastY = event.getY();
				float itemHeight = itemHeight();
				// dragging down shows earlier items
				while (dragged > itemHeight / 2 && currentItem > 0) {
					dragged -= itemHeight;
					setCurrentItem(currentItem - 1);
				}
				while (dragged < -itemHeight / 2 && adapter != null && currentItem < adapter.getItemsCount() - 1) {
					dragged += itemHeight;
					setCurrentItem(currentItem + 1);
				}
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragged = 0;
				invalidate();
				break;
		}
		return true;
	}
}
