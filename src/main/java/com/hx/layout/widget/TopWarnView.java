package com.hx.layout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.hx.layout.callback.function.ActionCallBack;

/**
 * Warning bar across the top of the screen: the text on a dark red band and a close mark at its
 * right end. Touching the mark calls onClose (1, null); other touches go on to the parent, which
 * drags the window.
 */
public class TopWarnView extends View {
	private final ActionCallBack onClose;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;
	private String drawContent;

	public TopWarnView(Context context, String drawContent, ActionCallBack onClose) {
		super(context);
		this.drawContent = drawContent;
		this.onClose = onClose;
		density = context.getResources().getDisplayMetrics().density;
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(14 * density);
	}

	public void setDrawContent(String drawContent) {
		this.drawContent = drawContent;
		invalidate();
	}

	private float closeWidth() {
		return getHeight();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getResources().getDisplayMetrics().widthPixels, (int) (36 * density));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xFFB71C1C);
		float baseline = (getHeight() - textPaint.ascent() - textPaint.descent()) / 2;
		canvas.drawText(drawContent, 12 * density, baseline, textPaint);
		canvas.drawText("×", getWidth() - (closeWidth() + textPaint.measureText("×")) / 2, baseline, textPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getX() < getWidth() - closeWidth()) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			onClose.onActionResult(1, null);
		}
		return true;
	}
}
