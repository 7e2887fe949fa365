/*
 * Stand-in for android.support.v4.widget.SwipeRefreshLayout of the Android Support Library
 * (support-core-ui), which no reachable registry serves. Only the members the SDK calls: a plain
 * FrameLayout holding the one child, with the listener and the refreshing flag; it draws no
 * spinner and does not start a refresh by itself.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
	private OnRefreshListener listener;
	private boolean refreshing;

	public interface OnRefreshListener {
		void onRefresh();
	}

	public SwipeRefreshLayout(Context context) {
		super(context);
	}

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
	}
}
