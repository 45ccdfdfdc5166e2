/*
 * Receives a downloaded drawable; ImageDelivery calls it on the main looper, right after the image
 * is cached.
 */
package biz.melralor.app.chinatelecom.image;

import android.graphics.drawable.Drawable;

public interface ImageCallback {

	void onImageLoaded(Drawable drawable);
}
