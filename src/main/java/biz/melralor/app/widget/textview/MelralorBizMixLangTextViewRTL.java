/*
 * A TextView that shows mixed right-to-left and left-to-right text in a font from the app's
 * assets, and that takes one of two paths. On API 14 and later, setRtlText and setWrappedText
 * shape the text on API 16 and below, wrap each line with BidiFormatter and leave wrapping and
 * drawing to TextView. setWrappedText also makes the next onMeasure rebuild the text with hair
 * spaces that stretch full lines toward the width, and then set that text again. While
 * useCustomDraw stays set, which holds below API 14 and before either setter runs on later levels,
 * onDraw does the work itself: it reorders each line with ICU Bidi, breaks it into lines in
 * layoutParagraph within a shared line budget, and draws the words leftward from the right edge.
 * The layout is cached in paragraphs until the text or the width changes.
 */
package biz.melralor.app.widget.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.text.BidiFormatter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ibm.icu.text.Bidi;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("NewApi")
public class MelralorBizMixLangTextViewRTL extends TextView {
	/**
	 * Asset path read by applyFont in the constructors and by getTypeface on each custom draw, so
	 * changing it after construction affects only the custom draw.
	 */
	public String fontPath = "fonts/UkijTuzTom.ttf";

	/**
	 * True selects the layout and drawing in onDraw; setRtlText and setWrappedText clear it on API
	 * 14 and later, where TextView draws.
	 */
	private boolean useCustomDraw = true;
	/**
	 * This is the view's own paint, so the color, size and typeface set on it in onDraw apply to
	 * TextView as well.
	 */
	private Paint textPaint = getPaint();
	private Align align = Align.RIGHT;
	/**
	 * View width minus horizontal padding, set in onDraw just before layout; it is also part of
	 * the layout cache key.
	 */
	private float availableWidth = 0;
	private float spaceWidth = 0;
	private float drawX = 0;
	private float drawY = 0;
	private float lineHeight = 0;
	/**
	 * Set by applyFont, which every constructor calls before readAttributes so that readAttributes
	 * can resolve string resources.
	 */
	private Context context;
	private int linesCounted = 0;
	private List<Paragraph> paragraphs;
	/**
	 * -1 means unset; it is filled from android:lines or setLines, and onDraw uses it as the line
	 * budget when maxLines is unset.
	 */
	private int lines = -1;
	private int maxLines = -1;// this can be overriden by user
	private final int defaultTextSize = 14;
	private float justifySpacing;

	public MelralorBizMixLangTextViewRTL(Context context) {
		super(context);
		applyFont(context);
	}

	public MelralorBizMixLangTextViewRTL(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont(context);
		readAttributes(attrs);

	}

	public MelralorBizMixLangTextViewRTL(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont(context);
		readAttributes(attrs);

	}

	/**
	 * Clears the low bit of a value in [0, size): size 5 gives 0, 0, 2, 2 or 4. size must be
	 * positive.
	 */
	private static int randomEvenIndex(int size) {
		return new Random().nextInt(size) & ~1;
	}

