// Stand-in for the com.db.chart chart library: only the members this app calls.
package com.db.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.db.chart.Tools;
import com.db.chart.model.LineSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the data sets and axis settings and draws the grid, the axes and the labels: y labels
 * (value and metric) left of the chart area at every step, x labels under it.
 */
public class ChartView extends View {

	public enum GridType {
		/**
		 * Only HORIZONTAL exists here, while the library also offers NONE, VERTICAL and FULL.
		 */
		HORIZONTAL
	}

	protected final List<LineSet> data = new ArrayList<LineSet>();
	protected float[] values;
	protected final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float borderSpacing = 0;
	private Paint gridPaint;
	private boolean xAxis = true;
	private boolean yAxis = true;
	private int minValue = 0;
	private int maxValue = 100;
	private int step = 10;
	private String labelsMetric = "";
	// chart area, set in onDraw
	private float left, top, right, bottom;

	public ChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		labelPaint.setColor(Color.DKGRAY);
		labelPaint.setTextSize(Tools.fromDpToPx(12));
	}

	public void reset() {
		data.clear();
		values = null;
	}

	public void addData(LineSet set) {
		data.add(set);
	}

	/** The values written above the points. */
	public void setValues(float[] values) {
		this.values = values;
	}

	/** Space between the chart area's sides and the first and last point. */
	public ChartView setBorderSpacing(float spacing) {
		borderSpacing = spacing;
		return this;
	}

	public ChartView setGrid(GridType type, Paint paint) {
		gridPaint = paint;
		return this;
	}

	public ChartView setXAxis(boolean show) {
		xAxis = show;
		return this;
	}

	// labels are always drawn outside the chart area
	public ChartView setXLabels(XController.LabelPosition position) {
		return this;
	}

	public ChartView setYAxis(boolean show) {
		yAxis = show;
		return this;
	}

	public ChartView setYLabels(YController.LabelPosition position) {
		return this;
	}

	public ChartView setAxisBorderValues(int minValue, int maxValue, int step) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.step = step;
		return this;
	}

	public ChartView setLabelsMetric(String metric) {
		labelsMetric = metric;
		return this;
	}

	public void setTypeface(Typeface typeface) {
		labelPaint.setTypeface(typeface);
	}

	public void show() {
		invalidate();
	}

	protected float xOf(int index, int count) {
		if (count < 2) {
			return (left + right) / 2;
		}
		return left + borderSpacing + index * (right - left - 2 * borderSpacing) / (count - 1);
	}

	protected float yOf(float value) {
		return bottom - (value - minValue) / (maxValue - minValue) * (bottom - top);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float textSize = labelPaint.getTextSize();
		left = getPaddingLeft() + labelPaint.measureText(maxValue + labelsMetric) + textSize / 2;
		top = getPaddingTop() + textSize;
		right = getWidth() - getPaddingRight();
		bottom = getHeight() - getPaddingBottom() - textSize * 1.5f;

		labelPaint.setTextAlign(Paint.Align.RIGHT);
		for (int value = minValue; value <= maxValue; value += step) {
			float y = yOf(value);
			if (gridPaint != null) {
				canvas.drawLine(left, y, right, y, gridPaint);
			}
			canvas.drawText(value + labelsMetric, left - textSize / 4, y + textSize / 3, labelPaint);
		}
		if (xAxis) {
			canvas.drawLine(left, bottom, right, bottom, labelPaint);
		}
		if (yAxis) {
			canvas.drawLine(left, top, left, bottom, labelPaint);
		}
		labelPaint.setTextAlign(Paint.Align.CENTER);
		for (LineSet set : data) {
			for (int i = 0; i < set.labels.length; i++) {
				canvas.drawText(set.labels[i], xOf(i, set.labels.length), bottom + textSize * 1.2f, labelPaint);
			}
		}
	}
}
