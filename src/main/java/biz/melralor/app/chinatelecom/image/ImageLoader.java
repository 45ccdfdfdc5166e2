/*
 * Returns drawables by URL from a soft-reference cache and starts an ImageLoadThread on a miss;
 * the result then arrives later through ImageCallback.
 */
package biz.melralor.app.chinatelecom.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class ImageLoader {

	final Map<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();
	final Handler handler = new Handler(Looper.getMainLooper());

	public Drawable loadDrawable(String url, ImageCallback callback) {
		SoftReference<Drawable> cached = imageCache.get(url);
		// A cleared soft reference counts as a miss, so an image the collector reclaimed is
		// downloaded again. A null return means the callback will fire later, but only if the
		// download succeeds.
		if (cached != null && cached.get() != null) {
			return cached.get();
		}
		new ImageLoadThread(this, url, callback).start();
		return null;
	}
}