	/**
	 * Breaks one line of text into LineInfo entries. Each entry holds its range of word indices, a
	 * carried remainder of a split word drawn first, the first part of a word split at its end,
	 * and the width left for justification, where Float.MIN_VALUE means none. A word that fits
	 * joins the line; one that does not is either split or moved to the next line.
	 */
	private Paragraph layoutParagraph(String text, Paint textPaint, float dirtyRegionWidth, float spaceWidth) {
		Paragraph paragraph = new Paragraph();
		boolean didSplit = false;
		float templineWidth = 0;
		float didSplitLeft = 0;
		String wordRemains = "";
		float wordWidth;
		String word;
		
		// Splitting on a single whitespace character makes two adjacent spaces yield an empty word
		// of width 0 that still takes a slot and a space width.
		String[] eachWords = text.split("\\s");
		// Entries past the point where the line budget stops the loop stay 0.
		float wordsWidth[] = new float[eachWords.length];
		List<LineInfo> eachlineInfoList = new ArrayList<LineInfo>();
		int templine = 0;
		int startIndex = 0;

		// linesCounted is a field reset only by layoutParagraphs, so the maxLines budget covers all
		// paragraphs together. With maxLines still -1 the loop would not run at all.
		for (int k = 0; k < eachWords.length && linesCounted<maxLines; k++) {
			word = eachWords[k];
			wordWidth = textPaint.measureText(word);
			wordsWidth[k] = wordWidth;
			// templineWidth already holds one trailing space for each word placed, and the test is
			// strict, so a word reaching the edge exactly does not fit.
			if (templineWidth + wordWidth < dirtyRegionWidth) {
				templineWidth += wordWidth + spaceWidth;

				// the last word closes the line
				if(k== eachWords.length-1){
				LineInfo tempLineInfo = new LineInfo();
				tempLineInfo.setCarried(didSplit);
				tempLineInfo.setCarryWidth(didSplitLeft);
				tempLineInfo.setFirstWord(wordRemains);
				tempLineInfo.setSplitFirst(false);
				tempLineInfo.setLeftover(Float.MIN_VALUE);
				templine++;
				linesCounted++;
				Log.d("TestTextView", "startIndex="+startIndex+"  endIndex="+k+"templine="+templine);
				tempLineInfo.setRange(new int[] {startIndex, k});
				eachlineInfoList.add(tempLineInfo);
				}
			} else if (wordWidth + templineWidth >= dirtyRegionWidth) {

				// Room left after one more space.
				float leftOver = dirtyRegionWidth - templineWidth - spaceWidth;
				// Example: width 300, space 10, a line at 200 and a word of 120. Then 320 >= 300,
				// 120 > 100, and the leftover 90 > 10 + 15, so the word is split. A word of 90 is
				// not wider than a third of the line, so it moves to the next line instead.
				if ((templineWidth > 0 && wordWidth > dirtyRegionWidth / 3
						&& leftOver > spaceWidth + dirtyRegionWidth / 20)
						|| (templineWidth == 0 && wordWidth > dirtyRegionWidth)) {// split
																					// word into
																					// two
					float widthLeft = dirtyRegionWidth - templineWidth - spaceWidth;
					// splitWordAt keeps the longest prefix narrower than this target, which is the
					// room after a space, less 2.
					widthLeft-=2;
					// The remainder's width is estimated from the target, not measured from
					// parts[1].
					float widthRight = wordWidth - widthLeft;
					String[] parts = splitWordAt(widthLeft, word, textPaint);
					LineInfo tempLineInfo = new LineInfo();
					tempLineInfo.setSplitFirst(true);
					tempLineInfo.setSplitWidth(widthLeft);
					tempLineInfo.setLastWord(parts[0]);
					// no justification for a line ending in a split word
					tempLineInfo.setLeftover(Float.MIN_VALUE);
					tempLineInfo.setCarried(didSplit);
					tempLineInfo.setCarryWidth(didSplitLeft);
					tempLineInfo.setFirstWord(wordRemains);

					templine++;
					linesCounted++;
					Log.d("TestTextView", "startIndex="+startIndex+"  endIndex="+k+"templine="+templine);
					tempLineInfo.setRange(new int[] {startIndex, k});
					eachlineInfoList.add(tempLineInfo);

					float widthReset = widthRight;
					// The remainder still overflows a line, so it is cut into full lines, each
					// with a range of {0, 0}, plus a final line for the rest.
					if (!(widthReset < dirtyRegionWidth)) {// remainder is wider
															// than a whole line
						while (widthReset > dirtyRegionWidth) {
							// Each pass takes one line-width off the front of parts[1].
							String[] restParts = splitWordAt(dirtyRegionWidth, parts[1], textPaint);
							LineInfo fullLine = new LineInfo();
							fullLine.setRange(new int[] { 0, 0 });
							fullLine.setFirstWord(restParts[0]);
							fullLine.setCarried(true);
							fullLine.setCarryWidth(dirtyRegionWidth);
							fullLine.setLeftover(Float.MIN_VALUE);
							fullLine.setSplitFirst(false);
							eachlineInfoList.add(fullLine);
							widthReset -= dirtyRegionWidth;
							parts[1] = restParts[1];
						}
						wordRemains = parts[1];
						LineInfo tempLineInfo2 = new LineInfo();
						tempLineInfo2.setRange(new int[] { 0, 0 });
						tempLineInfo2.setFirstWord(wordRemains);
						tempLineInfo2.setCarried(true);
						tempLineInfo2.setCarryWidth(widthReset);
						tempLineInfo2.setLeftover(Float.MIN_VALUE);
						tempLineInfo2.setSplitFirst(false);
						eachlineInfoList.add(tempLineInfo2);
						// the remainder had its own line: the next word opens a new one
						didSplit = false;
						templineWidth = 0;
						startIndex = k + 1;
					} else {
						// The remainder becomes the first word of the next line, which starts at
						// word k.
						wordRemains = parts[1];

						// the split word is the last one: its remainder gets its own line
						if (k == eachWords.length - 1) {

							LineInfo lastLeft = new LineInfo();
							lastLeft.setSplitFirst(false);
							lastLeft.setLeftover(Float.MIN_VALUE);
							lastLeft.setCarried(true);
							lastLeft.setCarryWidth(widthReset);
							lastLeft.setFirstWord(wordRemains);
							lastLeft.setRange(new int[] { k, k });
							eachlineInfoList.add(lastLeft);
							didSplitLeft = widthReset;
							templineWidth =  widthReset;
							didSplit = true;
							startIndex = k;
						} else {
							didSplitLeft = widthReset;
							// The remainder and one space count toward the next line.
							templineWidth =  widthReset + spaceWidth;
							didSplit = true;
							startIndex = k;
						}

					}

				} else {
					// word moves to the next line, the current line gets justified
					LineInfo tempLineInfo = new LineInfo();
					// Example: width 300, a line of 250 including its trailing spaces, and space
					// 10 give a leftover of 60 to spread in onDraw.
					tempLineInfo.setLeftover(dirtyRegionWidth - templineWidth + spaceWidth);
					tempLineInfo.setSplitFirst(false);
					tempLineInfo.setCarried(didSplit);
					tempLineInfo.setCarryWidth(didSplitLeft);
					tempLineInfo.setFirstWord(wordRemains);
					tempLineInfo.setSplitWidth(0);
					templine++;
					linesCounted++;
					Log.d("TestTextView", "startIndex="+startIndex+"  endIndex="+(k-1)+"templine="+templine);
					tempLineInfo.setRange(new int[] { startIndex, k - 1 });

					eachlineInfoList.add(tempLineInfo);
					// The moved word is the last one, so it gets its own line with range {k, k} if
					// the budget allows.
					if(k== eachWords.length-1 && linesCounted<maxLines){
						linesCounted++;
						LineInfo tempLineInfo2 = new LineInfo();
						tempLineInfo2.setLeftover(0);
						tempLineInfo2.setSplitFirst(false);
						tempLineInfo2.setCarried(false);
						tempLineInfo2.setCarryWidth(0);
						tempLineInfo2.setSplitWidth(0);
						tempLineInfo2.setRange(new int[] { k, k});
						eachlineInfoList.add(tempLineInfo2);
					}
					didSplit = false;
					didSplitLeft = 0;
					wordRemains = "";
					// The moved word opens the next line, with its space.
					templineWidth = wordWidth + spaceWidth;
					startIndex = k ;
				}
			}
		}
		// onDraw indexes words and widths by each line's range.
		paragraph.setLines(eachlineInfoList);
		paragraph.setWords(eachWords);
		paragraph.setWidths(wordsWidth);

		return paragraph;
	}

