/*
 * Background half of ImageLoader: it opens the URL, decodes the stream into a Drawable and posts
 * an ImageDelivery to the loader's main-looper handler.
 */
package biz.melralor.app.chinatelecom.image;

import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.net.URL;

final class ImageLoadThread extends Thread {

	private final ImageLoader loader;
	private final String url;
	private final ImageCallback callback;

	ImageLoadThread(ImageLoader loader, String url, ImageCallback callback) {
		this.loader = loader;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			InputStream input = new URL(url).openStream();
			Drawable drawable = Drawable.createFromStream(input, "src");
			input.close();
			// A stream that does not decode gives null; as with any exception, nothing is cached
			// and this thread never calls the callback.
			if (drawable != null) {
				loader.handler.post(new ImageDelivery(loader, url, drawable, callback));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
