/*
 * Answers true to every isRtl query without reading the characters, start or count, so digits and
 * Latin text are laid out right-to-left as well.
 */
package biz.melralor.app.widget.textview;

import android.support.v4.text.TextDirectionHeuristicCompat;
import android.view.View;

/**
 * Text direction of a right-to-left view: every text is right-to-left.
 */
public class ViewTextDirection implements TextDirectionHeuristicCompat {

	public ViewTextDirection(View view) {
	}

	@Override
	public boolean isRtl(char[] array, int start, int count) {
		return true;
	}

	@Override
	public boolean isRtl(CharSequence cs, int start, int count) {
		return true;
	}
}
