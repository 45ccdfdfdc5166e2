/*
 * Receives a loaded slider image and stores it, with its link and title, in HomeActivity's
 * sliderData at the given index, then rebuilds the slider through setupSlider.
 */
package biz.melralor.app.chinatelecom.ui;

import android.graphics.drawable.Drawable;

import biz.melralor.app.chinatelecom.entity.SliderDataEntity;
import biz.melralor.app.chinatelecom.image.ImageCallback;

final class SliderImageCallback implements ImageCallback {

    final HomeActivity activity;
    private final int index;
    private final String url;
    private final String title;

    SliderImageCallback(HomeActivity activity, int index, String url, String title) {
        this.activity = activity;
        this.index = index;
        this.url = url;
        this.title = title;
    }

    @Override
    public final void onImageLoaded(Drawable drawable) {
        // Only indexes 0 to 2 are stored; for index 3 or higher no entry changes, but setupSlider
        // still runs.
        if (index < 3) {
            activity.sliderData.get(this.index).setDrawable(drawable);
            activity.sliderData.get(this.index).setUrl(this.url);
            activity.sliderData.get(this.index).setTitle(this.title);
        }
        activity.setupSlider();
    }

}
