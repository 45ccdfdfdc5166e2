/*
 * Main-thread step of an image load. ImageLoadThread posts this to ImageLoader's handler, and run
 * stores the drawable in the loader's soft-reference cache under its URL before handing it to the
 * callback. A callback that calls loadDrawable again for the same URL therefore finds it cached.
 */
package biz.melralor.app.chinatelecom.image;

import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;

final class ImageDelivery implements Runnable {

	private final ImageLoader loader;
	private final String url;
	private final Drawable drawable;
	private final ImageCallback callback;

	ImageDelivery(ImageLoader loader, String url, Drawable drawable, ImageCallback callback) {
		this.loader = loader;
		this.url = url;
		this.drawable = drawable;
		this.callback = callback;
	}

	@Override
	public void run() {
		loader.imageCache.put(url, new SoftReference<Drawable>(drawable));
		callback.onImageLoaded(drawable);
	}
}
