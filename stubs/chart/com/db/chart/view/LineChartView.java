// Stand-in for the com.db.chart chart library: only the members this app calls.
package com.db.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.db.chart.model.LineSet;

/**
 * Draws each data set as a line through its points from begin to end, with its dots and the
 * values given to setValues above them.
 */
public class LineChartView extends ChartView {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LineChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (LineSet set : data) {
			int count = set.labels.length;
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(set.lineColor);
			paint.setStrokeWidth(set.lineThickness);
			for (int i = set.begin; i + 1 < set.end; i++) {
				canvas.drawLine(xOf(i, count), yOf(set.values[i]), xOf(i + 1, count), yOf(set.values[i + 1]), paint);
			}
			for (int i = set.begin; i < set.end; i++) {
				float x = xOf(i, count);
				float y = yOf(set.values[i]);
				if (set.dots) {
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(set.dotsColor);
					canvas.drawCircle(x, y, set.dotsRadius, paint);
					paint.setStyle(Paint.Style.STROKE);
					paint.setColor(set.dotsStrokeColor);
					paint.setStrokeWidth(set.dotsStrokeThickness);
					canvas.drawCircle(x, y, set.dotsRadius, paint);
				}
				if (values != null && i < values.length) {
					canvas.drawText(String.valueOf(values[i]), x, y - set.dotsRadius - labelPaint.getTextSize() / 2, labelPaint);
				}
			}
		}
	}
}
