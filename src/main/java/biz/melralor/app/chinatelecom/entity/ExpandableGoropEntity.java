/*
 * Title paired with an image Drawable in a plain holder. The Drawable is kept by reference, so
 * whoever sets it shares that same object.
 */
package biz.melralor.app.chinatelecom.entity;

import android.graphics.drawable.Drawable;

public class ExpandableGoropEntity {

	private String title;
	private Drawable img;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Drawable getImg() {
		return img;
	}

	public void setImg(Drawable img) {
		this.img = img;
	}
}
