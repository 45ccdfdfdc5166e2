/*
 * Draws an ordinary horizontal ProgressBar on a canvas mirrored left to right, so the fill starts
 * at the right edge; size and progress handling stay those of ProgressBar.
 */
package biz.melralor.app.widget.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal ProgressBar that fills from the right.
 */
public class InverseProgressBar extends ProgressBar {

	public InverseProgressBar(Context context, AttributeSet attrs) {
		// Giving the horizontal style as the default makes this a bar even when the layout names
		// no style.
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// mirrored around the middle, so the bar grows from the right edge
		canvas.save();
		canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
		super.onDraw(canvas);
		canvas.restore();
	}
}
