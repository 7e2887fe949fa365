package com.hx.layout.resource;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.hx.layout.constant.PathConstants;
import com.hx.layout.constant.UrlConstants;
import com.hx.layout.util.WrappedContext;

import java.io.File;

/**
 * Looks the SDK's layouts, views, drawables, colours and animations up by name in the resource apk
 * that YLSYGame.authorization copies to getFilesDir()/PathConstants.resourceApkPath (package
 * UrlConstants.resourcePackage). The apk's Resources are built once per process and kept
 * statically; an instance only holds the context it was asked for.
 */
public class ResourceHelper {
	private static Resources apkResources;

	private final Context context;
	private WrappedContext wrappedContext;

	private ResourceHelper(Context context) {
		this.context = context;
	}

	public static ResourceHelper getInstance(Context context) {
		return new ResourceHelper(context);
	}

	/**
	 * The apk's Resources, whatever context is given. Throws while the apk has not been copied yet,
	 * without caching, so a later call after authorization succeeds.
	 */
	public static synchronized Resources getResources(Context context) {
		if (apkResources == null) {
			Context appContext = context.getApplicationContext();
			String path = appContext.getFilesDir().getAbsolutePath() + File.separator + PathConstants.resourceApkPath;
			try {
				AssetManager assets = AssetManager.class.newInstance();
				Object cookie = AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, path);
				if (((Integer) cookie) == 0) {
					throw new IllegalStateException("resource apk not loadable: " + path);
				}
				Resources host = appContext.getResources();
				apkResources = new Resources(assets, host.getDisplayMetrics(), host.getConfiguration());
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("resource apk not loadable: " + path, e);
			}
		}
		return apkResources;
	}

	private int getId(String name, String type) {
		return getResources(context).getIdentifier(name, type, UrlConstants.resourcePackage);
	}

	private WrappedContext getWrappedContext() {
		if (wrappedContext == null) {
			wrappedContext = new WrappedContext(context, getResources(context));
		}
		return wrappedContext;
	}

	public View inflateLayout(String name) {
		int id = getId(name, "layout");
		return LayoutInflater.from(context).cloneInContext(getWrappedContext())
				.inflate(getResources(context).getLayout(id), null);
	}

	public View findView(View root, String name) {
		return root.findViewById(getId(name, "id"));
	}

	public Drawable getDrawable(String name) {
		return getResources(context).getDrawable(getId(name, "drawable"), getWrappedContext().getTheme());
	}

	public int getColor(String name) {
		return getResources(context).getColor(getId(name, "color"), getWrappedContext().getTheme());
	}

	public Animation loadAnimation(Context context, String name) {
		return AnimationUtils.loadAnimation(new WrappedContext(context, getResources(context)), getId(name, "anim"));
	}
}
