/*
 * One slide ready for display: an already loaded Drawable together with its link URL and title. It
 * holds the image object itself, whereas SliderPicDataEntity carries only strings.
 */
package biz.melralor.app.chinatelecom.entity;

import android.graphics.drawable.Drawable;

public class SliderDataEntity {

	private Drawable drawable;
	private String url;
	private String title;

	public Drawable getDrawable() {
		return drawable;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
