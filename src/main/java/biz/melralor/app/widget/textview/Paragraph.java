/*
 * All three fields stay null until set; the setters keep the given list and arrays themselves, not
 * copies, so later changes to them show through.
 */
package biz.melralor.app.widget.textview;

import java.util.List;

/**
 * One laid-out paragraph of MelralorBizMixLangTextViewRTL: its lines, words and word widths.
 */
public class Paragraph {
	private List<LineInfo> lines;
	private String[] words;
	private float[] widths;

	public List<LineInfo> getLines() {
		return lines;
	}

	public void setLines(List<LineInfo> lines) {
		this.lines = lines;
	}

	public String[] getWords() {
		return words;
	}

	public void setWords(String[] words) {
		this.words = words;
	}

	public float[] getWidths() {
		return widths;
	}

	public void setWidths(float[] widths) {
		this.widths = widths;
	}
}
