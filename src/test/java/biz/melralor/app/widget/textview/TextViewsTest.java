/*
 * Robolectric tests of the app's text views, driven through their setters and through private
 * methods reached by ReflectionHelpers. layout() lays out one paragraph with a paint that measures
 * one unit per character, so every line is checked in whole characters and summed up as a short
 * string. justify() and wrap() measure a view 310 pixels wide and strip the inserted hair spaces
 * and marks before comparing with the input. The pre-API-14 drawing path is reached by setting
 * SDK_INT to 13 and restoring it in a finally block.
 */
package biz.melralor.app.widget.textview;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import biz.melralor.app_china_telecom.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class TextViewsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** One pixel a character. */
	private static final Paint PAINT = new Paint() {
		// Only these two overloads are overridden; any other measureText overload would still give
		// the real Paint's widths.
		@Override
		public float measureText(String text) {
			return text.length();
		}

		@Override
		public float measureText(char[] text, int index, int count) {
			return count;
		}
	};

	/** Lines of layoutParagraph: "start-end", the carried head "<word", the split tail ">word", the gap count, "j" and the line's end when justified. */
	private List<String> layout(String text, float width) {
		MelralorBizMixLangTextViewRTL view = new MelralorBizMixLangTextViewRTL(app);
		view.setLines(100);
		Paragraph p = ReflectionHelpers.callInstanceMethod(view, "layoutParagraph", ClassParameter.from(String.class, text),
				ClassParameter.from(Paint.class, PAINT), ClassParameter.from(float.class, width), ClassParameter.from(float.class, 1f));
		List<String> lines = new ArrayList<String>();
		for (LineInfo l : p.getLines()) {
			// where a justified line ends: its words, its gaps and the leftover spread between them
			float end = l.getLeftover() + l.getSpaceCount() + (l.isSplitFirst() ? l.getFirstWidth() - p.getWidths()[l.getRange()[0]] : 0);
			// Adds every word in the range. For the line "0-3" of the nine-word case at width 20
			// that is 4*4=16, plus 3 gaps of one unit and a leftover of 1, printed as j20.
			for (int n = l.getRange()[0]; n <= l.getRange()[1]; n++) {
				end += p.getWidths()[n];
			}
			// A leftover of Float.MIN_VALUE marks a line that is not justified, so it gets no j
			// part, as in "0-1 s1".
			lines.add(l.getRange()[0] + "-" + l.getRange()[1] + (l.isSplitFirst() ? " <" + l.getFirstWord() : "")
					+ (l.isSplitLast() ? " >" + l.getLastWord() : "") + " s" + l.getSpaceCount() + (l.getLeftover() != Float.MIN_VALUE ? " j" + (int) end : ""));
		}
		return lines;
	}

	private static String rtlDrawn(String word) {
		// Below API 14 each word is expected to be drawn shaped and with its characters reversed,
		// so the assertions build the same string from the logical word.
		return new StringBuilder(TextShaper.shape(word)).reverse().toString();
	}

	private static String justify(MelralorBizJustifyTextViewBySpacing view, String word, int count) {
		view.setLayoutParams(new ViewGroup.LayoutParams(310, ViewGroup.LayoutParams.WRAP_CONTENT));
		String text = String.join(" ", Collections.nCopies(count, word));
		view.setText(text);
		view.measure(MeasureSpec.makeMeasureSpec(310, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		String justified = view.getText().toString();
		// The view may add only hair spaces and one trailing space; any other change to the text
		// fails here before the caller counts the hair spaces.
		assertEquals(text + " ", justified.replace("\u200a", ""));
		return justified;
	}

	/** The text after setWrappedText and a measure, without hair spaces and direction marks. */
	private static String wrap(MelralorBizMixLangTextViewRTL view, String text) {
		view.setWrappedText(text);
		view.measure(MeasureSpec.makeMeasureSpec(310, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// Right-to-left marks (U+200F) are stripped too, so only the wrapping is compared.
		return view.getText().toString().replaceAll("[\u200a\u200f]", "");
	}

	@Test
	public void textViews() throws Exception {
		View more = LayoutInflater.from(app).inflate(R.layout.activity_more, null);
		MelralorBizTextView use = (MelralorBizTextView) more.findViewById(R.id.tv_use);
		assertEquals(app.getString(R.string.more_user_use1), use.getText().toString());
		assertEquals("نەشرىنى يېڭىلاش", ((MelralorBizTextView) more.findViewById(R.id.tv_update)).getText().toString());
		assertNotNull(use.getTypeface());
		// assertSame requires the very object FontLoader gives for the font path, so a second load
		// returns the view's typeface instance.
		assertSame(FontLoader.load(app, "fonts/UkijTuzTom.ttf"), use.getTypeface());

		// API 14 and later: each line wrapped for a right-to-left context
		MelralorBizMixLangTextViewRTL rtl = new MelralorBizMixLangTextViewRTL(app);
		rtl.setRtlText("ABC ئۇچۇر\nئۇچۇر 12\nئا ABC");
		// Only the two ends of the whole text get a right-to-left mark; the line breaks inside are
		// left as they are.
		assertEquals("\u200fABC ئۇچۇر\nئۇچۇر 12\nئا ABC\u200f", rtl.getText().toString());

		// below API 14: its own layout, words drawn from the right edge
		final List<String> drawn = new ArrayList<String>();
		Canvas canvas = new Canvas() {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				drawn.add(text + "@" + x + "," + y);
			}
		};
		rtl = new MelralorBizMixLangTextViewRTL(app);
		int sdk = Build.VERSION.SDK_INT;
		// SDK_INT is a static final field changed through reflection; the finally block restores
		// it so later code and tests see the real level.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 13);
		try {
			rtl.setRtlText("ئۇچۇر مەركىزى ئۇچۇر");
			// The view is 16 pixels wide. Three drawText calls are expected: the first word at the
			// right edge, x 16, with baseline lineHeight - 0.2, and the last word at twice that.
			rtl.measure(MeasureSpec.makeMeasureSpec(16, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
			rtl.layout(0, 0, 16, 200);
			rtl.onDraw(canvas);
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		assertEquals(3, drawn.size());
		float y1 = rtl.getLineHeight() - 0.2f;
		assertEquals(rtlDrawn("ئۇچۇر") + "@16.0," + y1, drawn.get(0));
		assertTrue(drawn.get(1), drawn.get(1).startsWith(rtlDrawn("مەركىزى") + "@"));
		assertTrue(Float.parseFloat(drawn.get(1).replaceAll(".*@(.*),.*", "$1")) <= 10f);
		assertEquals(rtlDrawn("ئۇچۇر") + "@16.0," + (2 * y1), drawn.get(2));
		// a new text is laid out again, and a limit of one line holds over all paragraphs
		drawn.clear();
		rtl.setLayoutParams(new ViewGroup.LayoutParams(16, 200));
		rtl.setLines(1);
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 13);
		try {
			rtl.setRtlText("مەركىزى ئۇچۇر مەركىزى\nئۇچۇر");
			rtl.onDraw(canvas);
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		assertEquals(2, drawn.size());
		assertTrue(drawn.get(0), drawn.get(0).startsWith(rtlDrawn("مەركىزى") + "@16.0,"));

		// hair spaces fill the rest of every line but the last: 10 go on words, or 17 on each inner separator first
		MelralorBizJustifyTextViewBySpacing justify = new MelralorBizJustifyTextViewBySpacing(app, Robolectric.buildAttributeSet().build());
		String text = justify(justify, "abcdefghijkl", 30);
		assertEquals(10, text.replaceAll("[^\u200a]", "").length());
		assertFalse(text.contains(" \u200a"));
		justify = new MelralorBizJustifyTextViewBySpacing(app, Robolectric.buildAttributeSet().build());
		char[] longWord = new char[90];
		Arrays.fill(longWord, 'w');
		// Five 90-letter words at width 310. Splitting on a space followed by exactly 17 hair
		// spaces gives 3 parts, so two separators carry 17 each, 34 of the 36.
		text = justify(justify, new String(longWord), 5);
		assertEquals(36, text.replaceAll("[^\u200a]", "").length());
		assertEquals(3, text.split(" \u200a{17}(?!\u200a)", -1).length);
		// a new text on a measured view, where a line-break word that does not fit keeps its separator
		String w = new String(longWord);
		// The same view, already measured, gets a new text; a count of 1 makes the helper compare
		// against that text plus a trailing space.
		justify(justify, w + " " + w + " " + w + " " + w + "\nx y", 1);
		// measured again, the text is not set again, which would drop the layout just made
		justify.forceLayout();
		justify.measure(MeasureSpec.makeMeasureSpec(310, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		assertNotNull(justify.getLayout());
	}

	@Test
	public void wrappedText() throws Exception {
		// made in code, with no attributes
		MelralorBizMixLangTextViewRTL view = new MelralorBizMixLangTextViewRTL(app, null);
		view.setLayoutParams(new ViewGroup.LayoutParams(310, ViewGroup.LayoutParams.WRAP_CONTENT));
		String w = String.join("", Collections.nCopies(90, "w"));
		// a line-break word that does not fit keeps its separator
		String text = w + " " + w + " " + w + " " + w + "\nx y";
		assertEquals(text + " ", wrap(view, text));
		// a second text, ended in time: a line of one word, then a word wider than a line after two others
		String second = w + w + " " + w + w + " aa " + w + w + w + w;
		// Runs on another thread with a 20-second limit, so a wrap that never ends fails with a
		// TimeoutException instead of hanging the run.
		assertEquals(second + " ", Executors.newSingleThreadExecutor().submit(() -> wrap(view, second)).get(20, TimeUnit.SECONDS));
		// measured again, the justified text stays as set
		CharSequence shown = view.getText();
		view.forceLayout();
		view.measure(MeasureSpec.makeMeasureSpec(310, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		// assertSame, not assertEquals: the very same CharSequence shows the second measure did
		// not set the text again.
		assertSame(shown, view.getText());
	}

	@Test
	public void lineLayout() {
		assertEquals(Arrays.asList("0-1 s1"), layout("aa bb", 20));
		// a short word moves to a new line and the full line is justified to the edge, also when a moved word opens it
		assertEquals(Arrays.asList("0-3 s3 j20", "4-7 s3 j20", "8-8 s0 j4"), layout("aaaa bbbb cccc dddd eeee ffff gggg hhhh iiii", 20));
		// The digits repeat every ten, so the expected pieces show where the word was cut. At
		// width 30 the head of 23 digits and the tail of 17 together make the 40.
		String word = "0123456789012345678901234567890123456789";
		assertEquals(Arrays.asList("0-1 >01234567890123456789012 s1", "1-2 <34567890123456789 s1"), layout("aa " + word + " cc", 30));
		// At width 20 the 20-digit word is cut into a head of 13 and a tail of 7, and the tail
		// sits alone on its line with no gaps.
		assertEquals(Arrays.asList("0-1 >0123456789012 s1", "1-1 <3456789 s0"), layout("aa 01234567890123456789", 20));
		// a justified line opened by the rest of a split word also ends at the edge
		assertEquals(Arrays.asList("0-1 >01234567890123456789012 s1", "1-5 <34567890123456789 s4 j30", "6-7 s1"), layout("aa " + word + " cc dd ee ff gg hh", 30));
		// a word wider than two lines: one line per piece, then the next word starts afresh
		assertEquals(Arrays.asList("0-1 >012 s1", "0-0 <345678901 s0", "0-0 <234567890 s0", "0-0 <1234 s0", "2-2 s0"),
				layout("aa 0123456789012345678901234 bb", 10));
		// a long word is not split when less than a space and a twentieth of the width is left
		assertEquals(Arrays.asList("0-0 s0 j30", "1-1 s0 j12"), layout("abcdefghijklmnopqrstuvwxyz 0123456789ab", 30));
		// a run starting with a number and punctuation keeps the rest of its words
		assertEquals(".12 ab ", ReflectionHelpers.callStaticMethod(MelralorBizMixLangTextViewRTL.class, "reorderBidi",
				ClassParameter.from(String.class, "ab 12.")));
	}
}
