package com.hx.layout.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

/**
 * Context given to the inflater of the resource apk's layouts: getResources(), getAssets() and
 * getTheme() answer from the apk, everything else from the base context. The YL* views take
 * getBaseContext() back before they reach their super class.
 */
public class WrappedContext extends ContextWrapper {
	private final Resources resources;
	private Resources.Theme theme;

	public WrappedContext(Context base, Resources resources) {
		super(base);
		this.resources = resources;
	}

	@Override
	public Resources getResources() {
		return resources;
	}

	@Override
	public AssetManager getAssets() {
		return resources.getAssets();
	}

	@Override
	public Resources.Theme getTheme() {
		if (theme == null) {
			theme = resources.newTheme();
			theme.applyStyle(android.R.style.Theme_DeviceDefault_Light, true);
		}
		return theme;
	}
}