	/**
	 * break longer word into two when it is too long
	 * 
	 * @param leftover
	 * @param word
	 * @param paint
	 * @return
	 */
	private static String[] splitWordAt(float leftover, String word, Paint paint) {
		String word1 = "";
		String word2 = "";
		// A target at or below 0 is raised by 2.
		if (leftover <= 0) {
			leftover += 2;
		}
		char[] inputArray = word.toCharArray();
		// Example: characters 10 wide each and a target of 25. m = 3 is the first prefix reaching
		// 25 (30), so word1 holds 2 characters (20) and word2 the rest from index 2.
		for (int m = 0; m < inputArray.length; m++) {

			if (paint.measureText(inputArray, 0, m) >= leftover) {
				word1 = new String(inputArray, 0, m - 1);
				word2 = new String(inputArray, m - 1, inputArray.length - m + 1);
				break;
			}
		}
		// If no prefix shorter than the whole word reaches the target, both parts stay empty.
		return new String[] { word1, word2 };
	}

	/**
	 * Set by setWrappedText and cleared in onMeasure once justified text has been set.
	 */
	private boolean justifyRequested = false;

	private static boolean isIcsOrLater() {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True on API 16 and below.
	 */
	private static boolean needsShaping() {
		if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
			return true;
		} else {
			return false;
		}
	}

