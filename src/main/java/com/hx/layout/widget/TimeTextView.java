package com.hx.layout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * "Get code" text: starRun() counts 60 seconds down in the text and refuses clicks meanwhile;
 * stopRun() or the end of the count gives the text and clicks back.
 */
public class TimeTextView extends TextView implements Runnable {
	private static final int SECONDS = 60;
	private int left;
	private CharSequence idleText;
	private boolean running;

	public TimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void starRun() {
		if (!running) {
			idleText = getText();
		}
		running = true;
		left = SECONDS;
		setEnabled(false);
		removeCallbacks(this);
		run();
	}

	public void stopRun() {
		removeCallbacks(this);
		if (running) {
			running = false;
			setText(idleText);
			setEnabled(true);
		}
	}

	@Override
	public void run() {
		if (left <= 0) {
			stopRun();
			return;
		}
		setText(left + "秒后重新获取");
		left--;
		postDelayed(this, 1000);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(this);
		super.onDetachedFromWindow();
	}
}
