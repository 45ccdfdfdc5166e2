/*
 * Holds the image and start area of one guide page; the holder is stored as the page view's tag.
 */
package biz.melralor.app.chinatelecom.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

final class GuideViewHolder {
    ImageView image;
    RelativeLayout startLayout;
}
