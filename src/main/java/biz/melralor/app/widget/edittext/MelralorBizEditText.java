/*
 * Sets the bundled font once at construction, and offers setters that pass hint and text through
 * TextShaper first on old releases, where letters are joined before they reach the view.
 */
package biz.melralor.app.widget.edittext;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;

import biz.melralor.app.widget.textview.FontLoader;
import biz.melralor.app.widget.textview.TextShaper;

/**
 * EditText with the bundled font. Hint and text set here are shaped on API 16 and below.
 */
public class MelralorBizEditText extends EditText {
	/**
	 * Read only by the constructor, after field initialisers have run, so changing it later does
	 * not change the font.
	 */
	public String fontPath = "fonts/UkijTuzTom.ttf";

	public MelralorBizEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTypeface(FontLoader.load(context, fontPath));
	}

	public final void setHintText(String hintText) {
		setHint(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN ? TextShaper.shape(hintText) : hintText);
	}

	public final void setDisplayText(String displayText) {
		setText(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN ? TextShaper.shape(displayText) : displayText);
	}
}
