/*
 * Stand-in for android.support.v4.widget.SwipeRefreshLayout of the Android Support Library
 * (support-core-ui), which no reachable registry serves. Only the members the SDK calls: a plain
 * FrameLayout holding the one child; it keeps neither the listener nor the refreshing flag, draws no
 * spinner and never starts a refresh.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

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
	}

	public void setRefreshing(boolean refreshing) {
	}
}
