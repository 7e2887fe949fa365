/*
 * A floating warning bar. createView builds a TopWarnView with empty text and a TopWarnCallBack,
 * which closes the warning through AccountManager. The constructor rejects a context equal to its
 * application context, then passes drawContent to warnView.
 */
package com.hx.layout.floatview;

import android.content.Context;
import android.view.View;

import com.hx.layout.base.BaseFloatView;
import com.hx.layout.callback.function.ActionCallBack;
import com.hx.layout.widget.TopWarnView;
import com.rennotia.fixpatch.AntilazyLoad;

public class TopWarnFloatView extends BaseFloatView {
	private ActionCallBack callBack;
	private TopWarnView warnView;
	private String drawContent;

	public TopWarnFloatView(Context context, String drawContent) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		if (context.getClass().equals("Application") || context.equals(context.getApplicationContext())) {
			throw new IllegalArgumentException("TopWarnFloatView of Context can't be ApplicationContext!!!");
		}
		this.drawContent = drawContent;
		this.warnView.setDrawContent(this.drawContent);
	}

	private void initCallBack() {
		callBack = new TopWarnCallBack(this);
	}

	@Override
	public View createView() {
		// The callback must exist before the view is built, so the TopWarnView receives a non-null
		// callback.
		this.initCallBack();
		warnView = new TopWarnView(mContext, "", this.callBack);
		return warnView;
	}
}
