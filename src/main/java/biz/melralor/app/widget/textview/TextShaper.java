/*
 * Builds a fresh ICU ArabicShaping for every call, shaping letters only, and returns the input
 * unchanged when ICU throws ArabicShapingException.
 */
package biz.melralor.app.widget.textview;

import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;

/**
 * Turns Arabic-script letters into their presentation forms, for systems that do not shape text.
 */
public final class TextShaper {

	public static String shape(String text) {
		try {
			return new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
		} catch (ArabicShapingException e) {
			return text;
		}
	}
}
