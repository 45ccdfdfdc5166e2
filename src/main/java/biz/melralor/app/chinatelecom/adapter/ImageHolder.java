/*
 * Holds a single ImageView reference for a list row. Nothing here sets it.
 */
package biz.melralor.app.chinatelecom.adapter;

import android.widget.ImageView;

final class ImageHolder {
	ImageView imageView;
}