	private static String shapeIfNeeded(String text) {
		if (needsShaping()) {
			return TextShaper.shape(text);
		} else {
			return text;
		}
	}

	private void setBidiText(String text) {

		// split drops trailing empty strings, so trailing line breaks are lost.
		String[] texts = text.split("\\n");
		String newText = "";
		for (int i = 0; i < texts.length; i++) {
			String tempText = texts[i];
			// Uses an RTL context and a direction heuristic from this view, and wraps each line
			// separately.
			tempText = BidiFormatter.getInstance(true).unicodeWrap(tempText, new ViewTextDirection(this), true);
			if (i != texts.length - 1) {
				newText = newText + tempText + "\n";
			} else {
				newText += tempText;
			}
		}
		super.setText(newText);
	}

	private void readAttributes(AttributeSet attrs) {
		if (attrs != null) {
			Log.d("textView attribute Count", attrs.getAttributeCount()+"");
			String text = null;
			String ns = "http://schemas.android.com/apk/res/android";

			text = attrs.getAttributeValue(ns, "text");
			Log.d("textView attribute gettext1",text+"");
			if (text != null) {
			
								// A resource reference such as @string/x is resolved through the
								// context that applyFont stored.
								if (text.startsWith("@")) {
									int resId = attrs.getAttributeResourceValue(ns, "text", 0);
									text = context.getString(resId);
									Log.d("textView attribute gettext2",text+"");
				
								}

								// lines, maxLines and singleLine are read only when android:text
								// is present.
								String linesValue = attrs.getAttributeValue(ns, "lines");
								if (linesValue != null) {
									lines = Integer.parseInt(linesValue);
								}

								Log.d("url", "->>>>>>>"+attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLines", -10));
								String value = attrs.getAttributeValue(ns, "maxLines");
								if (value != null) {
									maxLines = Integer.parseInt(value);
								}
				
								// single line
								value = attrs.getAttributeValue(ns, "singleLine");
								if (value != null) {
									// singleLine="true" forces a budget of one line; "false" keeps
									// maxLines as read.
									maxLines = Boolean.parseBoolean(value) ? 1 : maxLines;
								}
								
								Log.d("url", lines+"+++++++++++++++++lines"+"----------------"+linesValue+"---="+maxLines);
						if (text == null) {
							text = "";
						}
						setRtlText(text);
			}

		}

	}

	private String laidOutText;
	private float laidOutWidth;

	private void layoutParagraphs(String allText) {
		// Lays out again only when the text or the width has changed since the last layout.
		if (!allText.equals(laidOutText) || availableWidth != laidOutWidth) {
			paragraphs = new ArrayList<Paragraph>();
			laidOutText = allText;
			laidOutWidth = availableWidth;
			// Reset here so that the line budget spans all paragraphs of the text.
			linesCounted = 0;
			String[] lines = allText.split("\\n");
			for (int i = 0; i < lines.length; i++) {
				String text = lines[i];
				try {
					// If reordering throws, the line is laid out in its logical order.
					text = reorderBidi(text);
				} catch (Exception e) {
					
				}
				Paragraph p = layoutParagraph(text, textPaint, availableWidth, spaceWidth);
				paragraphs.add(p);
			}
		}

	}

	// Rebuilds the line in visual order, run by run.
	private static String reorderBidi(String text) {
		// Paragraph level 0 gives a left-to-right base direction.
		Bidi bidi = new Bidi(text, 0);
		int runCount = bidi.countRuns();
		StringBuilder builder = new StringBuilder(text.length());
		for (int i = 0; i < runCount; i++) {
			int runLevel = bidi.getRunLevel(i);
			String run = text.substring(bidi.getRunStart(i), bidi.getRunLimit(i));
			if (runLevel == 0) {
				// A left-to-right run has its word order reversed: "ab cd" becomes "cd ab ".
				builder.append(swapLeadingNumberPunctuation(reverseWordsKeepingLeadingPunctuation(run)));
			} else if (runLevel == 2) {
				// Level 2 runs keep their order and are padded with a space on each side.
				builder.append(swapLeadingNumberPunctuation(" " + run + " "));
			} else if (!isIcsOrLater()) {
				if (needsShaping()) {
					run = TextShaper.shape(run);
				}
				// writeReverse reverses the run's characters and reverseWords then restores the
				// word order: "ab cd" gives "dc ba", then "ba dc ".
				builder.append(reverseWords(Bidi.writeReverse(run, 2)));
			} else {
				builder.append(run);
			}
		}
		return builder.toString();
	}

	// Reverses the order of the space separated words; the result ends with a space.
	private static String reverseWords(String text) {
		// Empty parts are skipped: "a  b" gives "b a ".
		if (text != null && text.length() != 0) {
			String[] parts = text.split(" ");
			StringBuilder builder = new StringBuilder();
			for (int i = parts.length - 1; i >= 0; i--) {
				if (!parts[i].equals("")) {
					builder.append(parts[i]).append(" ");
				}
			}
			return builder.length() == 0 ? "" : builder.substring(0, builder.length() - 1) + " ";
		}
		return "";
	}

	// Like reverseWords, but a leading punctuation-only word stays in front.
	private static String reverseWordsKeepingLeadingPunctuation(String text) {
		if (text != null && text.length() != 0) {
			String[] parts = text.split(" ");
			StringBuilder builder = new StringBuilder();
			boolean leadingPunctuation;
			// Example: "- ab cd" gives "- cd ab ".
			if (parts.length > 0 && parts[0].matches("[\\p{Punct}\\s]+")) {
				builder.append(parts[0]).append(" ");
				leadingPunctuation = true;
			} else {
				leadingPunctuation = false;
			}
			for (int i = parts.length - 1; i >= 0; i--) {
				if ((i != 0 || !leadingPunctuation) && !parts[i].equals("")) {
					builder.append(parts[i]).append(" ");
				}
			}
			return builder.length() == 0 ? "" : builder.substring(0, builder.length() - 1) + " ";
		}
		return "";
	}

	// A text starting with a number followed by punctuation gets the punctuation before the number.
	private static String swapLeadingNumberPunctuation(String text) {
		// "12. ab " gives ".12 ab ".
		Matcher matcher = Pattern.compile("^([0-9]+)([.,-]+)").matcher(text);
		if (matcher.find()) {
			String swapped = matcher.group(2) + matcher.group(1);
			text = swapped + text.substring(matcher.end());
		}
		return text;
	}

	public final void setRtlText(String rtlText) {

		// Below API 14 the raw text is stored and onDraw reorders and lays it out; from 14 on it
		// is shaped where needed, bidi-wrapped and drawn by TextView.
		if (!isIcsOrLater()) {
			useCustomDraw = true;
			super.setText(rtlText);
		} else {
			useCustomDraw = false;
			rtlText = shapeIfNeeded(rtlText);
			setBidiText(rtlText);
		}

	}

	public final void setWrappedText(String rtlText) {
		justifyRequested = true;
		// An empty builtText lets the next onMeasure build the justified text again.
		builtText = "";
		if (!isIcsOrLater()) {
			useCustomDraw = true;
			super.setText(rtlText);
		} else {
			useCustomDraw = false;
			rtlText = shapeIfNeeded(rtlText);
			setBidiText(rtlText);
		}

	}

	@Override
	public void setLines(int numOfLines) {
		// Setting both makes this count override an earlier maxLines in onDraw.
		lines = numOfLines;
		maxLines = lines;
		super.setLines(numOfLines);
	}

	@Override
	public Typeface getTypeface() {
		Typeface t = FontLoader.load(context, fontPath);
		if (t == null) {
			// Falls back to loading the asset on every call; createFromAsset throws if the asset
			// is absent.
			t = Typeface.createFromAsset(context.getAssets(), fontPath);
		}
		return t;
	}

	private void applyFont(Context context) {
		this.context = context;
		Typeface font = FontLoader.load(context, fontPath);
		// If setTypeface throws, the exception is ignored and the typeface stays as it was.
		try {
			setTypeface(font);
		} catch (Exception e) {

		}
		setGravity(Gravity.RIGHT | Gravity.RIGHT);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onDraw(Canvas canvas) {
		if (!useCustomDraw) {
			super.onDraw(canvas);
			return;
		}

		int maxLines = Integer.MAX_VALUE;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			maxLines = this.getMaxLines();
		}
		if (lines != -1) {
			maxLines = lines;
		}
		// Filling the field here gives layoutParagraph a budget to read, since it never resets
		// maxLines itself.
		if (this.maxLines != -1) {
			maxLines = this.maxLines;
		} else if (lines != -1) {
			// there won't be more than lines
			this.maxLines = lines;
		} else {
			this.maxLines = maxLines;
		}

		textPaint.setColor(getCurrentTextColor());
		textPaint.setTypeface(getTypeface());

		textPaint.setTextSize(getTextSize());
		textPaint.setTextAlign(align);
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		// Measured with the paint just set up; layoutParagraph uses it as the gap between words.
		spaceWidth = textPaint.measureText(" ");

		availableWidth = this.getWidth() - getPaddingLeft() - getPaddingRight();
		Log.d("TestTextView", "dirtyRegionWidth"+availableWidth);

		layoutParagraphs((String) getText());
		// drawY starts one line down, at the first baseline.
		lineHeight = getLineHeight() - 0.2f;
		drawY = lineHeight;

		for (int i = 0; i < paragraphs.size(); i++) {
			Paragraph tempParagraph = paragraphs.get(i);
			List<LineInfo> lineInfoList = tempParagraph.getLines();
			String[] words = tempParagraph.getWords();
			float[] wordsWidth = tempParagraph.getWidths();

			Log.d("TestTextView","wordsWidth.length="+wordsWidth.length+"   pragraghList.size()="+paragraphs.size()+"   lines="+lineInfoList.size());
			for (int m = 0; m < lineInfoList.size(); m++) {// lines
				LineInfo lineInfo = lineInfoList.get(m);

				// Float.MIN_VALUE marks lines that get no extra spacing; otherwise the leftover is
				// shared by the line's spaces.
				if (lineInfo.getLeftover() != Float.MIN_VALUE) {
					// spread the leftover width over the gaps between words
					justifySpacing = lineInfo.getLeftover() / lineInfo.getSpaceCount() ;
				} else {
					justifySpacing =  0;
				}
				drawX = 0;
				int startIndex = lineInfo.getRange()[0];
				int endIndex = lineInfo.getRange()[1];
				Log.d("TestTextView", "startIndex="+startIndex+"  endIndex="+endIndex+" line="+m);
				boolean isSplitFirst = lineInfo.isSplitFirst();
				boolean isSplitLast = lineInfo.isSplitLast();

				for (int n = startIndex; n <= endIndex; n++) {
					String word = words[n];
					float currentWordWidth = wordsWidth[n];

					// A carried or split piece is drawn in place of the stored word at the edge of
					// the range.
					if (isSplitFirst && n == startIndex) {
						word = lineInfo.getFirstWord();
						currentWordWidth = lineInfo.getFirstWidth();
					}
					if (isSplitLast && n == endIndex) {
						word = lineInfo.getLastWord();
						currentWordWidth = lineInfo.getLastWidth();
					}
					Log.d("TestTextView", "word"+word);
					if (n == startIndex) {
						if (align == Align.RIGHT) {
							// With Align.RIGHT the text ends at x, so the first word is flush with
							// the right padding edge.
							canvas.drawText(word, (float)this.getWidth() - getPaddingRight(), drawY, textPaint);
							drawX +=  this.getWidth() - getPaddingRight();
						} else {
							canvas.drawText(word, (float)getPaddingLeft(), drawY, textPaint);
							drawX+=getPaddingLeft();
						}
					} else {
						canvas.drawText(word, drawX, drawY, textPaint);
					}

					if (align == Align.RIGHT) {
						// Moves left past the word just drawn, a space and the justification
						// share.
						drawX -=   currentWordWidth + spaceWidth + justifySpacing;
					} else {
						drawX += spaceWidth + currentWordWidth + justifySpacing;
					}

				}
				// Paragraphs follow each other with no extra gap.
				drawY += lineHeight;
		}

		}
	}

	/**
	 * Accumulates the justified text across the word loop in onMeasure.
	 */
	String  builtText="";
	String hairSpace="\u200A";
	/**
	 * Paint of the view, fetched again on each justification pass.
	 */
	Paint measurePaint;
	
	
	/**
	 * Hair spaces that fit into the unused width of the pending line.
	 */
	int spaceCount=0;
	int lineWordCount=0;
	/**
	 * Width used so far by the pending line, words and spaces included.
	 */
	float lineRemainder = 0;
	/**
	 * Alternates word and " ", so odd indices are separators and even indices are words.
	 */
	ArrayList<String> pendingWords = new ArrayList<String>();
	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		
		// super.onMeasure runs first so that getMeasuredWidth below is valid.
		super.onMeasure(widthSpec, heightSpec);
		
		// Justification runs only after setWrappedText on API 14 and later, for a fixed width of
		// at least 300 px. builtText is built and set once for each setWrappedText call.
		if (isIcsOrLater() && justifyRequested) {

			ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
			String text = getText().toString();
			// Splitting on single spaces keeps a line break inside its word, where it is detected
			// further down.
			String[] eachwords = text.split(" ");
			measurePaint = getPaint();
			int widthAvailable = this.getMeasuredWidth() - (this.getPaddingLeft() + this.getPaddingRight());
			
			Log.d("justMeasure", builtText.isEmpty() + "");
			if (layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT && widthAvailable >= 300 && eachwords.length > 0 && builtText.isEmpty()) {
				Log.d("justMeasure", "kirdiii");
				float hairSpaceSize = measurePaint.measureText(hairSpace);

				float currWordWidth = 0;
				String currentWord = "";

				float spaceSize = measurePaint.measureText(" ");
				boolean isNewParagraph = false;
				for (int j = 0; j < eachwords.length; j++) {

					currentWord = eachwords[j];
					currWordWidth = measurePaint.measureText(currentWord);

					if (currentWord.contains("\n") || currentWord.contains("\r")) {
						isNewParagraph = true;
					} else {
						isNewParagraph = false;
					}

					// this word is wider than one line
					if (currWordWidth > widthAvailable) {
						// With a pending line, the first part fills that line and the line is
						// flushed without hair spaces. Otherwise a full-width piece is appended on
						// its own, and the width is reduced by widthAvailable rather than measured
						// again.
						while (currWordWidth > widthAvailable) {
							if (pendingWords.size() > 0) {
								// fill the rest of the pending line with the first part
								String[] splittedPart = splitWordAt(widthAvailable - lineRemainder, currentWord, measurePaint);

								pendingWords.add(splittedPart[0]);

								builtText = builtText + joinWords(pendingWords);
								resetPending();

								currentWord = splittedPart[1];
								currWordWidth = measurePaint.measureText(currentWord);
							} else {
								String[] splittedPart = splitWordAt(widthAvailable, currentWord, measurePaint);

								currWordWidth = currWordWidth - widthAvailable;
								Log.d("TestTextView", "spacing");
								builtText = builtText + splittedPart[0];
								resetPending();

								currentWord = splittedPart[1];
							}

						}

						pendingWords.add(currentWord);
						lineWordCount++;
						pendingWords.add(" ");
						// The remaining piece opens the next pending line.
						lineRemainder = currWordWidth + spaceSize + lineRemainder;
					} else {

						// Strict test, with the word measured again.
						if (lineRemainder + measurePaint.measureText(currentWord) < widthAvailable) {

							pendingWords.add(currentWord);
							lineWordCount++;
							pendingWords.add(" ");

							lineRemainder += measurePaint.measureText(currentWord) + spaceSize;
							if (isNewParagraph) {
								// A word holding a line break closes its line without hair spaces.
								builtText = builtText + joinWords(pendingWords);
								resetPending();
							}

						} else {

							// count the hair spaces that still fit into the line
							while (lineRemainder < widthAvailable) {
								// Example: width 300, lineRemainder 290, hair space 3: 293, 296
								// and 299 are counted and 302 is not, so spaceCount is 3.
								lineRemainder = lineRemainder + hairSpaceSize;
								if (lineRemainder < widthAvailable)
								{
									spaceCount++;
								}
							}
							// Edits pendingWords in place, before it is joined.
							distributeSpaces(spaceCount, lineWordCount, pendingWords);

							builtText = builtText + joinWords(pendingWords);
							resetPending();
							if (isNewParagraph) {
								// After a paragraph break the word is appended directly with its
								// separator and starts no pending line.
								builtText = builtText + currentWord + " ";
								lineWordCount = 0;
								continue;
							} else {
								pendingWords.add(currentWord);
								lineWordCount++;
								pendingWords.add(" ");

								lineRemainder += measurePaint.measureText(currentWord) + spaceSize;
							}

						}
					}

				}// end for loop
				// The final line is flushed without hair spaces.
				builtText = builtText + joinWords(pendingWords);
				resetPending();
			}
			
			if (!builtText.isEmpty()) {
				// Setting the text starts a new layout; with the flag cleared, that measure does
				// not rebuild. If the conditions above failed, builtText stays empty and the flag
				// stays set, so a later measure tries again.
				setRtlText(builtText);
				// set once: later measures keep it until setWrappedText is called again
				justifyRequested = false;
			}

		}
		
	
	}

