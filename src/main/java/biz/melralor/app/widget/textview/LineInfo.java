/*
 * Holds plain values with no checks: each field stays zero, false or null until set, and setRange
 * keeps the caller's array itself rather than a copy.
 */
package biz.melralor.app.widget.textview;

/**
 * One line of MelralorBizMixLangTextViewRTL: the range of word indices it draws and the width
 * left over to spread between them. layoutParagraph stores the carried head of a split word
 * (carried, carryWidth, firstWord), which onDraw reads as isSplitFirst, getFirstWidth and
 * getFirstWord, and the first piece of a word split at the line's end (splitFirst, splitWidth,
 * lastWord), read as isSplitLast, getLastWidth and getLastWord.
 */
public class LineInfo {
	private float leftover;
	private int[] range;
	private boolean carried;
	private float carryWidth;
	private String firstWord;
	private boolean splitFirst;
	private float splitWidth;
	private String lastWord;

	public float getLeftover() {
		return leftover;
	}

	public void setLeftover(float leftover) {
		this.leftover = leftover;
	}

	public int[] getRange() {
		return range;
	}

	public void setRange(int[] range) {
		this.range = range;
	}

	/** The number of gaps between the line's words. */
	public int getSpaceCount() {
		// With both range ends taken as included, {3, 7} spans words 3 to 7 and gives 4 gaps;
		// range must be set before this is called.
		return range[1] - range[0];
	}

	public void setCarried(boolean carried) {
		this.carried = carried;
	}

	public void setCarryWidth(float carryWidth) {
		this.carryWidth = carryWidth;
	}

	public void setFirstWord(String firstWord) {
		this.firstWord = firstWord;
	}

	/**
	 * Returns carried. The field named splitFirst is read by isSplitLast instead, so set each
	 * value through the setter that the class doc pairs with its getter.
	 */
	public boolean isSplitFirst() {
		return carried;
	}

	public float getFirstWidth() {
		return carryWidth;
	}

	public String getFirstWord() {
		return firstWord;
	}

	public void setSplitFirst(boolean splitFirst) {
		this.splitFirst = splitFirst;
	}

	public void setSplitWidth(float splitWidth) {
		this.splitWidth = splitWidth;
	}

	public void setLastWord(String lastWord) {
		this.lastWord = lastWord;
	}

	public boolean isSplitLast() {
		return splitFirst;
	}

	public float getLastWidth() {
		return splitWidth;
	}

	public String getLastWord() {
		return lastWord;
	}
}
