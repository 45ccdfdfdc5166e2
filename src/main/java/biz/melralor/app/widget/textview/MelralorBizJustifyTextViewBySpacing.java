package biz.melralor.app.widget.textview;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class MelralorBizJustifyTextViewBySpacing extends TextView
{
	Paint paint;

	private Context context;
	/**
	 * Hair space, the narrow unit added to widen the gaps.
	 */
	String spaceChar = "\u200a";
	String justifiedText = "";
	float lineWidth = 0;
	int extraSpaceCount = 0;
	int wordsOnLine = 0;
	/**
	 * Words sit at even indices, each followed by a " " separator at the next odd index.
	 */
	ArrayList<String> lineParts = new ArrayList();
	public String fontPath = "fonts/UkijTuzTom.ttf";

	public MelralorBizJustifyTextViewBySpacing(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.setGravity(Gravity.RIGHT);

		setupFont(context);
	}

	public MelralorBizJustifyTextViewBySpacing(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.setGravity(Gravity.RIGHT);

		setupFont(context);
	}

	private static int randomEvenIndex(int upperBound)
	{
		// Clearing the lowest bit makes the index even, so it always lands on a word part, never
		// on a " " separator; for example, 5 becomes 4. upperBound must be positive.
		return new Random().nextInt(upperBound) & ~1;
	}

	private static String joinParts(ArrayList<String> arr)
	{
		String result = "";
		for (String s : arr)
		{
			result += s;
		}
		return result;
	}

	private void reset()
	{
		lineParts.clear();
		lineWidth = 0;
		extraSpaceCount = 0;
		wordsOnLine = 0;
	}

	private void distributeSpaces(int extraSpaceCount, int wordsOnLine, ArrayList<String> lineParts)
	{
		int randomIndex;
		int i;
		int numberOfWordsBelow;

		if (extraSpaceCount == 0)
		{
			return;
		}

		// When extraSpaceCount == wordsOnLine, append one extra space to every
		// separator part of the line
		if (extraSpaceCount == wordsOnLine)
		{
			for (i = 1; i < lineParts.size(); i += 2)
			{
				lineParts.set(i, lineParts.get(i) + spaceChar);
			}

			return;
		}
		// When fewer spaces are required than there are words, we
		// just distribute all spaces randomly
		else if (extraSpaceCount < wordsOnLine)
		{
			for (i = 0; i < extraSpaceCount; i++)
			{
				randomIndex = randomEvenIndex(lineParts.size() - 1);
				lineParts.set(randomIndex, lineParts.get(randomIndex) + spaceChar);
			}
		}
		// When more spaces are required than there are words, we add one space
		// to each separator as often as possible and then handle the remaining ones
		else if (extraSpaceCount > wordsOnLine)
		{
			// A line with at most one word has no separator to widen
			if (wordsOnLine <= 1)
			{
				return;
			}

			while (extraSpaceCount > wordsOnLine)
			{
				numberOfWordsBelow = wordsOnLine - 1;

				// Add one space to every separator except the one after the last word
				for (i = 1; i < lineParts.size() - 1; i += 2)
				{
					lineParts.set(i, lineParts.get(i) + spaceChar);
				}

				// Each pass widens wordsOnLine - 1 separators; for example, 7 spaces over 3 words
				// go 7 to 5 to 3, and the last 3 fall to the equal case below.
				extraSpaceCount -= numberOfWordsBelow;
			}

			if (extraSpaceCount == 0)
			{
				return;
			}
			// Distribute the remaining spaces randomly
			else if (extraSpaceCount < wordsOnLine)
			{
				for (i = 0; i < extraSpaceCount; i++)
				{
					randomIndex = randomEvenIndex(lineParts.size() - 1);
					lineParts.set(randomIndex, lineParts.get(randomIndex) + spaceChar);
				}
			}
			// Append one more space to every separator part
			else if (extraSpaceCount == wordsOnLine)
			{
				for (i = 1; i < lineParts.size(); i += 2)
				{
					lineParts.set(i, lineParts.get(i) + spaceChar);
				}

				return;
			}
		}
	}

	private void setupFont(Context context)
	{
		this.context = context;

		Typeface face = FontLoader.load(context, fontPath);
		try
		{
			this.setTypeface(face);
		}
		catch (Exception e)
		{
		}
		this.setGravity(Gravity.RIGHT);
	}

	@Override
	public Typeface getTypeface()
	{
		Typeface face = FontLoader.load(context, fontPath);

		if (face == null)
		{
			// Used when the loader returns null.
			face = Typeface.createFromAsset(context.getAssets(), fontPath);
		}
		
		return face;
	}
	

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		ViewGroup.LayoutParams layoutParams = getLayoutParams();

		CharSequence text = this.getText();
		String textString = text.toString();
		// Runs of spaces give empty words here, and each still takes a separator.
		String[] words = textString.split(" ");

		paint = getPaint();
		int layoutWidth = getMeasuredWidth() - (getPaddingLeft() + getPaddingRight());

		Log.d("justMeasure", String.valueOf(justifiedText.isEmpty()));
		// The text is built again only when it is not the one built last; later measures,
		// including those after the setText below, keep justifiedText.
		if (!textString.equals(justifiedText))
		{
			justifiedText = "";
		}
		if (layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT && layoutWidth >= 300 && words.length > 0 && justifiedText.isEmpty())
		{
			Log.d("justMeasure", "kirdiii");
			float hairSpaceWidth;
			float spaceWidth;
			float currentWordWidth;

			hairSpaceWidth = paint.measureText(spaceChar);
			spaceWidth = paint.measureText(" ");

			for (String word : words)
			{
				boolean hasLineBreak = word.contains("\n") || word.contains("\r");

				// If this word still fits on the current line
				currentWordWidth = paint.measureText(word);
				// lineWidth already includes the trailing regular space after each earlier word.
				if (lineWidth + currentWordWidth < layoutWidth)
				{
					lineParts.add(word);
					wordsOnLine += 1;

					// Add a regular space so that following word does not draw
					// over the word that we just added
					lineParts.add(" ");
					lineWidth += currentWordWidth + spaceWidth;

					// If the word contains a line break, the current line ends here
					if (hasLineBreak)
					{
						justifiedText += joinParts(lineParts);
						reset();
					}
				}
				// If this word would exceed the layoutWidth, we end the line
				// before the word and count how many extra spaces fill the rest of it
				else
				{
					// Counts how many hair spaces fit into the rest of the line. For example, with
					// width 300, lineWidth 290 and a 3px hair space, 293, 296 and 299 are counted
					// and 302 is not, giving 3.
					while (lineWidth < layoutWidth)
					{
						lineWidth += hairSpaceWidth;

						// Only count the space if it still stays inside the border
						if (lineWidth < layoutWidth)
						{
							extraSpaceCount += 1;
						}
					}

					distributeSpaces(extraSpaceCount, wordsOnLine, lineParts);

					// Add the finished line to the built string
					justifiedText += joinParts(lineParts);

					reset();

					// A word containing a line break is appended with its separator
					if (hasLineBreak)
					{
						// A line-break word goes straight into the text, so the next word starts
						// an empty line.
						justifiedText += word + " ";
						wordsOnLine = 0;
					}
					else
					{
						// We place the current word at the beginning of the next line
						lineParts.add(word);
						wordsOnLine = 1;

						// Add a regular space so that following word does not draw
						// over the word that we just added
						lineParts.add(" ");
						lineWidth += paint.measureText(word) + spaceWidth;
					}
				}
			}

			// Add the finished line to the built string
			justifiedText += joinParts(lineParts);
			reset();
		}

		if (!justifiedText.isEmpty() && !justifiedText.equals(textString))
		{
			setText(justifiedText);
		}
	}
}
