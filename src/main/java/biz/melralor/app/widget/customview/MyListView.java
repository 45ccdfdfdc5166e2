/*
 * Swaps an unbounded height spec for a very large AT_MOST one before ListView measures, because
 * ListView measures only about one row when the height is unspecified.
 */
package biz.melralor.app.widget.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that takes the full height of its rows when its parent leaves the height open, so it
 * can sit inside a scrolling page.
 */
public class MyListView extends ListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// a scrolling parent leaves the height open: take all rows then; a fixed height is kept
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			// Integer.MAX_VALUE >> 2 fits in the size bits of a MeasureSpec without touching the
			// mode bits, and AT_MOST with a bound no list reaches makes ListView add up the
			// heights of all its rows.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