	private static String joinWords(ArrayList<String> parts) {
		String result  ="";
		for(String part:parts){
			result +=part;
		}
		return result;
	}

	/**
	 * Called after each flush so that the next line starts at width 0 with no counts.
	 */
	private void resetPending() {
		pendingWords.clear();
		lineRemainder = 0;
		spaceCount = 0;
		lineWordCount = 0;
	}
	
	private void distributeSpaces(int spaceCount, int lineWordCount, ArrayList<String> wordList) {
		/*
		 * Appends hair spaces to the line's entries: to every separator when the
		 * counts match, to random even indices when there are fewer spaces than
		 * words, and to all inner separators in rounds when there are more. A line
		 * of one word has no inner separator and gets none of them.
		 */
		if(spaceCount==0){
			return;
		}
		if( spaceCount == lineWordCount){
			for(int m=1;m<wordList.size();m+=2){
				wordList.set(m, wordList.get(m)+hairSpace);
			}
		}else if(spaceCount<lineWordCount){
			for(int j=0;j<spaceCount;j++){
				// Indices may repeat, and an even index appends the hair space to a word. For a
				// list of size 6, nextInt(5) gives 0, 2 or 4.
				int spaceIndex = randomEvenIndex(wordList.size()-1);
				
				wordList.set(spaceIndex, wordList.get(spaceIndex)+hairSpace);
			}
		}else if(spaceCount>lineWordCount){
			if(lineWordCount<=1){
				return;
			}
			// Example: three words in a list of size 6 and spaceCount 7. The inner separators 1
			// and 3 get one each per round, leaving 5 and then 3. Then 3 equals the word count, so
			// separators 1, 3 and 5 get one more, 7 in all.
			while(spaceCount>lineWordCount){
				for(int m=1;m<wordList.size()-1;m+=2){
					wordList.set(m, wordList.get(m)+hairSpace);
				}
				spaceCount=spaceCount-(lineWordCount-1);
			}
			if(spaceCount==0){
				return;
			}else if( spaceCount == lineWordCount){
				for(int m=1;m<wordList.size();m+=2){
					wordList.set(m, wordList.get(m)+hairSpace);
				}
			}else if(spaceCount<lineWordCount){
				for(int j=0;j<spaceCount;j++){
					int spaceIndex = randomEvenIndex(wordList.size()-1);
					
					wordList.set(spaceIndex, wordList.get(spaceIndex)+hairSpace);
				}
			}
			
			
		}

	}
}
