/*
 * A TextView that sets a typeface from FontLoader at construction and applies android:text through
 * setRtlText, which shapes text with TextShaper on API 16 and below before handing it to TextView.
 */
package biz.melralor.app.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

public class MelralorBizTextView extends TextView {
	public String fontPath="fonts/UkijTuzTom.ttf";
	private Context context;
	public MelralorBizTextView(Context context) {
		super(context);
		applyFont(context);
	}
	
	public MelralorBizTextView(Context context, AttributeSet attrs){
		super(context, attrs);
		applyFont(context);
		readAttributes(attrs);
		
	}
	
	public MelralorBizTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	 
		applyFont(context);
		readAttributes(attrs);
		
	}
	
	private void readAttributes(AttributeSet attrs) {

		if (attrs != null) {

			String text = null;
			String ns = "http://schemas.android.com/apk/res/android";
			
			text = attrs.getAttributeValue(ns, "text");
			if (text != null) {

				// The reference is resolved through the context stored by applyFont, which runs
				// first in each constructor.
				if (text.startsWith("@")) {
					int resId = attrs.getAttributeResourceValue(ns, "text", 0);
					text = context.getString(resId);

				}
				if (text == null) {
					text = "";
				}
				setRtlText(text);
			}

		}

	}
	/**
	 * The text is shaped on API 16 and below and passed unchanged from API 17.
	 */
	public final void setRtlText(String rtlText) {
		super.setText(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN ? TextShaper.shape(rtlText) : rtlText);
	}
	
	@Override
	public Typeface getTypeface() {
			// Returns a freshly loaded font on each call, not the typeface that was set.
			return FontLoader.load(context, fontPath);
	}
	private void applyFont(Context context) {
		this.context=context;
		Typeface font = FontLoader.load(context, fontPath);
		setTypeface(font);
	}
}
