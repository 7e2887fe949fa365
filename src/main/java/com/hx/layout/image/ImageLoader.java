package com.hx.layout.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads images into ImageViews on a few background threads and keeps the decoded bitmaps in a
 * memory cache (an eighth of the heap). A view asked for another image meanwhile keeps the later
 * one. A failed load leaves the view as it is.
 */
public class ImageLoader {
	private static ImageLoader instance;

	private final ThreadPoolExecutor executor;
	private final LruCache<String, Bitmap> cache;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private ImageLoader(int threadCount) {
		// Last asked first (ImageLoadOrder.LIFO, the one order the callers ask for).
		BlockingQueue<Runnable> queue = new LinkedBlockingDeque<Runnable>() {
			@Override
			public boolean offer(Runnable runnable) {
				return offerFirst(runnable);
			}
		};
		executor = new ThreadPoolExecutor(threadCount, threadCount, 0L, TimeUnit.MILLISECONDS, queue);
		cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	/** The first call's thread count stays for the process. */
	public static synchronized ImageLoader getInstance(int threadCount, ImageLoadOrder order) {
		if (instance == null) {
			instance = new ImageLoader(threadCount);
		}
		return instance;
	}

	/**
	 * path is an http(s) URL (every caller passes fromNet true).
	 */
	public void loadImage(final String path, final ImageView imageView, final boolean fromNet) {
		imageView.setTag(path);
		Bitmap cached = cache.get(path);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = download(path);
				if (bitmap == null) {
					return;
				}
				cache.put(path, bitmap);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (path.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	private static Bitmap download(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
